// Stand-in for GeckoLib 4 (not the real library): the animation controllers an animatable registered.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animatable.GeoItem;

public class AnimatableManager {
    /**
     * A list here, so duplicate names stay; GeckoLib keys controllers by name.
     */
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    public AnimatableManager(GeoItem animatable) { animatable.registerControllers(new ControllerRegistrar(controllers)); }

    public List<AnimationController<?>> getAnimationControllers() { return controllers; }

    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... added) {
            controllers.addAll(List.of(added));
            return this;
        }
    }
}
