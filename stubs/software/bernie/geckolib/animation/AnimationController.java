// Stand-in for GeckoLib 4 (not the real library): picks, each render, the animation an animatable plays.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

public class AnimationController<T> {
    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation currentAnimation;

    /** Keyframes are not played here, so the transition length is not kept. */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public String getName() { return name; }
    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }
    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    /** Asks the handler which animation plays now; STOP leaves the controller without one. */
    @SuppressWarnings("unchecked")
    public void process(AnimationState<?> state) {
        AnimationState<T> typed = (AnimationState<T>) state;
        typed.withController(this);
        if (handler.handle(typed) == PlayState.STOP) currentAnimation = null;
    }
}
