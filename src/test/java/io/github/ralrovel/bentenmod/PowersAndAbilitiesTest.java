/*
 * Drives each alien power and ability through ExampleHost. Each test joins a player, equips the
 * Omnitrix and transforms with OmnitrixNetwork.requestTransform, then presses V or runs ticks. It
 * then checks the effects on the player, on a spawned VilgaxDroneEntity or on fired projectiles.
 * The static place counter moves each transformed player 100 blocks further along x, so one
 * player's 8-block shot count never sees another test's shots. Aliens.DATA is shared data: the
 * attribute test swaps in an extra alien and restores the classpath set in a finally block.
 */
package io.github.ralrovel.bentenmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleHost;
import io.github.ralrovel.bentenmod.alien.Aliens;
import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.entity.VilgaxDroneEntity;
import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PowersAndAbilitiesTest {
    /**
     * Counts calls to transformed: player n stands at x = 3000.5 + 100n, so the third call puts
     * its player at 3200.5.
     */
    private static int place;

    @BeforeAll
    static void load() {
        ExampleHost.load();
    }

    /** A fresh creative player with the Omnitrix, alone at its own spot, transformed through the network. */
    private static ServerPlayer transformed(String alien) {
        ServerPlayer player = ExampleHost.join(alien);
        player.moveTo(3000.5 + 100 * place++, player.getY(), 0.5, 0.0F, 0.0F);
        player.getAbilities().instabuild = true;
        OmnitrixService.equip(player);
        OmnitrixNetwork.requestTransform(BenTenMod.getModIdAndName(alien));
        // The alien name is the failure message. The request takes no player, so reading this
        // player's snapshot proves the request reached it.
        assertEquals(BenTenMod.getModIdAndName(alien), OmnitrixService.snapshot(player).currentAlien(), alien);
        return player;
    }

    private static long shots(ServerPlayer player, Class<? extends Projectile> type) {
        // getEntitiesOfClass also matches subclasses of type. The owner filter keeps only shots
        // this player fired inside its bounding box grown 8 blocks each way.
        return player.level().getEntitiesOfClass(type, player.getBoundingBox().inflate(8)).stream()
                .filter(shot -> shot.getOwner() == player).count();
    }

    @Test
    void everyAlienPowerFiresThroughThePowerKey() {
        // LinkedHashMap keeps the put order, so aliens are tested in this order. Each predicate
        // must be false before the key press and true after it.
        Map<String, BiPredicate<ServerPlayer, VilgaxDroneEntity>> checks = new LinkedHashMap<>();
        checks.put("heatblast", (p, mob) -> shots(p, SmallFireball.class) == 1);
        // The drone starts 2 blocks along +z, so the power must deal exactly 8 damage and push the
        // drone further along +z, away from the player.
        checks.put("fourarms", (p, mob) -> mob.getHealth() == mob.getMaxHealth() - 8 && mob.getDeltaMovement().z > 0);
        checks.put("xlr8", (p, mob) -> p.getDeltaMovement().z > 1 && p.hasEffect(MobEffects.SLOW_FALLING));
        checks.put("diamondhead", (p, mob) -> shots(p, Arrow.class) == 3);
        checks.put("stinkfly", (p, mob) -> shots(p, LlamaSpit.class) == 1);
        checks.put("wildmutt", (p, mob) -> mob.hasEffect(MobEffects.GLOWING) && p.getDeltaMovement().y > 0.5);
        checks.put("ripjaws", (p, mob) -> mob.getHealth() == mob.getMaxHealth() - 12);
        checks.put("upgrade", (p, mob) -> mob.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && mob.hasEffect(MobEffects.WEAKNESS));
        // This check changes the world itself: it makes the drone target the player and runs one
        // tick. It passes only if the target was dropped, so before the key the drone must keep
        // it.
        checks.put("ghostfreak", (p, mob) -> {
            mob.setTarget(p);
            ExampleHost.tick();
            return mob.getTarget() == null;
        });
        checks.put("greymatter", (p, mob) -> mob.hasEffect(MobEffects.GLOWING) && p.hasEffect(MobEffects.NIGHT_VISION));
        // Every loaded alien needs an entry here: adding an alien to the data without a check
        // changes the size and fails this line.
        assertEquals(Aliens.DATA.all().size(), checks.size());

        checks.forEach((alien, check) -> {
            ServerPlayer player = transformed(alien);
            VilgaxDroneEntity mob = EntityTypesInit.VILGAX_DRONE_ENTITY.get().create(player.level());
            mob.moveTo(player.getX(), player.getY(), player.getZ() + 2, 0.0F, 0.0F);
            player.level().addFreshEntity(mob);
            assertFalse(check.test(player, mob), alien + " before the key");
            ExampleHost.press(GLFW.GLFW_KEY_V);
            assertTrue(check.test(player, mob), alien + " power had no effect");
        });
    }

    @Test
    void powerIsRefusedWhileRechargingAndAllowedAfter() {
        ServerPlayer player = transformed("heatblast");
        int cooldown = Aliens.DATA.get(BenTenMod.getModIdAndName("heatblast")).orElseThrow().power().orElseThrow().cooldownTicks();
        ExampleHost.press(GLFW.GLFW_KEY_V);
        long fired = ExampleHost.server.overworld().getGameTime();
        // Stops 2 ticks short of the cooldown. With a 20-tick cooldown fired at game time 100, the
        // loop exits at 118, so the next press falls inside the recharge.
        while (ExampleHost.server.overworld().getGameTime() < fired + cooldown - 2) {
            ExampleHost.tick();
        }
        ExampleHost.press(GLFW.GLFW_KEY_V);
        assertEquals("Your power is recharging.", ExampleHost.lastMessage(player));
        assertEquals(1, shots(player, SmallFireball.class), "fired while recharging");
        ExampleHost.press(GLFW.GLFW_KEY_V);
        assertEquals(2, shots(player, SmallFireball.class), "not allowed after the cooldown");
    }

    @Test
    void loggingOutStopsAbilitiesForgetsThePowerCooldownAndClearsTheClient() {
        Minecraft.getInstance().setScreen(null);
        ServerPlayer player = ExampleHost.join("Leaver");
        OmnitrixService.equip(player);
        OmnitrixNetwork.requestTransform(BenTenMod.getModIdAndName("heatblast"));
        ExampleHost.press(GLFW.GLFW_KEY_V);
        player.getAbilities().flying = true;
        assertEquals(1, shots(player, SmallFireball.class));
        assertEquals(List.of("5:00"), ExampleHost.frame());

        // The server logout is posted before the client one. Together they must end flight and
        // effects, drop the client state for this UUID and empty the HUD.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(player.getAbilities().mayfly || player.getAbilities().flying, "flight kept after logout");
        assertFalse(player.hasEffect(MobEffects.FIRE_RESISTANCE), "effect kept after logout");
        assertNull(ClientOmnitrixState.get(player.getUUID()), "client state kept after logout");
        assertEquals(List.of(), ExampleHost.frame(), "HUD kept after logout");

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(BenTenMod.getModIdAndName("heatblast"), ClientOmnitrixState.get(player.getUUID()).currentAlien(), "saved form not given back");
        ExampleHost.press(GLFW.GLFW_KEY_V);
        // Two fireballs: the first is still near, and the new one fires at once after login
        // without waiting out the cooldown. So logout must have dropped the cooldown.
        assertEquals(2, shots(player, SmallFireball.class), "power cooldown kept across logout");
    }

    @Test
    void effectAbilityRestoresTheEffectItReplacedAndNoFallDamageClearsFalls() {
        ServerPlayer player = transformed("xlr8");
        // A level-I speed lasting 600 ticks is added after becoming XLR8. One tick later, XLR8's
        // ability must have replaced it with amplifier 2.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600));
        ExampleHost.tick();
        assertEquals(2, player.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());

        // Switching forms ends XLR8's speed, so the next tick must restore the replaced effect as
        // it was. That means amplifier 0, not ambient, and 1 to 9 of its 600 ticks spent.
        OmnitrixNetwork.requestTransform(BenTenMod.getModIdAndName("greymatter"));
        player.fallDistance = 5.0F;
        ExampleHost.tick();
        MobEffectInstance restored = player.getEffect(MobEffects.MOVEMENT_SPEED);
        assertEquals(0, restored.getAmplifier(), "earlier speed not restored");
        assertFalse(restored.isAmbient());
        assertTrue(restored.getDuration() > 590 && restored.getDuration() < 600, "remaining " + restored.getDuration());
        assertEquals(0.0F, player.fallDistance, "fall distance kept");
    }

    /** Replaces the alien data with the classpath data plus a "brute" alien (none when json is null). */
    private static void reloadAliens(String json) {
        ResourceManager data = new ClasspathResourceManager("data");
        // With json set, every listing gains an entry under the id built for aliens/brute.json,
        // whatever the path or filter, read from the json's UTF-8 bytes. Single lookups still go
        // only to the classpath.
        Aliens.DATA.reload(json == null ? data : new ResourceManager() {
            @Override
            public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
                Map<ResourceLocation, Resource> found = new LinkedHashMap<>(data.listResources(path, filter));
                found.put(BenTenMod.getModIdAndName("aliens/brute.json"),
                        new Resource(() -> new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
                return found;
            }

            @Override
            public Optional<Resource> getResource(ResourceLocation id) {
                return data.getResource(id);
            }
        });
    }

    /**
     * The ability adds health to the base max health of 20: 20 gives 40, and 4 gives 24.
     */
    private static String brute(int health) {
        return "{\"width\":0.6,\"height\":1.8,\"abilities\":[{\"type\":\"bentenmod:attribute\","
                + "\"attribute\":\"minecraft:generic.max_health\",\"amount\":" + health + "}]}";
    }

    @Test
    void attributeAbilityFollowsItsDefinitionAndCapsHealth() {
        reloadAliens(brute(20));
        try {
            ServerPlayer player = transformed("brute");
            ExampleHost.tick();
            assertEquals(40.0F, player.getMaxHealth());
            player.setHealth(40.0F);

            // Reloading with 4 and ticking must replace the modifier, not stack it; stacking would
            // give 44.
            reloadAliens(brute(4));
            ExampleHost.tick();
            assertEquals(24.0F, player.getMaxHealth(), "old modifier not replaced under the same slot");
            // Removing the old +20 first drops the max to 20 and clamps health from 40 to 20. The
            // new +4 then raises only the max, to 24.
            assertEquals(20.0F, player.getHealth(), "health not capped when the old modifier stopped");

            OmnitrixNetwork.requestTransform(null);
            ExampleHost.tick();
            assertNull(OmnitrixService.snapshot(player).currentAlien());
            assertEquals(20.0F, player.getMaxHealth(), "modifier left after revert");
        } finally {
            // Puts back the classpath-only aliens even after a failure, because the size check in
            // the power test depends on that set.
            reloadAliens(null);
        }
    }
}
