/*
 * Checks world features on ExampleHost's server. These are the hunter CrabEntity that follows
 * equipping the Omnitrix watch, with its retries, plus the Vilgax beacon and the crater and
 * fortress features from data generation. Time is overworld game time, and tick(until) runs server
 * ticks to reach it. Most players and features sit at x 50000 to 61000, so one test's 40-block
 * entity searches and built blocks stay clear of the others. The hunter schedule is read from
 * OmnitrixSavedData by player UUID.
 */
package io.github.ralrovel.bentenmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleHost;
import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.entity.CrabEntity;
import io.github.ralrovel.bentenmod.entity.VilgaxEntity;
import io.github.ralrovel.bentenmod.entity.ZsSkayrEntity;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSavedData;
import io.github.ralrovel.bentenmod.worldgen.NullVoidWorldgen;
import io.github.ralrovel.bentenmod.worldgen.OmnitrixCrashSiteWorldgen;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldTest {
    @BeforeAll
    static void load() {
        ExampleHost.load();
    }

    private static long now() {
        return ExampleHost.server.overworld().getGameTime();
    }

    /**
     * Runs whole server ticks until overworld time reaches until; an until already past runs none.
     */
    private static void tick(long until) {
        while (now() < until) {
            ExampleHost.tick();
        }
    }

    /**
     * Searches the entity's box grown 40 blocks each way, wide enough to hold a hunter up to 32.5
     * blocks away.
     */
    private static <T extends Entity> List<T> near(Entity at, Class<T> type) {
        return at.level().getEntitiesOfClass(type, at.getBoundingBox().inflate(40));
    }

    private static ServerPlayer joinAt(String name, double x) {
        ServerPlayer player = ExampleHost.join(name);
        player.moveTo(x, player.getY(), 0.5, 0.0F, 0.0F);
        return player;
    }

    /**
     * Calls the watch's use directly, as a right click would. The hunter timer is measured from
     * just after this call.
     */
    private static ServerPlayer equippedAt(String name, double x) {
        ServerPlayer player = joinAt(name, x);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.OMNITRIX_WATCH.get()));
        ItemInit.OMNITRIX_WATCH.get().use(player.level(), player, InteractionHand.MAIN_HAND);
        return player;
    }

    @Test
    void kraabHunterSpawnsOnceTwoToFiveMinutesAfterEquipping() {
        ServerPlayer player = equippedAt("Hunted", 50000.5);
        long equipped = now();
        // At 20 ticks a second, two minutes is 2400 ticks and five minutes is 6000. So no crab may
        // exist at 2399 ticks, and exactly one must exist by 6001.
        tick(equipped + 2399);
        assertTrue(near(player, CrabEntity.class).isEmpty(), "hunter before two minutes");
        tick(equipped + 6001);
        List<CrabEntity> crabs = near(player, CrabEntity.class);
        assertEquals(1, crabs.size(), "no hunter within five minutes");
        double distance = Math.hypot(crabs.get(0).getX() - player.getX(), crabs.get(0).getZ() - player.getZ());
        // Distance across x and z only, height ignored.
        assertTrue(distance >= 15.5 && distance <= 32.5, "hunter at " + distance);
        // 1300 more ticks outlasts the 1200-tick retry the next test expects, yet no second crab
        // may come.
        tick(now() + 1300);
        assertEquals(1, near(player, CrabEntity.class).size(), "a second hunter");
    }

    @Test
    void hunterSpawnIsRetriedInPeacefulAndWhereNoGroundIsFound() {
        OmnitrixSavedData data = OmnitrixSavedData.get(ExampleHost.server.overworld());
        ServerPlayer calm = equippedAt("Calm", 51000.5);
        data.rescheduleHunterSpawn(calm.getUUID(), now() + 1);
        ExampleHost.server.setDifficulty(Difficulty.PEACEFUL, true);
        // Peaceful lasts just the one due tick. The finally restores normal difficulty even if
        // that tick throws.
        try {
            ExampleHost.tick();
        } finally {
            ExampleHost.server.setDifficulty(Difficulty.NORMAL, true);
        }
        // now() is read after the due tick, so the retry must be set exactly 1200 ticks after the
        // failed attempt.
        assertEquals(now() + 1200, data.hunterSpawnAt(calm.getUUID()), "not rescheduled in peaceful");
        assertTrue(near(calm, CrabEntity.class).isEmpty());

        ServerPlayer floating = equippedAt("Floating", 0.5);
        // Sends this player to the End at (0.5, 64, 0.5), a spot the test expects to give no
        // ground for a spawn.
        floating.teleportTo(ExampleHost.server.getLevel(Level.END), 0.5, 64, 0.5, Set.of(), 0.0F, 0.0F);
        data.rescheduleHunterSpawn(floating.getUUID(), now() + 1);
        ExampleHost.tick();
        // The schedule still follows overworld game time while the player is in the End.
        assertEquals(now() + 1200, data.hunterSpawnAt(floating.getUUID()), "not rescheduled without ground");
        assertTrue(near(floating, CrabEntity.class).isEmpty());
    }

    /**
     * UseOnContext reads the item from the player's hand, so the stack goes there first. The click
     * hits the top face of clicked at its centre.
     */
    private static InteractionResult useBeacon(ServerPlayer player, ItemStack beacon, BlockPos clicked) {
        player.setItemInHand(InteractionHand.MAIN_HAND, beacon);
        return beacon.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(clicked), Direction.UP, clicked, false)));
    }

    @Test
    void vilgaxBeaconSummonsAnUnharmableVilgaxOnlyOnSolidGround() {
        ServerPlayer player = joinAt("Summoner", 52000.5);
        ItemStack beacon = new ItemStack(ItemInit.VILGAX_BEACON.get());
        BlockPos ground = player.blockPosition().offset(3, -1, 0);
        // Twenty blocks up is air, so the use must fail, send the message and leave the beacon's
        // one item.
        assertEquals(InteractionResult.FAIL, useBeacon(player, beacon, ground.above(20)));
        assertEquals("The beacon needs solid ground with room above, in the overworld.", ExampleHost.lastMessage(player));
        assertEquals(1, beacon.getCount(), "beacon used up in the air");
        assertTrue(near(player, VilgaxEntity.class).isEmpty());

        assertTrue(useBeacon(player, beacon, ground).consumesAction());
        assertTrue(beacon.isEmpty(), "beacon kept");
        VilgaxEntity vilgax = near(player, VilgaxEntity.class).get(0);
        assertEquals(ground.above(), vilgax.blockPosition());
        // A 50-damage hit after 59 ticks must be refused, and after the 60th tick it must land. So
        // the summon protection ends between those ticks.
        tick(now() + 59);
        assertFalse(vilgax.hurt(player.damageSources().playerAttack(player), 50.0F), "hurt while summoning");
        ExampleHost.tick();
        assertTrue(vilgax.hurt(player.damageSources().playerAttack(player), 50.0F), "unharmable after the summon");
    }

    /**
     * Unchecked cast of the entry to ConfiguredFeature. It places straight into the overworld with
     * seed 7, so each run builds the same blocks.
     */
    private static <C extends FeatureConfiguration> boolean place(Object configured, BlockPos at) {
        @SuppressWarnings("unchecked")
        ConfiguredFeature<C, ?> feature = (ConfiguredFeature<C, ?>) configured;
        return feature.feature().place(new FeaturePlaceContext<>(ExampleHost.server.overworld(), RandomSource.create(7), at, feature.config()));
    }

    @Test
    void dataGenerationBootstrapsFeaturesThatBuildCraterAndFortress() {
        // Takes the entries of the first DatapackBuiltinEntriesProvider among the data-generation
        // providers; orElseThrow fails the test if there is none.
        Map<ResourceKey<?>, Object> features = ExampleHost.runDataGeneration().stream()
                .filter(DatapackBuiltinEntriesProvider.class::isInstance).map(p -> ((DatapackBuiltinEntriesProvider) p).getEntries())
                .findFirst().orElseThrow();

        ServerLevel level = ExampleHost.server.overworld();
        // The heightmap's top position at x 60000, z 0; the pod, magma floor and carved air are
        // checked relative to it.
        BlockPos site = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(60000, 0, 0));
        assertTrue(place(features.get(OmnitrixCrashSiteWorldgen.CONFIGURED_FEATURE), site));
        assertTrue(level.getBlockState(site.below(2)).is(BlockInit.OMNITRIX_POD.get()), "no pod at the centre");
        assertTrue(level.getBlockState(site.below(3)).is(Blocks.MAGMA_BLOCK), "no crater floor");
        assertTrue(level.getBlockState(site.offset(1, -1, 0)).isAir(), "surface not carved");

        BlockPos fort = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(61000, 0, 0));
        assertTrue(place(features.get(NullVoidWorldgen.FORTRESS_CONFIGURED), fort));
        // A brick wall 7 blocks east at two up, with an open gap at 7 east, one up, on the centre
        // line.
        assertTrue(level.getBlockState(fort.offset(7, 2, 1)).is(BlockInit.NULL_VOID_STONE_BRICKS.get()), "no wall");
        assertTrue(level.getBlockState(fort.offset(7, 1, 0)).isAir(), "gate blocked");
        // Four chests one block up at the corners, 5 out in x and z, each with the fortress loot
        // table.
        for (BlockPos chest : List.of(fort.offset(-5, 1, -5), fort.offset(5, 1, -5), fort.offset(-5, 1, 5), fort.offset(5, 1, 5))) {
            assertEquals(new ResourceLocation("bentenmod", "chests/null_void_fortress"),
                    ((RandomizableContainerBlockEntity) level.getBlockEntity(chest)).getLootTable());
        }
        // Exactly one ZsSkayrEntity in the 4-block cube around the fort's centre.
        assertEquals(1, level.getEntitiesOfClass(ZsSkayrEntity.class, AABB.ofSize(Vec3.atCenterOf(fort), 4, 4, 4)).size(), "no boss");
    }
}
