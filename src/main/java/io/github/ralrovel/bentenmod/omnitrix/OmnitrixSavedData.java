/*
 * Keeps every player's Omnitrix state in one world-saved record, keyed by player UUID. get loads
 * or creates that record, and getOrCreate gives new players the aliens flagged as unlocked by
 * default. save and load turn the map into an NBT list of per-player compound tags and back.
 * PlayerState's own mutators cannot mark the record dirty, so any caller that changes state
 * through them must call setDirty itself. The hunter methods form a small state machine:
 * unscheduled (-1), pending (a tick time of zero or more), then spawned.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import io.github.ralrovel.bentenmod.alien.Aliens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public final class OmnitrixSavedData extends SavedData {
	/**
	 * Storage key for reading and writing the file; a different value reads as a fresh, empty
	 * store.
	 */
	private static final String DATA_NAME = "bentenmod_omnitrix";
	/**
	 * Entries are added here and never removed by anything in this class.
	 */
	private final Map<UUID, PlayerState> players = new HashMap<>();

	/**
	 * Dimension id plus position and rotation, persisted under "projector_return" only when set.
	 */
	public record ReturnPoint(ResourceLocation dimension, double x, double y, double z, float yaw, float pitch) {
	}

	/**
	 * Always uses the overworld's storage, whatever level is passed, so every dimension shares one
	 * instance; load runs when a saved file exists, the constructor when none does.
	 */
	public static OmnitrixSavedData get(ServerLevel level) {
		return level.getServer().overworld().getDataStorage().computeIfAbsent(OmnitrixSavedData::load,
				OmnitrixSavedData::new, DATA_NAME);
	}

	/**
	 * Marks the record dirty only when it creates an entry, so the starter set reaches disk;
	 * returning an existing entry changes nothing.
	 */
	public PlayerState getOrCreate(ServerPlayer player) {
		PlayerState existing = players.get(player.getUUID());
		if (existing != null) {
			return existing;
		}
		PlayerState created = new PlayerState(starterAlienIds());
		players.put(player.getUUID(), created);
		setDirty();
		return created;
	}

	/**
	 * Unlike the public overload this does not call setDirty; scheduleHunterSpawn and
	 * setReturnPoint mark the record dirty after using it.
	 */
	private PlayerState getOrCreate(UUID playerId) {
		return players.computeIfAbsent(playerId, ignored -> new PlayerState(starterAlienIds()));
	}

	/**
	 * Runs only when a state is created, so aliens flagged as default later are not added to
	 * existing players; the LinkedHashSet keeps the registry's iteration order.
	 */
	private static Set<ResourceLocation> starterAlienIds() {
		Set<ResourceLocation> starters = new LinkedHashSet<>();
		Aliens.DATA.all().forEach((id, definition) -> {
			if (definition.unlockedByDefault()) {
				starters.add(id);
			}
		});
		return starters;
	}

	/**
	 * Accepts only the unscheduled state: a pending timer is not pushed back and a spawned hunter
	 * is not scheduled again. It creates state for an unknown player.
	 */
	public boolean scheduleHunterSpawn(UUID playerId, long spawnAt) {
		PlayerState state = getOrCreate(playerId);
		if (state.hunterSpawned || state.hunterSpawnAt >= 0) {
			return false;
		}
		state.hunterSpawnAt = spawnAt;
		setDirty();
		return true;
	}

	/**
	 * Returns -1 both for an unknown player and for one with nothing scheduled.
	 */
	public long hunterSpawnAt(UUID playerId) {
		PlayerState state = players.get(playerId);
		return state == null ? -1 : state.hunterSpawnAt;
	}

	/**
	 * Moves only a pending timer and never creates state.
	 */
	public boolean rescheduleHunterSpawn(UUID playerId, long spawnAt) {
		PlayerState state = players.get(playerId);
		if (state == null || state.hunterSpawned || state.hunterSpawnAt < 0) {
			return false;
		}
		state.hunterSpawnAt = spawnAt;
		setDirty();
		return true;
	}

	/**
	 * Moves pending to spawned. Nothing in this class resets hunterSpawned, so afterwards
	 * scheduleHunterSpawn always returns false.
	 */
	public boolean completeHunterSpawn(UUID playerId) {
		PlayerState state = players.get(playerId);
		if (state == null || state.hunterSpawned || state.hunterSpawnAt < 0) {
			return false;
		}
		state.hunterSpawnAt = -1;
		state.hunterSpawned = true;
		setDirty();
		return true;
	}

	public boolean hasSpawnedHunter(UUID playerId) {
		PlayerState state = players.get(playerId);
		return state != null && state.hunterSpawned;
	}

	@Override
	public CompoundTag save(CompoundTag tag) {
		ListTag playerTags = new ListTag();
		players.forEach((uuid, state) -> {
			CompoundTag playerTag = new CompoundTag();
			playerTag.putUUID("player", uuid);
			// A null alien is written as an empty string; load maps it back to null.
			playerTag.putString("alien", state.currentAlien == null ? "" : state.currentAlien.toString());
			playerTag.putLong("expires_at", state.expiresAt);
			playerTag.putLong("recharge_until", state.rechargeUntil);
			playerTag.putBoolean("equipped", state.equipped);
			playerTag.putBoolean("timeout_disabled", state.timeoutDisabled);
			playerTag.putBoolean("guide_given", state.guideGiven);
			// load reads this key as -1 when it is missing.
			playerTag.putLong("kraab_hunter_at", state.hunterSpawnAt);
			playerTag.putBoolean("kraab_hunter_spawned", state.hunterSpawned);
			if (state.returnPoint != null) {
				CompoundTag returnTag = new CompoundTag();
				returnTag.putString("dimension", state.returnPoint.dimension().toString());
				returnTag.putDouble("x", state.returnPoint.x());
				returnTag.putDouble("y", state.returnPoint.y());
				returnTag.putDouble("z", state.returnPoint.z());
				returnTag.putFloat("yaw", state.returnPoint.yaw());
				returnTag.putFloat("pitch", state.returnPoint.pitch());
				playerTag.put("projector_return", returnTag);
			}
			ListTag unlocked = new ListTag();
			state.unlockedAlienIds.forEach(id -> unlocked.add(StringTag.valueOf(id.toString())));
			playerTag.put("unlocked", unlocked);
			playerTags.add(playerTag);
		});
		tag.put("players", playerTags);
		return tag;
	}

	/**
	 * Entries without a UUID are skipped, and unlocked ids that fail to parse are dropped.
	 */
	public static OmnitrixSavedData load(CompoundTag tag) {
		OmnitrixSavedData data = new OmnitrixSavedData();
		// getList returns an empty list when the type does not match.
		ListTag playerTags = tag.getList("players", Tag.TAG_COMPOUND);
		for (int i = 0; i < playerTags.size(); i++) {
			CompoundTag playerTag = playerTags.getCompound(i);
			if (!playerTag.hasUUID("player")) {
				continue;
			}
			Set<ResourceLocation> unlocked = new LinkedHashSet<>();
			ListTag unlockedTags = playerTag.getList("unlocked", Tag.TAG_STRING);
			for (int j = 0; j < unlockedTags.size(); j++) {
				ResourceLocation id = ResourceLocation.tryParse(unlockedTags.getString(j));
				if (id != null) {
					unlocked.add(id);
				}
			}
			// save writes an empty id for no alien, which tryParse would read as "minecraft:".
			String alienId = playerTag.getString("alien");
			ResourceLocation alien = alienId.isEmpty() ? null : ResourceLocation.tryParse(alienId);
			PlayerState state = new PlayerState(unlocked);
			state.currentAlien = alien;
			state.expiresAt = playerTag.getLong("expires_at");
			state.rechargeUntil = playerTag.getLong("recharge_until");
			state.equipped = playerTag.getBoolean("equipped");
			state.timeoutDisabled = playerTag.getBoolean("timeout_disabled");
			state.guideGiven = playerTag.getBoolean("guide_given");
			// getLong returns 0 for a missing key, which would read as a hunter due at tick 0 and
			// spawn at once; -1 keeps it unscheduled.
			state.hunterSpawnAt = playerTag.contains("kraab_hunter_at") ? playerTag.getLong("kraab_hunter_at") : -1;
			state.hunterSpawned = playerTag.getBoolean("kraab_hunter_spawned");
			// The return point is restored only if its compound exists and its dimension parses;
			// missing coordinate keys read as 0.
			if (playerTag.contains("projector_return", Tag.TAG_COMPOUND)) {
				CompoundTag returnTag = playerTag.getCompound("projector_return");
				ResourceLocation dimension = ResourceLocation.tryParse(returnTag.getString("dimension"));
				if (dimension != null) {
					state.returnPoint = new ReturnPoint(dimension, returnTag.getDouble("x"), returnTag.getDouble("y"),
							returnTag.getDouble("z"), returnTag.getFloat("yaw"), returnTag.getFloat("pitch"));
				}
			}
			data.players.put(playerTag.getUUID("player"), state);
		}
		return data;
	}

	/**
	 * Mutable per-player record that only this class can construct; none of its setters mark the
	 * saved data dirty.
	 */
	public static final class PlayerState {
		private final Set<ResourceLocation> unlockedAlienIds;
		private ResourceLocation currentAlien;
		private long expiresAt;
		private long rechargeUntil;
		private boolean equipped;
		private boolean timeoutDisabled;
		private boolean guideGiven;
		private ReturnPoint returnPoint;
		/**
		 * -1 means no hunter spawn is scheduled.
		 */
		private long hunterSpawnAt = -1;
		private boolean hunterSpawned;

		private PlayerState(Set<ResourceLocation> unlockedAlienIds) {
			// Copies the given set, so the starter or loaded set is not shared with this state.
			this.unlockedAlienIds = new LinkedHashSet<>(unlockedAlienIds);
		}

		public boolean isUnlocked(ResourceLocation alien) {
			return unlockedAlienIds.contains(alien);
		}

		/**
		 * Returns false for an id already present, which callers use to skip setDirty.
		 */
		public boolean unlock(ResourceLocation alien) {
			return unlockedAlienIds.add(alien);
		}

		public ResourceLocation currentAlien() {
			return currentAlien;
		}

		public long expiresAt() {
			return expiresAt;
		}

		public long rechargeUntil() {
			return rechargeUntil;
		}

		public boolean equipped() {
			return equipped;
		}

		public boolean timeoutDisabled() {
			return timeoutDisabled;
		}

		public boolean guideGiven() {
			return guideGiven;
		}

		public void markGuideGiven() {
			this.guideGiven = true;
		}

		/**
		 * Also clears any recharge, so a player who is cooling down can transform at once.
		 */
		public void disableTimeout() {
			this.timeoutDisabled = true;
			this.rechargeUntil = 0;
		}

		public ReturnPoint returnPoint() {
			return returnPoint;
		}

		public void setReturnPoint(ReturnPoint returnPoint) {
			this.returnPoint = returnPoint;
		}

		/**
		 * One-way: returns true only on the first call, and nothing here unequips.
		 */
		public boolean equip() {
			if (equipped) {
				return false;
			}
			equipped = true;
			return true;
		}

		public void transform(ResourceLocation alien, long expiresAt) {
			this.currentAlien = alien;
			this.expiresAt = expiresAt;
			// Starting a transformation cancels any leftover recharge.
			this.rechargeUntil = 0;
		}

		/**
		 * Ends the transformation with no cooldown, unlike timeout, which sets a recharge
		 * deadline.
		 */
		public void revert() {
			this.currentAlien = null;
			this.expiresAt = 0;
			this.rechargeUntil = 0;
		}

		public void timeout(long rechargeUntil) {
			this.currentAlien = null;
			this.expiresAt = 0;
			this.rechargeUntil = rechargeUntil;
		}

		/**
		 * Unlocked ids are sorted, and width and height are left at 0; OmnitrixService.snapshot
		 * fills them from the alien's definition.
		 */
		public OmnitrixSnapshot snapshot(UUID playerId) {
			List<ResourceLocation> unlocked = new ArrayList<>(unlockedAlienIds);
			unlocked.sort(ResourceLocation::compareTo);
			return new OmnitrixSnapshot(playerId, currentAlien, expiresAt, equipped, unlocked, 0, 0, timeoutDisabled,
					rechargeUntil);
		}
	}

	public ReturnPoint returnPoint(UUID playerId) {
		PlayerState state = players.get(playerId);
		return state == null ? null : state.returnPoint();
	}

	public void setReturnPoint(UUID playerId, ReturnPoint returnPoint) {
		getOrCreate(playerId).setReturnPoint(returnPoint);
		setDirty();
	}

	public boolean isEquipped(UUID playerId) {
		PlayerState state = players.get(playerId);
		return state != null && state.equipped();
	}
}
