/*
 * Tracks, per player, which alien transformation is bound and the tick until which its transform
 * animation plays.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationStateCache {
    private static final int TRANSFORM_ANIMATION_TICKS = 20;

    /**
     * Plain HashMap with no synchronization, keyed by player id.
     */
    private final Map<UUID, State> states = new HashMap<>();

    /**
     * Keeps the stored state while alien and expiry both match; a missing entry or any change
     * starts a new 20-tick window, e.g. bound at tick 100 it is transforming through tick 119.
     */
    public State bind(UUID playerId, ResourceLocation alienId, long expiresAt, int playerTick) {
        State state = states.get(playerId);
        if (state == null || !state.alienId().equals(alienId) || state.expiresAt() != expiresAt) {
            state = new State(alienId, expiresAt, playerTick + TRANSFORM_ANIMATION_TICKS);
            states.put(playerId, state);
        }
        return state;
    }

    public State get(UUID playerId) {
        return states.get(playerId);
    }

    public void forget(UUID playerId) {
        states.remove(playerId);
    }

    public void clear() {
        states.clear();
    }

    public record State(ResourceLocation alienId, long expiresAt, int transformUntilTick) {
        /**
         * The end tick is exclusive: at exactly transformUntilTick this returns false.
         */
        public boolean isTransforming(int playerTick) {
            return playerTick < transformUntilTick;
        }
    }
}
