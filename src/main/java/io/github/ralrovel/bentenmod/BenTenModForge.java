/*
 * Connects the mod to Forge. The constructor registers setup, attribute and data-generation
 * listeners on the mod bus and gameplay listeners on the Forge bus, and those listeners pass the
 * work to BenTenMod, OmnitrixService, AbilityTicker and OmnitrixInteractions. Server-side player
 * events advance Omnitrix state each tick and send snapshots through OmnitrixNetwork to the owner
 * and to players tracking them. The size listener reads alien dimensions from server state or from
 * the client snapshot cache, so both sides compute the same hitbox.
 */
package io.github.ralrovel.bentenmod;

import io.github.ralrovel.bentenmod.ability.AbilityTicker;
import io.github.ralrovel.bentenmod.alien.AlienDefinition;
import io.github.ralrovel.bentenmod.data.DataGenerators;
import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixInteractions;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import software.bernie.geckolib.GeckoLib;

@Mod("bentenmod")
public class BenTenModForge {
    public BenTenModForge() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // BenTenMod.init and the channel registration run in the constructor, before any listener
        // below can fire, so StateUpdate messages have registered ids by the first login or tick.
        BenTenMod.init();
        OmnitrixNetwork.register();
        bus.addListener(this::commonSetup);
        bus.addListener(this::onEntityAttributes);
        bus.addListener(DataGenerators::gatherData);

        MinecraftForge.EVENT_BUS.addListener(this::onAddReloadListeners);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerTick);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLoggedOut);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerRespawn);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerChangedDimension);
        MinecraftForge.EVENT_BUS.addListener(this::onStartTracking);
        MinecraftForge.EVENT_BUS.addListener(this::onEntitySize);
        MinecraftForge.EVENT_BUS.addListener(this::onOmnitrixEntityInteractSpecific);
        MinecraftForge.EVENT_BUS.addListener(this::onOmnitrixEntityInteract);
        MinecraftForge.EVENT_BUS.addListener(this::onOmnitrixBlockInteract);

        GeckoLib.shadowInit();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers BenTenMod.commonSetup to the main thread, because Forge may dispatch
        // common setup in parallel with other mods.
        event.enqueueWork(BenTenMod::commonSetup);
    }

    private void onAddReloadListeners(AddReloadListenerEvent event) {
        BenTenMod.reloadListeners().forEach(event::addListener);
    }

    private void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Ignores the START phase and client players, so the Omnitrix logic runs once per player
        // per tick and only on the server.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        // Timers use the overworld's game time, so expiry and recharge values compare against one
        // clock wherever the player is.
        boolean transformedStateChanged = OmnitrixService.tick(
                player,
                player.serverLevel().getServer().overworld().getGameTime());
        OmnitrixService.tickHunterSpawn(player);
        AbilityTicker.tick(player);
        // A resync is sent only when tick reports a change to the transformed state, not on every
        // tick.
        if (transformedStateChanged) {
            OmnitrixNetwork.syncTrackers(player);
        }
    }

    private void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Drops the per-player transient data held by both services so it does not outlive the
            // session.
            AbilityTicker.forget(player);
            OmnitrixService.forgetTransient(player);
        }
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only the joining player receives the onJoin snapshot; other players get this
            // player's state through StartTracking when they begin tracking them.
            OmnitrixNetwork.sendToPlayer(player, OmnitrixService.onJoin(player));
        }
    }

    private void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The isEndConquered flag tells onRespawn whether this is a return from the End or a
            // respawn after death; trackers are then resynced as well.
            OmnitrixNetwork.sendToPlayer(player, OmnitrixService.onRespawn(player, event.isEndConquered()));
            OmnitrixNetwork.syncTrackers(player);
        }
    }

    private void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            OmnitrixNetwork.syncTrackers(player);
        }
    }

    private void onStartTracking(PlayerEvent.StartTracking event) {
        // Both entities must be server players; the tracker receives the target's tracking
        // snapshot, not the owner's full snapshot.
        if (event.getEntity() instanceof ServerPlayer tracker && event.getTarget() instanceof ServerPlayer target) {
            OmnitrixNetwork.sendToPlayer(tracker, OmnitrixService.trackingSnapshot(target));
        }
    }

    private void onOmnitrixEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Forge fires interact events once per hand, so ignoring the off hand keeps a click from
        // scanning twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        InteractionResult result = OmnitrixInteractions.scanEntity(
                event.getEntity(), event.getTarget());
        // Cancels only when the scan consumes the action, which stops the vanilla interaction;
        // otherwise the event passes through untouched.
        if (result.consumesAction()) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    private void onOmnitrixEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        InteractionResult result = OmnitrixInteractions.scanEntity(
                event.getEntity(), event.getTarget());
        if (result.consumesAction()) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    private void onOmnitrixBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        // The block is scanned by its BlockState at the clicked position, read from the event's
        // level.
        InteractionResult result = OmnitrixInteractions.scanBlock(
                event.getEntity(), event.getLevel().getBlockState(event.getPos()));
        if (result.consumesAction()) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    private void onEntityAttributes(EntityAttributeCreationEvent event) {
        // event::put serves as the registration callback, so BenTenMod supplies each entity type
        // with its attribute set.
        BenTenMod.registerEntityAttributes(event::put);
    }

    /**
     * Applies the active alien's size to players on both logical sides.
     */
    private void onEntitySize(EntityEvent.Size event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        float width;
        float height;

        // The server reads the authoritative active definition; the client only has the cached
        // snapshot for that UUID.
        if (player instanceof ServerPlayer serverPlayer) {
            AlienDefinition definition =
                    OmnitrixService.activeDefinition(serverPlayer).orElse(null);
            // With no active alien the method returns without setting a size, so the default
            // player dimensions stay.
            if (definition == null) {
                return;
            }
            width = definition.width();
            height = definition.height();
        } else {
            OmnitrixSnapshot snapshot =
                    ClientOmnitrixState.get(player.getUUID());
            // Snapshots without an alien or with a width or height of zero or less are skipped, so
            // a partial snapshot never shrinks the player to a degenerate box.
            if (snapshot == null || snapshot.currentAlien() == null
                    || snapshot.width() <= 0 || snapshot.height() <= 0) {
                return;
            }
            width = snapshot.width();
            height = snapshot.height();
        }

        // Passing true makes Forge recompute eye height from the new dimensions.
        event.setNewSize(EntityDimensions.scalable(width, height), true);
    }
}
