/*
 * Ability with no settings that prevents fall damage by clearing the player's fall distance each
 * tick; its codec reads no fields and builds a new instance.
 */
package io.github.ralrovel.bentenmod.ability.type;

import com.mojang.serialization.Codec;

import io.github.ralrovel.bentenmod.ability.Ability;
import io.github.ralrovel.bentenmod.ability.AbilitySlot;
import io.github.ralrovel.bentenmod.ability.AbilityType;
import io.github.ralrovel.bentenmod.ability.AbilityTypes;

import net.minecraft.server.level.ServerPlayer;

public record NoFallDamageAbility() implements Ability {
    public static final Codec<NoFallDamageAbility> CODEC =
        Codec.unit(NoFallDamageAbility::new);

    @Override
    public AbilityType<?> type() {
        return AbilityTypes.NO_FALL_DAMAGE;
    }

    @Override
    public void tick(ServerPlayer player, AbilitySlot slot) {
        // Fall damage is worked out from the fall distance built up before landing, so zeroing it
        // each tick leaves nothing to count; there is no start or stop work.
        player.fallDistance = 0.0F;
    }
}
