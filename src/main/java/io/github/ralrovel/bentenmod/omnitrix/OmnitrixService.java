/*
 * Runs server-side Omnitrix actions on a player's shared OmnitrixSavedData entry and marks it
 * dirty after changes. Times use overworld game time, so deadlines agree across dimensions.
 * transform sets an expiry tick. tick runs the power service, reverts aliens whose definition no
 * longer exists, times out expired ones into a recharge period, and otherwise keeps the alien's
 * bounding box applied. equip and onJoin schedule a single hunter spawn 2400 to 6000 ticks ahead.
 * tickHunterSpawn places it on a clear spot 16 to 32 blocks from the player, retrying every 1200
 * ticks when it cannot.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import io.github.ralrovel.bentenmod.alien.AlienDefinition;
import io.github.ralrovel.bentenmod.alien.Aliens;
import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.entity.CrabEntity;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public final class OmnitrixService {
	private OmnitrixService() {
	}

	/**
	 * Creative (instabuild) players see every registered alien as unlocked. Width and height come
	 * from the active definition, or 0 when there is no alien or its definition is gone.
	 */
	public static OmnitrixSnapshot snapshot(ServerPlayer player) {
		OmnitrixSavedData.PlayerState state = state(player);
		AlienDefinition definition = state.currentAlien() == null ? null
				: Aliens.DATA.get(state.currentAlien()).orElse(null);
		OmnitrixSnapshot saved = state.snapshot(player.getUUID());
		List<ResourceLocation> unlocked = player.getAbilities().instabuild
				? Aliens.DATA.all().keySet().stream().sorted().toList()
				: saved.unlockedAlienIds();
		return new OmnitrixSnapshot(saved.playerId(), saved.currentAlien(), saved.expiresAt(), saved.equipped(),
				unlocked, definition == null ? 0 : definition.width(), definition == null ? 0 : definition.height(),
				saved.timeoutDisabled(), saved.rechargeUntil());
	}

	/**
	 * Same data as snapshot, but with the unlocked list emptied; only the transformation, size and
	 * timer fields remain.
	 */
	public static OmnitrixSnapshot trackingSnapshot(ServerPlayer player) {
		OmnitrixSnapshot state = snapshot(player);
		return new OmnitrixSnapshot(state.playerId(), state.currentAlien(), state.expiresAt(), state.equipped(),
				List.of(), state.width(), state.height(), state.timeoutDisabled(), state.rechargeUntil());
	}

	public static Optional<AlienDefinition> activeDefinition(ServerPlayer player) {
		OmnitrixSavedData.PlayerState state = state(player);
		if (state.currentAlien() == null) {
			return Optional.empty();
		}
		return Aliens.DATA.get(state.currentAlien());
	}

	/**
	 * tick runs before the rest, so an alien that expired while the player was offline times out
	 * now, against current overworld time.
	 */
	public static OmnitrixSnapshot onJoin(ServerPlayer player) {
		OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
		OmnitrixSavedData.PlayerState state = data.getOrCreate(player);
		long now = player.serverLevel().getServer().overworld().getGameTime();
		tick(player, now);
		// The guide is given once per player; with a full inventory it is dropped at the player
		// instead.
		if (!state.guideGiven()) {
			ItemStack guide = new ItemStack(ItemInit.OMNITRIX_GUIDE.get());
			if (!player.getInventory().add(guide)) {
				player.drop(guide, false);
			}
			state.markGuideGiven();
			data.setDirty();
		}
		// Covers equipped players with neither a pending nor a completed hunter spawn, using the
		// same 2400 to 6000 tick delay as equip.
		if (state.equipped() && !data.hasSpawnedHunter(player.getUUID()) && data.hunterSpawnAt(player.getUUID()) < 0) {
			long delay = 2400 + player.getRandom().nextInt(3601);
			data.scheduleHunterSpawn(player.getUUID(), now + delay);
		}
		// Reapplies the alien's box, which the player may not have on joining.
		if (state.currentAlien() != null) {
			applyDimensions(player, Aliens.DATA.get(state.currentAlien()).orElse(null));
		}
		return snapshot(player);
	}

	/**
	 * Checks run in order: equipped, known alien, recharge finished, then unlocked (creative skips
	 * this one). Any failure leaves state unchanged.
	 */
	public static boolean transform(ServerPlayer player, ResourceLocation alien) {
		if (!isEquipped(player)) {
			return false;
		}
		AlienDefinition definition = Aliens.DATA.get(alien).orElse(null);
		if (definition == null) {
			return false;
		}
		OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
		OmnitrixSavedData.PlayerState state = data.getOrCreate(player);
		long now = player.serverLevel().getServer().overworld().getGameTime();
		// Example: rechargeUntil 12000 at now 11000 leaves 1000 ticks, shown as "0:50".
		if (state.rechargeUntil() > now) {
			player.displayClientMessage(
					Component.translatable("message.bentenmod.omnitrix_recharging",
							formatTicks(state.rechargeUntil() - now)),
					true);
			return false;
		}
		if (!player.getAbilities().instabuild && !state.isUnlocked(alien)) {
			return false;
		}
		// With timeout disabled, Long.MAX_VALUE keeps tick's expiry test from ever passing;
		// otherwise a 2400-tick alien started at 10000 expires at 12400. applyDimensions follows
		// refreshDimensions so the alien box is set after the player's dimensions are recomputed.
		state.transform(alien, state.timeoutDisabled() ? Long.MAX_VALUE : now + definition.durationTicks());
		data.setDirty();
		player.refreshDimensions();
		applyDimensions(player, definition);
		return true;
	}

	/**
	 * Requires an equipped Omnitrix and an active alien; revert clears recharge, so a manual
	 * revert has no cooldown.
	 */
	public static boolean revert(ServerPlayer player) {
		if (!isEquipped(player)) {
			return false;
		}
		OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
		OmnitrixSavedData.PlayerState state = data.getOrCreate(player);
		if (state.currentAlien() == null) {
			return false;
		}
		state.revert();
		data.setDirty();
		player.refreshDimensions();
		return true;
	}

	public static OmnitrixSnapshot onRespawn(ServerPlayer player, boolean alive) {
		// When alive is false the transformation is reverted, still subject to revert's equip
		// check.
		if (!alive) {
			revert(player);
		}
		return snapshot(player);
	}

	/**
	 * Returns true only when this call ended the transformation.
	 */
	public static boolean tick(ServerPlayer player, long overworldTime) {
		OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
		OmnitrixSavedData.PlayerState state = data.getOrCreate(player);
		OmnitrixPowerService.tick(player, overworldTime);
		ResourceLocation alien = state.currentAlien();
		if (alien == null) {
			return false;
		}
		// The alien id is no longer registered, so the player is reverted without a cooldown.
		if (Aliens.DATA.get(alien).isEmpty()) {
			state.revert();
			data.setDirty();
			player.refreshDimensions();
			return true;
		}
		AlienDefinition definition = Aliens.DATA.get(alien).orElseThrow();
		// Example: expiresAt 12400 at time 12400 times out, and with 1200 recharge ticks the next
		// transform is blocked until 13600.
		if (!state.timeoutDisabled() && state.expiresAt() <= overworldTime) {
			state.timeout(overworldTime + definition.rechargeTicks());
			data.setDirty();
			player.refreshDimensions();
			player.displayClientMessage(Component.translatable("message.bentenmod.omnitrix_timeout"), true);
			return true;
		}
		// Reapplied every tick while the alien is active; applyDimensions returns early when the
		// box already matches.
		applyDimensions(player, definition);
		return false;
	}

	public static boolean usePower(ServerPlayer player) {
		return OmnitrixPowerService.use(player);
	}

	public static void forgetTransient(ServerPlayer player) {
		OmnitrixPowerService.forget(player);
	}

	/**
	 * Rejects unregistered ids, does not require the Omnitrix to be equipped, and marks dirty only
	 * when the id is new.
	 */
	public static boolean unlock(ServerPlayer player, ResourceLocation alien) {
		if (Aliens.DATA.get(alien).isEmpty()) {
			return false;
		}
		OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
		boolean changed = data.getOrCreate(player).unlock(alien);
		if (changed) {
			data.setDirty();
		}
		return changed;
	}

	/**
	 * Leaves the current expiresAt untouched, but with timeout disabled tick no longer checks it.
	 */
	public static boolean applyMasterControl(ServerPlayer player) {
		if (!isEquipped(player)) {
			return false;
		}
		OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
		OmnitrixSavedData.PlayerState state = data.getOrCreate(player);
		state.disableTimeout();
		Aliens.DATA.all().keySet().forEach(state::unlock);
		data.setDirty();
		return true;
	}

	public static boolean equip(ServerPlayer player) {
		OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
		// PlayerState.equip does not mark dirty; the setDirty below persists the equipped flag.
		boolean changed = data.getOrCreate(player).equip();
		if (changed) {
			long now = player.serverLevel().getServer().overworld().getGameTime();
			long delay = 2400 + player.getRandom().nextInt(3601); // 2-5 minutes from equip time
			data.scheduleHunterSpawn(player.getUUID(), now + delay);
			data.setDirty();
		}
		return changed;
	}

	/**
	 * Does nothing unless a spawn is pending and due. Peaceful difficulty, no usable position, a
	 * failed entity create or a rejected add each push the timer 1200 ticks later. The spawn is
	 * marked complete only after addFreshEntity succeeds, and the hunter appears in the player's
	 * current level.
	 */
	public static void tickHunterSpawn(ServerPlayer player) {
		ServerLevel level = player.serverLevel();
		OmnitrixSavedData data = OmnitrixSavedData.get(level);
		long now = level.getServer().overworld().getGameTime();
		long spawnAt = data.hunterSpawnAt(player.getUUID());
		if (spawnAt < 0 || now < spawnAt) {
			return;
		}
		if (level.getDifficulty() == Difficulty.PEACEFUL) {
			data.rescheduleHunterSpawn(player.getUUID(), now + 1200); // check again in 1 min
			return;
		}
		BlockPos spawnPos = findHunterSpawnPosition(level, player);
		if (spawnPos == null) {
			data.rescheduleHunterSpawn(player.getUUID(), now + 1200); // 1 min retry
			return;
		}
		CrabEntity hunter = EntityTypesInit.CRAB_ENTITY.get().create(level);
		if (hunter == null) {
			data.rescheduleHunterSpawn(player.getUUID(), now + 1200);
			return;
		}
		// Centers the hunter in the block with a random yaw.
		hunter.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5,
				level.getRandom().nextFloat() * 360.0F, 0.0F);
		// Keeps the hunter from despawning like an ordinary mob.
		hunter.setPersistenceRequired();
		if (level.addFreshEntity(hunter)) {
			data.completeHunterSpawn(player.getUUID());
		} else {
			data.rescheduleHunterSpawn(player.getUUID(), now + 1200);
		}
	}

	/**
	 * Makes up to 32 random tries and returns null if all fail, or at once if a test entity cannot
	 * be created.
	 */
	private static BlockPos findHunterSpawnPosition(ServerLevel level, ServerPlayer player) {
		for (int attempt = 0; attempt < 32; attempt++) {
			double angle = player.getRandom().nextDouble() * Math.PI * 2.0;
			int distance = 16 + player.getRandom().nextInt(17); // 16..32 blocks
			int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
			int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
			// Flooring can pull the block center out of the ring; this re-checks it against 16 and
			// 32 blocks squared (256 and 1024), so a 16-block pick whose center lands at 15.7 is
			// rejected.
			double dx = (x + 0.5) - player.getX();
			double dz = (z + 0.5) - player.getZ();
			double distSqr = dx * dx + dz * dz;
			if (distSqr < 256.0 || distSqr > 1024.0) {
				continue;
			}
			// The heightmap gives the first free block above the top surface, ignoring leaves; the
			// block under it must be the ground.
			BlockPos feet = level.getHeightmapPos(
					Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
					new BlockPos(x, 0, z));
			BlockPos ground = feet.below();
			// The spot must be inside the world border and the build height, with room for the
			// block above. The ground needs a sturdy top face, and both body blocks must be air
			// without fluid.
			if (!level.getWorldBorder().isWithinBounds(feet)
					|| feet.getY() <= level.getMinBuildHeight()
					|| feet.getY() + 1 >= level.getMaxBuildHeight()
					|| !level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP)
					|| !level.getBlockState(feet).isAir()
					|| !level.getBlockState(feet.above()).isAir()
					|| !level.getFluidState(feet).isEmpty()
					|| !level.getFluidState(feet.above()).isEmpty()) {
				continue;
			}
			// A throwaway entity tests the hunter's full bounding box against the border and
			// collisions, then is discarded either way.
			CrabEntity candidate = EntityTypesInit.CRAB_ENTITY.get().create(level);
			if (candidate == null) {
				return null;
			}
			candidate.setPos(feet.getX() + 0.5, feet.getY(), feet.getZ() + 0.5);
			boolean clear = level.getWorldBorder().isWithinBounds(candidate.getBoundingBox())
					&& level.noCollision(candidate);
			candidate.discard();
			if (clear) {
				return feet;
			}
		}
		return null;
	}

	public static boolean isEquipped(ServerPlayer player) {
		return state(player).equipped();
	}

	private static OmnitrixSavedData.PlayerState state(ServerPlayer player) {
		return OmnitrixSavedData.get(player.serverLevel()).getOrCreate(player);
	}

	/**
	 * Returns early when the box already matches within 0.001 on all axes. Otherwise the box is
	 * centered on the player horizontally, with its bottom at the feet: width 0.8 and height 2.4
	 * at y 64 gives x and z spans of 0.8 and y 64 to 66.4.
	 */
	private static void applyDimensions(ServerPlayer player, AlienDefinition definition) {
		if (definition == null) {
			return;
		}
		double width = definition.width();
		double height = definition.height();
		AABB current = player.getBoundingBox();
		if (Math.abs(current.getXsize() - width) < 0.001 && Math.abs(current.getZsize() - width) < 0.001
				&& Math.abs(current.getYsize() - height) < 0.001) {
			return;
		}
		player.setBoundingBox(AABB.ofSize(player.position().add(0, height / 2.0, 0), width, height, width));
	}

	private static String formatTicks(long ticks) {
		// Rounds up to whole seconds: 1000 ticks gives 50 seconds, "0:50", and 21 ticks gives 2
		// seconds, "0:02".
		long seconds = Math.max(0, (ticks + 19) / 20);
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}
}
