/*
 * Ability that lets the player fly at a configured speed while active and takes flight away on
 * stop. tick rewrites and syncs the player's abilities only when flight is off or the speed
 * differs, so unchanged ticks send nothing. stop resets the speed and, outside creative and
 * spectator, removes flight and ends any current flight.
 */
package io.github.ralrovel.bentenmod.ability.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.ralrovel.bentenmod.ability.Ability;
import io.github.ralrovel.bentenmod.ability.AbilitySlot;
import io.github.ralrovel.bentenmod.ability.AbilityType;
import io.github.ralrovel.bentenmod.ability.AbilityTypes;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;

public record FlightAbility(float speed) implements Ability {
    private static final float DEFAULT_SPEED = 0.05F;

    /**
     * speed is optional, defaults to 0.05, and must be from 0.01 to 1.0 inclusive or decoding
     * fails.
     */
    public static final Codec<FlightAbility> CODEC =
        RecordCodecBuilder.create(
            i ->
                i.group(
                        Codec.floatRange(0.01F, 1.0F)
                            .optionalFieldOf("speed", DEFAULT_SPEED)
                            .forGetter(FlightAbility::speed))
                    .apply(i, FlightAbility::new));

    @Override
    public AbilityType<?> type() {
        return AbilityTypes.FLIGHT;
    }

    @Override
    public void tick(ServerPlayer player, AbilitySlot slot) {
        Abilities abilities = player.getAbilities();
        // A change to mayfly or speed made elsewhere is overwritten on the next tick.
        if (!abilities.mayfly || abilities.getFlyingSpeed() != speed) {
            abilities.mayfly = true; // allow flight
            abilities.setFlyingSpeed(speed); // apply the configured speed
            player.onUpdateAbilities(); // sync changed flags to the client
        }
    }

    @Override
    public void stop(ServerPlayer player, AbilitySlot slot) {
        Abilities abilities = player.getAbilities();
        // Speed goes back to 0.05 in every game mode, creative included.
        abilities.setFlyingSpeed(DEFAULT_SPEED);

        GameType mode = player.gameMode.getGameModeForPlayer();
        // Creative and spectator players keep mayfly and their flying state, since those modes
        // allow flight on their own.
        if (!mode.isCreative() && mode != GameType.SPECTATOR) {
            abilities.mayfly = false;
            abilities.flying = false;
        }
        player.onUpdateAbilities();
    }
}
