/*
 * Contract for a behavior attached to a player: a type for serialization plus start, tick and stop
 * hooks that do nothing by default.
 */
package io.github.ralrovel.bentenmod.ability;

import net.minecraft.server.level.ServerPlayer;

public interface Ability {
    AbilityType<?> type();

    default void start(ServerPlayer player, AbilitySlot slot) {
    }

    default void tick(ServerPlayer player, AbilitySlot slot) {
    }

    default void stop(ServerPlayer player, AbilitySlot slot) {
    }
}
