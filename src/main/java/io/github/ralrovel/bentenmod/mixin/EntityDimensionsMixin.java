/*
 * Replaces the size that getDimensions returns for a player who currently has an alien, and leaves
 * the original result for non-players and for players without one. On a server player it reads the
 * alien definition from OmnitrixService. On any other player it reads the snapshot that
 * ClientOmnitrixState keeps per player, keyed by player.method_5667(). The pose argument is never
 * read, so the alien size applies in every pose.
 */
package io.github.ralrovel.bentenmod.mixin;

import io.github.ralrovel.bentenmod.alien.AlienDefinition;
import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityDimensionsMixin {

    @Inject(method = "getDimensions", at = @At("RETURN"), cancellable = true)
    private void bentenmod$applyAlienDimensions(class_4050 pose, CallbackInfoReturnable<class_4048> callback) {
        // The mixin class is not a subtype of the target, so this is cast to Object before the
        // instanceof check; non-players return with the original dimensions.
        if (!((Object) this instanceof class_1657 player)) {
            return;
        }

        float width;
        float height;
        // Server players take the authoritative definition; every other player instance falls back
        // to the synced client snapshot.
        if (player instanceof class_3222 serverPlayer) {
            AlienDefinition definition = OmnitrixService.activeDefinition(serverPlayer).orElse(null);
            if (definition == null) {
                return;
            }
            width = definition.width();
            height = definition.height();
        } else {
            OmnitrixSnapshot snapshot = ClientOmnitrixState.get(player.method_5667());
            // Any gap in the snapshot keeps the original size. That covers a missing snapshot, no
            // current alien, or a width or height of zero or less; for example, width 0.6 with
            // height 0 is ignored.
            if (snapshot == null
                    || snapshot.currentAlien() == null
                    || snapshot.width() <= 0.0F
                    || snapshot.height() <= 0.0F) {
                return;
            }
            width = snapshot.width();
            height = snapshot.height();
        }

        // Overwrites the value already computed by the original method, since this runs at RETURN.
        callback.setReturnValue(class_4048.method_18384(width, height));
    }
}
