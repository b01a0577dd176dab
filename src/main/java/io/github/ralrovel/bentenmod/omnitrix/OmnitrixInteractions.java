/*
 * Turns a sneaking, empty-handed interaction with an entity or block into a DNA unlock. The
 * target's registry id is matched against each alien's dnaSources, and the client predicts the
 * outcome from its mirrored snapshot. The server does the real unlock through OmnitrixService,
 * then syncs, plays a chime and shows a message. Every server-side scan that reaches unlock sets a
 * 30-tick watch cooldown.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import io.github.ralrovel.bentenmod.alien.AlienDefinition;
import io.github.ralrovel.bentenmod.alien.Aliens;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.platform.Services;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/** Direct entity and block DNA sampling, triggered only while sneaking with an empty main hand. */
public final class OmnitrixInteractions {
	private OmnitrixInteractions() {}

	public static InteractionResult scanEntity(final Player player, final Entity target) {
		return scan(player, BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()), true);
	}

	public static InteractionResult scanBlock(final Player player, final BlockState state) {
		return scan(player, BuiltInRegistries.BLOCK.getKey(state.getBlock()), false);
	}

	private static InteractionResult scan(final Player player, final ResourceLocation source,
			final boolean entitySource) {
		if (!player.isShiftKeyDown() || !player.getMainHandItem().isEmpty()) {
			return InteractionResult.PASS;
		}
		// Entity ids are checked only against entity sources, and block ids only against block
		// sources. If several aliens list the same id, the first in the map's iteration order
		// wins.
		Map.Entry<ResourceLocation, AlienDefinition> alien = Aliens.DATA.all().entrySet().stream()
				.filter(entry -> entitySource ? entry.getValue().dnaSources().entities().contains(source)
						: entry.getValue().dnaSources().blocks().contains(source))
				.findFirst().orElse(null);
		if (alien == null) {
			return InteractionResult.PASS;
		}
		// The client answers SUCCESS only when its mirror shows an equipped, untransformed player,
		// and otherwise PASS, so the normal interaction goes ahead; the server makes the actual
		// decision.
		if (player.level().isClientSide) {
			var snapshot = ClientOmnitrixState.get(player.getUUID());
			return snapshot != null && snapshot.equipped() && snapshot.currentAlien() == null
					? InteractionResult.SUCCESS : InteractionResult.PASS;
		}
		if (!(player instanceof ServerPlayer serverPlayer) || !OmnitrixService.isEquipped(serverPlayer)) {
			return InteractionResult.PASS;
		}
		// While the watch is on cooldown, the interaction is swallowed with CONSUME and nothing
		// else happens, so repeated use does not rescan.
		if (serverPlayer.getCooldowns().isOnCooldown(ItemInit.OMNITRIX_WATCH.get())) {
			return InteractionResult.CONSUME;
		}
		var worldTime = serverPlayer.serverLevel().getServer().overworld().getGameTime();
		// OmnitrixService.tick runs with the overworld game time before the snapshot is read, so
		// the transformed check below sees the state after that update.
		OmnitrixService.tick(serverPlayer, worldTime);
		if (OmnitrixService.snapshot(serverPlayer).currentAlien() != null) {
			return InteractionResult.PASS;
		}
		// A false result from unlock is treated as an alien already sampled; the cooldown is still
		// set, so the message is not repeated at once.
		if (!OmnitrixService.unlock(serverPlayer, alien.getKey())) {
			serverPlayer.displayClientMessage(
					Component.translatable("message.bentenmod.dna_already_sampled"), true);
			serverPlayer.getCooldowns().addCooldown(ItemInit.OMNITRIX_WATCH.get(), 30);
			return InteractionResult.CONSUME;
		}
		// The sync comes right after the unlock, so the client mirror learns of the new alien.
		Services.PLATFORM.syncOmnitrixState(serverPlayer);
		serverPlayer.serverLevel().playSound(null, serverPlayer.blockPosition(),
				SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.9f, 1.2f);
		serverPlayer.displayClientMessage(Component.translatable(
				"message.bentenmod.dna_sampled",
				Component.translatable(alien.getKey().toLanguageKey("alien"))), true);
		serverPlayer.getCooldowns().addCooldown(ItemInit.OMNITRIX_WATCH.get(), 30);
		return InteractionResult.CONSUME;
	}
}
