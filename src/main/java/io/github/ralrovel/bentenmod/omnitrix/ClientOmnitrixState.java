/*
 * Keeps the latest snapshot per player on the client. When a snapshot changes that player's
 * current alien, it calls two installed callbacks in order: first a form transition flagged as
 * timeout or not, then a dimension refresh. Both callbacks are no-ops until installed. clear()
 * also resets OmnitrixFlash, while remove() only drops one player's entry.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

/** Thread-safe client-side mirror of authoritative server snapshots. */
public final class ClientOmnitrixState {
	private static final Map<UUID, OmnitrixSnapshot> PLAYERS = new ConcurrentHashMap<>();
	private static Consumer<UUID> dimensionRefresh = ignore -> {};
	private static BiConsumer<UUID, Boolean> localFormTransition = (ignore, timeout) -> {};

	private ClientOmnitrixState() {}

	public static OmnitrixSnapshot get(final UUID playerId) {
		return PLAYERS.get(playerId);
	}

	public static void accept(final OmnitrixSnapshot snapshot) {
		var previous = PLAYERS.put(snapshot.playerId(), snapshot);
		ResourceLocation oldAlien = previous == null ? null : previous.currentAlien();
		if (!Objects.equals(oldAlien, snapshot.currentAlien())) {
			// This counts as a timeout only when an alien form ends and rechargeUntil moved
			// forward. For example, a previous snapshot with an alien and rechargeUntil 0,
			// followed by a new one with no alien and 1200, gives true; a revert that leaves
			// rechargeUntil at 0 gives false.
			var timeout = oldAlien != null && snapshot.currentAlien() == null
					&& snapshot.rechargeUntil()
							> (previous == null ? 0L : previous.rechargeUntil());
			localFormTransition.accept(snapshot.playerId(), timeout);
			dimensionRefresh.accept(snapshot.playerId());
		}
	}

	public static void installDimensionRefresh(final Consumer<UUID> refresh) {
		dimensionRefresh = refresh;
	}

	public static void installLocalFormTransition(final BiConsumer<UUID, Boolean> transition) {
		localFormTransition = transition;
	}

	public static void remove(final UUID playerId) {
		PLAYERS.remove(playerId);
	}

	public static void clear() {
		PLAYERS.clear();
		OmnitrixFlash.reset();
	}
}
