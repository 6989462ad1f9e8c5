// Stand-in for GeckoLib 4 (not the real library): an item animated and drawn by GeckoLib.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public interface GeoItem {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
    AnimatableInstanceCache getAnimatableInstanceCache();
    /** Hands the item's renderers to GeckoLib; asked once, by GeoRenderProvider.of. */
    void createGeoRenderer(Consumer<GeoRenderProvider> consumer);
}
