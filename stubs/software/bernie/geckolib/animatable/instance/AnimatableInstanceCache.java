// Stand-in for GeckoLib 4 (not the real library): the animation manager and render provider of one animatable.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animation.AnimatableManager;

/** One manager for the animatable, whatever the instance id (items share a singleton). */
public class AnimatableInstanceCache {
    private final GeoItem animatable;
    private AnimatableManager manager;
    private GeoRenderProvider renderProvider;

    public AnimatableInstanceCache(GeoItem animatable) { this.animatable = animatable; }

    public AnimatableManager getManagerForId(long instanceId) {
        if (manager == null) manager = new AnimatableManager(animatable);
        return manager;
    }

    public GeoRenderProvider getRenderProvider() {
        if (renderProvider == null) {
            renderProvider = GeoRenderProvider.DEFAULT;
            animatable.createGeoRenderer(provider -> renderProvider = provider);
        }
        return renderProvider;
    }
}
