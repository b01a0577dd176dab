/*
 * Hooks the first-person right-hand and left-hand render methods and sends both through
 * renderAlienArm with the matching arm constant. The shared helper asks
 * AlienPlayerReplacementRenderer to draw the arm and cancels the original hand render only when
 * that call returns true. When it returns false, the normal hand is drawn.
 */
package io.github.ralrovel.bentenmod.mixin;

import io.github.ralrovel.bentenmod.client.alien.AlienPlayerReplacementRenderer;

import net.minecraft.class_1007;
import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class PlayerRendererMixin {

    @Inject(method = "renderRightHand", at = @At("HEAD"), cancellable = true)
    private void bentenmod$renderAlienRightArm(
            class_4587 poseStack,
            class_4597 bufferSource,
            int packedLight,
            class_742 player,
            CallbackInfo callback) {
        // field_6183 is passed from the right-hand hook and field_6182 from the left-hand one, so
        // each hook only differs in this argument.
        renderAlienArm(class_1306.field_6183, poseStack, bufferSource, packedLight, player, callback);
    }

    @Inject(method = "renderLeftHand", at = @At("HEAD"), cancellable = true)
    private void bentenmod$renderAlienLeftArm(
            class_4587 poseStack,
            class_4597 bufferSource,
            int packedLight,
            class_742 player,
            CallbackInfo callback) {
        renderAlienArm(class_1306.field_6182, poseStack, bufferSource, packedLight, player, callback);
    }

    /**
     * Unlike the third-person render mixin, this has no separate transformation check. Whether the
     * vanilla hand is suppressed rests entirely on the boolean from renderFirstPersonArm.
     */
    private static void renderAlienArm(
            class_1306 arm,
            class_4587 poseStack,
            class_4597 bufferSource,
            int packedLight,
            class_742 player,
            CallbackInfo callback) {
        // A false result leaves callback untouched, so the original hand render continues as
        // usual.
        if (AlienPlayerReplacementRenderer.get()
                .renderFirstPersonArm(player, arm, poseStack, bufferSource, packedLight)) {
            callback.cancel();
        }
    }
}
