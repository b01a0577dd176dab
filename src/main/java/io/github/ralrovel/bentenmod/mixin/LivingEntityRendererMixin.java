/*
 * Intercepts the start of render for living entities. A player that AlienPlayerReplacementRenderer
 * reports as transformed is drawn by that renderer's method_3936 instead, and the original render
 * is cancelled.
 */
package io.github.ralrovel.bentenmod.mixin;

import io.github.ralrovel.bentenmod.client.alien.AlienPlayerReplacementRenderer;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void bentenmod$renderAlien(
            class_1309 entity,
            float entityYaw,
            float partialTick,
            class_4587 poseStack,
            class_4597 bufferSource,
            int packedLight,
            CallbackInfo callback) {
        // Non-player entities and untransformed players fall through to the normal render
        // untouched.
        if (!(entity instanceof class_742 player) || !AlienPlayerReplacementRenderer.isTransformed(player)) {
            return;
        }

        AlienPlayerReplacementRenderer.get()
                .method_3936(player, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // Cancelling at HEAD skips the whole original body, so the ordinary player model is not
        // drawn on top of the alien.
        callback.cancel();
    }
}
