/*
 * Connects the mod's shared setup to the Fabric server-side lifecycle. It runs common
 * initialisation, adds ore and crash-site features to biomes, and sends main-hand block and entity
 * use through Omnitrix scanning. On every server tick it advances each online player's Omnitrix
 * state, hunter spawning and abilities, and it pushes a tracker update only when the tick reports
 * a change. Join, start-tracking, respawn and world-change events send or resync snapshots so
 * clients hold current state. Disconnect drops the per-player ability and transient Omnitrix data.
 */
package io.github.ralrovel.bentenmod;

import io.github.ralrovel.bentenmod.ability.AbilityTicker;
import io.github.ralrovel.bentenmod.data.CodecJsonReloadListener;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixInteractions;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.worldgen.ModOrePlacements;
import io.github.ralrovel.bentenmod.worldgen.OmnitrixCrashSiteWorldgen;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

public class BenTenModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        BenTenMod.init();
        BenTenMod.registerEntityAttributes(FabricDefaultAttributeRegistry::register);
        BenTenMod.commonSetup();
        addOres();
        OmnitrixNetwork.register();
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // Use callbacks can fire once per hand, so only class_1268.field_5808 scans. Any other
            // hand returns class_1269.field_5811 at once, so one click does not scan twice.
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            // The block state at the hit position is scanned. The result returned by scanBlock
            // becomes the callback's result, which Fabric uses to decide whether further handling
            // of the use continues.
            return OmnitrixInteractions.scanBlock(player, level.method_8320(hit.method_17777()));
        });
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            return OmnitrixInteractions.scanEntity(player, entity);
        });
        // Each definition folder that BenTenMod supplies is wrapped and registered as its own
        // server data reload listener through registerReloadListener below.
        BenTenMod.reloadListeners().forEach(BenTenModFabric::registerReloadListener);
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // tick reports whether this player's Omnitrix state changed. It also receives the
                // long value read from server.method_30002().method_8510() for this player.
                boolean changed = OmnitrixService.tick(player, server.method_30002().method_8510());
                OmnitrixService.tickHunterSpawn(player);
                AbilityTicker.tick(player);
                // Trackers are synced only on a change, so unchanged players cost no packet each
                // tick.
                if (changed) {
                    OmnitrixNetwork.syncTrackers(player);
                }
            }
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                OmnitrixNetwork.sendToPlayer(handler.field_14140, OmnitrixService.onJoin(handler.field_14140)));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Both per-player stores are cleared on disconnect so nothing is kept for a player who
            // has left.
            AbilityTicker.forget(handler.field_14140);
            OmnitrixService.forgetTransient(handler.field_14140);
        });
        EntityTrackingEvents.START_TRACKING.register((trackedEntity, player) -> {
            // Only player targets carry Omnitrix snapshots. A watcher that starts tracking another
            // player gets that player's snapshot right away.
            if (trackedEntity instanceof class_3222 target) {
                OmnitrixNetwork.sendToPlayer(player, OmnitrixService.trackingSnapshot(target));
            }
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The respawned player object first gets its own snapshot from onRespawn, then
            // everyone tracking it is resynced.
            OmnitrixNetwork.sendToPlayer(newPlayer, OmnitrixService.onRespawn(newPlayer, alive));
            OmnitrixNetwork.syncTrackers(newPlayer);
        });
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) ->
                OmnitrixNetwork.syncTrackers(player));
    }

    /**
     * Registers one data-driven definition folder as a server data reload listener, identified by
     * {@code <modid>:<folder>}, delegating the reload itself to the given listener.
     */
    private static void registerReloadListener(CodecJsonReloadListener<?> listener) {
        // The listener's ID has the form <modid>:<folder>, so each folder gets a distinct ID.
        class_2960 id = BenTenMod.getModIdAndName(listener.folder());
        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(new IdentifiableResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return id;
                    }

                    @Override
                    public CompletableFuture<Void> method_25931(
                            class_3302.class_4045 stage,
                            class_3300 resourceManager,
                            class_3695 preparationsProfiler,
                            class_3695 reloadProfiler,
                            Executor backgroundExecutor,
                            Executor gameExecutor) {
                        return listener.method_25931(stage, resourceManager, preparationsProfiler,
                                reloadProfiler, backgroundExecutor, gameExecutor);
                    }
                });
    }

    /**
     * Overworld ores go to overworld biomes and nether ores to nether biomes, both in generation
     * step field_13176. The crash site goes only to biomes in the OmnitrixCrashSiteWorldgen.BIOMES
     * tag, in step field_13173.
     */
    private static void addOres() {
        ModOrePlacements.OVERWORLD_ORES.forEach(ore -> BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(), class_2893.class_2895.field_13176, ore));
        ModOrePlacements.NETHER_ORES.forEach(ore -> BiomeModifications.addFeature(
                BiomeSelectors.foundInTheNether(), class_2893.class_2895.field_13176, ore));
        BiomeModifications.addFeature(BiomeSelectors.tag(OmnitrixCrashSiteWorldgen.BIOMES),
                class_2893.class_2895.field_13173, OmnitrixCrashSiteWorldgen.PLACED_FEATURE);
    }
}
