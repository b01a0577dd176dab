// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected RawAnimation currentRawAnimation;

    public AnimationController(T animatable, String name, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        // The animation is not stored, so it can never be triggered, unlike GeckoLib.
        return this;
    }

    public void forceAnimationReset() {
        currentRawAnimation = null;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    /**
     * Only runs the state handler and checks that each stage's animation exists; no keyframes
     * reach the bones, unlike GeckoLib.
     */
    public void process(GeoModel<T> model, AnimationState<T> state) {
        state.withController(this);
        if (stateHandler.handle(state) == PlayState.STOP) {
            currentRawAnimation = null;
            return;
        }
        if (currentRawAnimation != null) {
            for (RawAnimation.Stage stage : currentRawAnimation.getAnimationStages()) {
                if (model.getAnimation(animatable, stage.animationName()) == null) {
                    System.out.println("Unable to find animation: " + stage.animationName() + " for " + animatable.getClass().getSimpleName());
                    currentRawAnimation = null;
                    return;
                }
            }
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
