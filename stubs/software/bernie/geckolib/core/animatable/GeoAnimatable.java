// Stand-in for GeckoLib 4, not the library.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /**
     * Abstract in GeckoLib; this stub supplies a default.
     */
    default double getTick(Object object) {
        return RenderUtils.getCurrentTick();
    }
}
