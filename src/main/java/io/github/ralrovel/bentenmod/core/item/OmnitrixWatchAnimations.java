/*
 * Defines the omnitrix watch animations for GeckoLib and registers one controller, named omnitrix,
 * that loops the idle animation. The activate and deactivate animations play once, only when
 * triggered by those names through the controller. register is generic so any GeoAnimatable, such
 * as the Forge watch item, can share this setup.
 */
package io.github.ralrovel.bentenmod.core.item;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public final class OmnitrixWatchAnimations {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.omnitrix.idle");
    private static final RawAnimation ACTIVATE =
            RawAnimation.begin().thenPlay("animation.omnitrix.activate");
    private static final RawAnimation DEACTIVATE =
            RawAnimation.begin().thenPlay("animation.omnitrix.deactivate");

    private OmnitrixWatchAnimations() {}

    public static <T extends GeoAnimatable> void register(T animatable, AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(animatable, "omnitrix", state -> {
                    // Each evaluation asks for the idle loop and keeps the controller running.
                    state.setAndContinue(IDLE);
                    return PlayState.CONTINUE;
                }).triggerableAnim("activate", ACTIVATE)
                        .triggerableAnim("deactivate", DEACTIVATE));
    }
}
