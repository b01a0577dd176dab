/*
 * Exercises the mod on a running server: mob attributes and loot, recipes, worldgen registries,
 * alien data, armour-set abilities and the Omnitrix state machine of equipping, scanning,
 * transforming, timing out, recharging and persistence. Each public static method is one test body
 * that takes a GameTestHelper, and the player variants also take the ServerPlayer under test.
 * Bodies act through the mod's own entry points (OmnitrixService, OmnitrixInteractions, Item.use,
 * AbilityTicker) and read results back through OmnitrixService.snapshot or OmnitrixSavedData.
 * Player tests that transform must equip the watch first. Private helpers at the end look up loot
 * tables, build entity loot contexts, equip the watch or an armour set, clear a player's gear and
 * count guides.
 */
package io.github.ralrovel.bentenmod.gametest;

import io.github.ralrovel.bentenmod.BenTenMod;
import io.github.ralrovel.bentenmod.ability.AbilityTicker;
import io.github.ralrovel.bentenmod.alien.AlienDefinition;
import io.github.ralrovel.bentenmod.alien.Aliens;
import io.github.ralrovel.bentenmod.core.blocks.bententable.IOmnitrixCraftingRecipe;
import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.core.init.RecipeTypeInit;
import io.github.ralrovel.bentenmod.entity.CrabEntity;
import io.github.ralrovel.bentenmod.entity.VilgaxDroneEntity;
import io.github.ralrovel.bentenmod.entity.VilgaxEntity;
import io.github.ralrovel.bentenmod.entity.ZsSkayrEntity;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixInteractions;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSavedData;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;
import io.github.ralrovel.bentenmod.omnitrix.PlayerAnimationStateCache;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;
import io.github.ralrovel.bentenmod.worldgen.ModOrePlacements;
import io.github.ralrovel.bentenmod.worldgen.NullVoidWorldgen;
import io.github.ralrovel.bentenmod.worldgen.OmnitrixCrashSiteWorldgen;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.loot.LootDataId;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * Game test bodies. Methods run server-side; the player variants also receive the
 * {@code ServerPlayer} under test.
 */
public final class GameTestChecks {

  /**
   * Private so the class is never instantiated; it only groups static test bodies.
   */
  private GameTestChecks() {}

  /**
   * Spawns at relative (1, 2, 1) inside the test structure. Max health must equal 80 exactly,
   * while armour (at least 12) and knockback resistance (at least 0.6) are lower bounds, so
   * raising them keeps the test passing but lowering them fails it.
   */
  public static void crabHasAttributes(GameTestHelper helper) {
    CrabEntity crab = helper.spawn(EntityTypesInit.CRAB_ENTITY.get(), new BlockPos(1, 2, 1));
    helper.assertTrue(crab.getMaxHealth() == 80.0F, "Kraab should have 80 health");
    helper.assertTrue(
        crab.getAttributeValue(Attributes.ARMOR) >= 12.0D, "Kraab should have mini-boss armour");
    helper.assertTrue(
        crab.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE) >= 0.6D,
        "Kraab should resist knockback");
    helper.succeed();
  }

  /**
   * Vilgax and the drone spawn three blocks apart on x (relative 1 and 4) in the same structure.
   * Both health values are exact matches (400 and 16); armour and knockback resistance for Vilgax
   * are minimums.
   */
  public static void vilgaxHasAttributes(GameTestHelper helper) {
    VilgaxEntity vilgax =
        helper.spawn(EntityTypesInit.VILGAX_ENTITY.get(), new BlockPos(1, 2, 1));
    VilgaxDroneEntity drone =
        helper.spawn(EntityTypesInit.VILGAX_DRONE_ENTITY.get(), new BlockPos(4, 2, 1));
    helper.assertTrue(vilgax.getMaxHealth() == 400.0F, "Vilgax should have 400 health");
    helper.assertTrue(
        vilgax.getAttributeValue(Attributes.ARMOR) >= 16.0D, "Vilgax should have boss armour");
    helper.assertTrue(
        vilgax.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE) >= 1.0D,
        "Vilgax should resist knockback");
    helper.assertTrue(drone.getMaxHealth() == 16.0F, "Vilgax drones should have 16 health");
    helper.succeed();
  }

  /**
   * Calls tick() once by hand instead of waiting for game ticks, so the phase change has to happen
   * during that single tick. The value 200 is half of the 400 max health asserted in
   * vilgaxHasAttributes, which puts the check exactly on the threshold.
   */
  public static void vilgaxSwitchesPhaseAtHalfHealth(GameTestHelper helper) {
    VilgaxEntity vilgax =
        helper.spawn(EntityTypesInit.VILGAX_ENTITY.get(), new BlockPos(1, 2, 1));
    helper.assertTrue(vilgax.getPhase() == 1, "Vilgax should start in phase one");
    vilgax.setHealth(200.0F);
    vilgax.tick();
    helper.assertTrue(vilgax.getPhase() == 2, "Vilgax did not enter phase two at half health");
    // Both effects must already be present after that one tick; a delayed grant fails the test.
    helper.assertTrue(vilgax.hasEffect(MobEffects.MOVEMENT_SPEED), "phase two did not grant Speed");
    helper.assertTrue(
        vilgax.hasEffect(MobEffects.DAMAGE_RESISTANCE), "phase two did not grant Resistance");
    helper.succeed();
  }

  /**
   * Rolls the crab loot table once with a real entity context and checks the total claw count
   * across every returned stack.
   */
  public static void kraabLootDropsClaw(GameTestHelper helper) {
    CrabEntity kraab =
        helper.spawn(EntityTypesInit.CRAB_ENTITY.get(), new BlockPos(1, 2, 1));
    // The path has no namespace; lootTable places it under "bentenmod", so this resolves to the
    // table for entities/crab in that namespace.
    LootTable table = lootTable(helper, "entities/crab");
    helper.assertTrue(table != null, "Kraab loot table is missing");
    // GameTestHelper.assertTrue throws on a false condition; the explicit return also keeps the
    // null table away from entityLoot below.
    if (table == null) {
      return;
    }

    // One random roll; a result outside the expected range only shows up if this roll produces it.
    List<ItemStack> drops = entityLoot(helper, kraab, table);
    helper.assertTrue(
        drops.stream().anyMatch(stack -> stack.is(ItemInit.KRAAB_CLAW.get())),
        "Kraab loot table did not drop a claw");
    // Summing counts rather than counting stacks makes one stack of two claws and two stacks of
    // one claw both total 2.
    int clawCount =
        drops.stream()
            .filter(stack -> stack.is(ItemInit.KRAAB_CLAW.get()))
            .mapToInt(ItemStack::getCount)
            .sum();
    // Accepts a total of 1 or 2, so a roll of zero claws or of three or more fails.
    helper.assertTrue(
        clawCount >= 1 && clawCount <= 2, "Kraab must always drop one or two claws");
    helper.succeed();
  }

  /**
   * Same lookup-and-roll pattern as the crab test, checked against the Vilgax table.
   */
  public static void vilgaxLootDropsCore(GameTestHelper helper) {
    VilgaxEntity vilgax =
        helper.spawn(EntityTypesInit.VILGAX_ENTITY.get(), new BlockPos(1, 2, 1));
    LootTable table = lootTable(helper, "entities/vilgax");
    helper.assertTrue(table != null, "Vilgax loot table is missing");
    if (table == null) {
      return;
    }

    List<ItemStack> drops = entityLoot(helper, vilgax, table);
    helper.assertTrue(
        drops.stream().anyMatch(stack -> stack.is(ItemInit.VILGAX_CORE.get())),
        "Vilgax loot table is missing the Vilgax Core");
    // Exactly one core across all stacks: zero fails, and so does two, whether as one stack or
    // two.
    helper.assertTrue(
        drops.stream()
                .filter(stack -> stack.is(ItemInit.VILGAX_CORE.get()))
                .mapToInt(ItemStack::getCount)
                .sum()
            == 1,
        "Vilgax must always drop exactly one core");
    helper.succeed();
  }

  /**
   * Looks the recipe up by its full id (mod namespace plus "vilgax_beacon"), so the recipe's
   * datapack file name must match this id.
   */
  public static void vilgaxBeaconRecipeLoads(GameTestHelper helper) {
    Optional<? extends Recipe<?>> recipe =
        helper.getLevel().getRecipeManager().byKey(BenTenMod.getModIdAndName("vilgax_beacon"));
    helper.assertTrue(recipe.isPresent(), "Vilgax beacon recipe is missing");
    // Returns early so orElseThrow below only ever runs on a present recipe.
    if (recipe.isEmpty()) {
      return;
    }
    // getResultItem takes registry access because result items are resolved against the level's
    // registries; only the item type is compared, not the count.
    helper.assertTrue(
        recipe.orElseThrow().getResultItem(helper.getLevel().registryAccess())
            .is(ItemInit.VILGAX_BEACON.get()),
        "Vilgax beacon recipe has the wrong result");
    helper.succeed();
  }

  /**
   * MinecraftServer.getLevel returns null when no level is registered under the key, so null here
   * means the dimension was not created at startup.
   */
  public static void nullVoidDimensionExists(GameTestHelper helper) {
    var level = helper.getLevel().getServer().getLevel(NullVoidWorldgen.DIMENSION);
    helper.assertTrue(level != null, "Null Void dimension did not load on the server");
    helper.succeed();
  }

  /**
   * All three datapack registries are checked under the one id built here, so the dimension type,
   * biome and noise settings must each be named null_void in the mod namespace.
   */
  public static void nullVoidWorldgenDataLoaded(GameTestHelper helper) {
    RegistryAccess registries = helper.getLevel().registryAccess();
    var id = BenTenMod.getModIdAndName("null_void");
    helper.assertTrue(
        registries.registryOrThrow(Registries.DIMENSION_TYPE).containsKey(id),
        "Null Void dimension type is missing");
    helper.assertTrue(
        registries.registryOrThrow(Registries.BIOME).containsKey(id), "Null Void biome is missing");
    helper.assertTrue(
        registries.registryOrThrow(Registries.NOISE_SETTINGS).containsKey(id),
        "Null Void noise settings are missing");
    helper.succeed();
  }

  /**
   * Round trip: record where the player is, use the projector to enter the Null Void, check the
   * saved return point, clear the cooldown, use it again and compare the player's position and
   * rotation with the recorded values.
   */
  public static void nullVoidProjectorRoundTrips(GameTestHelper helper, ServerPlayer player) {
    // Level, position and rotation are captured before the first use, because the return trip is
    // expected to restore exactly these values.
    ServerLevel source = player.serverLevel();
    double x = player.getX();
    double y = player.getY();
    double z = player.getZ();
    float yaw = player.getYRot();
    float pitch = player.getXRot();
    ItemStack projector = new ItemStack(ItemInit.NULL_VOID_PROJECTOR.get());
    player.setItemInHand(InteractionHand.MAIN_HAND, projector);

    // Calls Item.use directly rather than simulating a click; consumesAction on the result is how
    // the test tells whether the item acted.
    var entered = ItemInit.NULL_VOID_PROJECTOR.get().use(player.level(), player, InteractionHand.MAIN_HAND);
    helper.assertTrue(entered.getResult().consumesAction(), "projector did not enter the Null Void");
    helper.assertTrue(
        player.serverLevel().dimension().equals(NullVoidWorldgen.DIMENSION),
        "projector entered the wrong dimension");
    // The saved data is fetched through the level the player is in now, and the stored dimension
    // is compared with the source level's ResourceLocation, hence location() on the right-hand
    // side.
    var point = OmnitrixSavedData.get(player.serverLevel()).returnPoint(player.getUUID());
    helper.assertTrue(
        point != null && point.dimension().equals(source.dimension().location()),
        "projector did not save the return dimension");

    // Clears any cooldown the first use set, so the second use in the same test step is not
    // refused for that reason.
    player.getCooldowns().removeCooldown(ItemInit.NULL_VOID_PROJECTOR.get());
    var returned = ItemInit.NULL_VOID_PROJECTOR.get().use(player.level(), player, InteractionHand.MAIN_HAND);
    helper.assertTrue(returned.getResult().consumesAction(), "projector did not return the player");
    // Compared by identity: the server keeps one ServerLevel per dimension, so the same object
    // means the same dimension.
    helper.assertTrue(player.serverLevel() == source, "projector returned to the wrong level");
    // A 0.01 tolerance per axis lets small floating-point drift through while catching a teleport
    // to spawn or to any other point.
    helper.assertTrue(
        Math.abs(player.getX() - x) < 0.01D
            && Math.abs(player.getY() - y) < 0.01D
            && Math.abs(player.getZ() - z) < 0.01D,
        "projector ignored the saved return point");
    helper.assertTrue(
        Math.abs(player.getYRot() - yaw) < 0.01D && Math.abs(player.getXRot() - pitch) < 0.01D,
        "projector did not restore the saved rotation");
    // projector is the same stack object that stays in the main hand, so damage from both uses
    // shows on it; the expected total after the two uses is 2.
    helper.assertTrue(projector.getDamageValue() == 2, "projector did not cost durability");
    helper.succeed();
  }

  /**
   * Exact health of 500, then one loot roll that must contain exactly one Master Control across
   * all stacks.
   */
  public static void zsSkayrAttributesAndLoot(GameTestHelper helper) {
    ZsSkayrEntity zsSkayr =
        helper.spawn(EntityTypesInit.ZS_SKAYR_ENTITY.get(), new BlockPos(1, 2, 1));
    helper.assertTrue(zsSkayr.getMaxHealth() == 500.0F, "Zs'Skayr should have 500 health");

    LootTable table = lootTable(helper, "entities/zs_skayr");
    helper.assertTrue(table != null, "Zs'Skayr loot table is missing");
    if (table == null) {
      return;
    }
    List<ItemStack> drops = entityLoot(helper, zsSkayr, table);
    int masterControls =
        drops.stream()
            .filter(stack -> stack.is(ItemInit.MASTER_CONTROL.get()))
            .mapToInt(ItemStack::getCount)
            .sum();
    helper.assertTrue(masterControls == 1, "Zs'Skayr must always drop exactly one Master Control");
    helper.succeed();
  }

  /**
   * Equips the watch, uses the Master Control from the main hand and checks four effects: the
   * stack is consumed, the timeout is disabled, every alien is unlocked and the flag survives a
   * save/load round trip.
   */
  public static void masterControlUnlocksAliensAndDisablesTimeout(
      GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    ItemStack masterControl = new ItemStack(ItemInit.MASTER_CONTROL.get());
    player.setItemInHand(InteractionHand.MAIN_HAND, masterControl);

    var result = ItemInit.MASTER_CONTROL.get().use(player.level(), player, InteractionHand.MAIN_HAND);
    helper.assertTrue(result.getResult().consumesAction(), "Master Control activation was refused");
    helper.assertTrue(masterControl.isEmpty(), "Master Control was not consumed");

    var state = OmnitrixService.snapshot(player);
    helper.assertTrue(state.timeoutDisabled(), "Master Control did not disable the timeout");
    // Compared with every key in Aliens.DATA, so adding an alien definition widens what the Master
    // Control must unlock without editing this test.
    helper.assertTrue(
        state.unlockedAlienIds().containsAll(Aliens.DATA.all().keySet()),
        "Master Control did not unlock every alien");
    // heatblast is one of the unlocked ids, so transform is expected to succeed once the watch and
    // Master Control are applied.
    helper.assertTrue(
        OmnitrixService.transform(player, BenTenMod.getModIdAndName("heatblast")),
        "Master Control did not allow transformation");
    // An expiry of Long.MAX_VALUE means no finite game time reaches it.
    helper.assertTrue(
        OmnitrixService.snapshot(player).expiresAt() == Long.MAX_VALUE,
        "Master Control transformation still has a timeout");
    // tick's boolean is read as "reverted this tick" (as in omnitrixTimeoutReverts), so false even
    // at time Long.MAX_VALUE confirms the form never times out.
    helper.assertFalse(
        OmnitrixService.tick(player, Long.MAX_VALUE), "Master Control transformation expired");

    OmnitrixSavedData saved = OmnitrixSavedData.get(player.serverLevel());
    // save writes into a fresh CompoundTag and load builds a separate instance from it, so the
    // check covers serialisation and not just in-memory state.
    OmnitrixSavedData loaded = OmnitrixSavedData.load(saved.save(new CompoundTag()));
    helper.assertTrue(
        loaded.getOrCreate(player).timeoutDisabled(), "Master Control timeout flag did not persist");
    helper.succeed();
  }

  /**
   * No watch is equipped here, so the same use call must be refused, leave the stack at count 1
   * and leave the timeout flag unset.
   */
  public static void masterControlRequiresWatch(GameTestHelper helper, ServerPlayer player) {
    ItemStack masterControl = new ItemStack(ItemInit.MASTER_CONTROL.get());
    player.setItemInHand(InteractionHand.MAIN_HAND, masterControl);
    var result = ItemInit.MASTER_CONTROL.get().use(player.level(), player, InteractionHand.MAIN_HAND);
    helper.assertFalse(result.getResult().consumesAction(), "Master Control activated without an Omnitrix");
    helper.assertTrue(masterControl.getCount() == 1, "Master Control was consumed without a watch");
    helper.assertFalse(
        OmnitrixService.snapshot(player).timeoutDisabled(),
        "timeout was disabled without an equipped Omnitrix");
    helper.succeed();
  }

  /**
   * setBlock takes a position relative to the test structure, while Block.getDrops needs the
   * absolute world position, hence absolutePos.
   */
  public static void nullCrystalOreDropsCrystal(GameTestHelper helper) {
    BlockPos pos = new BlockPos(1, 2, 1);
    helper.setBlock(pos, BlockInit.NULL_CRYSTAL_ORE.get());
    BlockPos absolute = helper.absolutePos(pos);
    ItemStack ironPickaxe = new ItemStack(Items.IRON_PICKAXE);
    // Passes null for both the block entity and the breaking entity and an iron pickaxe as the
    // tool, so drop conditions that depend on the tool see a real pickaxe. Only the presence of at
    // least one crystal is checked.
    List<ItemStack> drops =
        Block.getDrops(
            BlockInit.NULL_CRYSTAL_ORE.get().defaultBlockState(),
            helper.getLevel(),
            absolute,
            null,
            null,
            ironPickaxe);
    helper.assertTrue(
        drops.stream().anyMatch(stack -> stack.is(ItemInit.NULL_CRYSTAL.get())),
        "Null Crystal Ore did not drop a Null Crystal");
    helper.succeed();
  }

  /**
   * Same lookup as the beacon test: the full id must resolve and its result must be the projector
   * item.
   */
  public static void nullVoidProjectorRecipeLoads(GameTestHelper helper) {
    Optional<? extends Recipe<?>> recipe =
        helper
            .getLevel()
            .getRecipeManager()
            .byKey(BenTenMod.getModIdAndName("null_void_projector"));
    helper.assertTrue(recipe.isPresent(), "Null Void Projector recipe is missing");
    if (recipe.isEmpty()) {
      return;
    }
    helper.assertTrue(
        recipe
            .orElseThrow()
            .getResultItem(helper.getLevel().registryAccess())
            .is(ItemInit.NULL_VOID_PROJECTOR.get()),
        "Null Void Projector recipe has the wrong result");
    helper.succeed();
  }

  public static void nullVoidFortressChestLoot(GameTestHelper helper) {
    LootTable table = lootTable(helper, "chests/null_void_fortress");
    helper.assertTrue(table != null, "Null Void fortress chest loot table is missing");
    if (table == null) {
      return;
    }

    // The CHEST parameter set requires only ORIGIN; Vec3.ZERO stands in for the chest position
    // because no chest is placed.
    LootParams params =
        new LootParams.Builder(helper.getLevel())
            .withParameter(LootContextParams.ORIGIN, Vec3.ZERO)
            .create(LootContextParamSets.CHEST);
    // A single roll must contain all three items, so the test only passes reliably if each one is
    // a guaranteed entry in the table rather than a weighted chance.
    List<ItemStack> drops = table.getRandomItems(params);
    helper.assertTrue(drops.stream().anyMatch(stack -> stack.is(ItemInit.NULL_CRYSTAL.get())),
        "Fortress chest loot is missing Null Crystals");
    helper.assertTrue(drops.stream().anyMatch(stack -> stack.is(ItemInit.INFINITUM.get())),
        "Fortress chest loot is missing Infinitum");
    helper.assertTrue(drops.stream().anyMatch(stack -> stack.is(Items.GOLDEN_APPLE)),
        "Fortress chest loot is missing golden apples");
    helper.succeed();
  }

  /**
   * Uses a fresh OmnitrixSavedData not tied to any level and a random UUID, so it needs no player
   * or world. Sequence: schedule at 6000, reload, reject a second schedule at 9000, complete,
   * reload, then reject both a second completion and a new schedule at 12000.
   */
  public static void hunterSpawnSchedulePersistsAndIsOneShot(GameTestHelper helper) {
    UUID playerId = UUID.randomUUID();
    OmnitrixSavedData data = new OmnitrixSavedData();
    helper.assertTrue(data.scheduleHunterSpawn(playerId, 6_000L), "first hunter spawn schedule was rejected");

    // Each reload goes through save and load, so both the pending time and the spawned flag are
    // checked as persisted values.
    OmnitrixSavedData reloaded = OmnitrixSavedData.load(data.save(new CompoundTag()));
    // The reloaded value must be the original 6000, not a recomputed time.
    helper.assertTrue(reloaded.hunterSpawnAt(playerId) == 6_000L, "hunter spawn schedule did not persist");
    helper.assertFalse(
        reloaded.scheduleHunterSpawn(playerId, 9_000L), "player received a duplicate hunter schedule");

    helper.assertTrue(reloaded.completeHunterSpawn(playerId), "first hunter spawn completion was rejected");
    OmnitrixSavedData afterSpawn = OmnitrixSavedData.load(reloaded.save(new CompoundTag()));
    helper.assertTrue(afterSpawn.hasSpawnedHunter(playerId), "hunter spawned flag did not persist");
    helper.assertFalse(
        afterSpawn.completeHunterSpawn(playerId), "player spawned more than one bounty hunter");
    helper.assertFalse(
        afterSpawn.scheduleHunterSpawn(playerId, 12_000L), "completed hunter schedule was recreated");
    helper.succeed();
  }

  /**
   * Recreates a player who is equipped but has no hunter schedule by calling equip on the stored
   * state directly, bypassing the watch item. A negative hunterSpawnAt is treated here as "no
   * schedule".
   */
  public static void equippedPlayerMigrationSchedulesKraab(GameTestHelper helper, ServerPlayer player) {
    OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
    helper.assertTrue(
        data.getOrCreate(player).equip(), "could not set up an equipped player without a hunter schedule");
    helper.assertTrue(
        data.hunterSpawnAt(player.getUUID()) < 0L, "test player unexpectedly has a pending hunter schedule");

    OmnitrixService.onJoin(player);
    // Time is read from the overworld, not the player's level. The accepted window of now + 2400
    // to now + 6000 ticks is 2 to 5 minutes at 20 ticks per second.
    long now = player.serverLevel().getServer().overworld().getGameTime();
    long scheduledAt = data.hunterSpawnAt(player.getUUID());
    helper.assertTrue(
        scheduledAt >= now + 2_400L && scheduledAt <= now + 6_000L,
        "login migration did not schedule the Kraab hunter");

    // A second join must leave the first schedule unchanged, so the exact earlier value is
    // compared.
    OmnitrixService.onJoin(player);
    helper.assertTrue(
        data.hunterSpawnAt(player.getUUID()) == scheduledAt,
        "login migration replaced an existing hunter schedule");
    helper.succeed();
  }

  /**
   * Builds a ResourceLocation in the "bentenmod" namespace from the given path and asks the
   * server's loot data for the table; callers check for a null result before using it.
   */
  private static LootTable lootTable(GameTestHelper helper, String lootPath) {
    return helper.getLevel().getServer().getLootData()
        .getElement(new LootDataId<>(LootDataType.TABLE, new ResourceLocation("bentenmod", lootPath)));
  }

  /**
   * The ENTITY parameter set requires THIS_ENTITY, ORIGIN and DAMAGE_SOURCE, and
   * LootParams.Builder.create throws if a required one is missing. No killer or player is
   * supplied, so entries conditioned on a player kill do not match in these rolls.
   */
  private static List<ItemStack> entityLoot(GameTestHelper helper, Mob entity, LootTable table) {
    LootParams params =
        new LootParams.Builder(helper.getLevel())
            .withParameter(LootContextParams.THIS_ENTITY, entity)
            .withParameter(LootContextParams.ORIGIN, entity.position())
            .withParameter(LootContextParams.DAMAGE_SOURCE, entity.damageSources().generic())
            .create(LootContextParamSets.ENTITY);
    return table.getRandomItems(params);
  }

  /**
   * Each key in OVERWORLD_ORES and NETHER_ORES is checked, plus the two Null Void placed features;
   * the message names the first missing key's location.
   */
  public static void oreFeaturesLoaded(GameTestHelper helper) {
    Registry<PlacedFeature> placed =
        helper.getLevel().registryAccess().registryOrThrow(Registries.PLACED_FEATURE);
    Stream.concat(ModOrePlacements.OVERWORLD_ORES.stream(), ModOrePlacements.NETHER_ORES.stream())
        .forEach(
            key ->
                helper.assertTrue(
                    placed.containsKey(key), "missing placed feature " + key.location()));
    helper.assertTrue(placed.containsKey(NullVoidWorldgen.NULL_CRYSTAL_ORE_PLACED),
        "Null Void crystal ore placed feature is missing");
    helper.assertTrue(placed.containsKey(NullVoidWorldgen.FORTRESS_PLACED),
        "Null Void fortress placed feature is missing");
    helper.succeed();
  }

  /**
   * Two different registries are checked: the feature type in the static
   * BuiltInRegistries.FEATURE, and its placed feature in the level's datapack-driven registry.
   * Both must exist for the crash site to generate.
   */
  public static void omnitrixCrashSiteFeatureRegistered(GameTestHelper helper) {
    Registry<PlacedFeature> placed =
        helper.getLevel().registryAccess().registryOrThrow(Registries.PLACED_FEATURE);
    var featureId = BenTenMod.getModIdAndName("omnitrix_crash_site");
    helper.assertTrue(
        BuiltInRegistries.FEATURE.containsKey(featureId),
        "Omnitrix crash-site feature is not registered");
    helper.assertTrue(
        placed.containsKey(OmnitrixCrashSiteWorldgen.PLACED_FEATURE),
        "Omnitrix crash-site placed feature is missing");
    helper.succeed();
  }

  public static void omnitrixPodDropsWatch(GameTestHelper helper) {
    BlockPos pos = new BlockPos(1, 2, 1);
    helper.setBlock(pos, BlockInit.OMNITRIX_POD.get());
    // Uses ItemStack.EMPTY as the tool, so the drop must come out without any tool. Exactly one
    // returned stack is allowed, and it must be the watch.
    List<ItemStack> drops =
        Block.getDrops(
            BlockInit.OMNITRIX_POD.get().defaultBlockState(), helper.getLevel(), pos, null, null, ItemStack.EMPTY);
    helper.assertTrue(
        drops.size() == 1 && drops.get(0).is(ItemInit.OMNITRIX_WATCH.get()),
        "Omnitrix pod must drop exactly one watch");
    helper.succeed();
  }

  /**
   * Scans every recipe of the custom crafter type instead of looking one up by id, so the test
   * passes whatever id the watch recipe has.
   */
  public static void omnitrixCrafterWatchRecipeLoaded(GameTestHelper helper) {
    List<IOmnitrixCraftingRecipe> recipes =
        helper
            .getLevel()
            .getRecipeManager()
            .getAllRecipesFor(RecipeTypeInit.OMNITRIX_CRAFTER_TYPE.get());
    boolean watchRecipeLoaded =
        recipes.stream()
            .anyMatch(
                recipe ->
                    recipe
                        .getResultItem(helper.getLevel().registryAccess())
                        .is(ItemInit.OMNITRIX_WATCH.get()));
    helper.assertTrue(watchRecipeLoaded, "Omnitrix watch recipe is missing from the Omnitrix Crafter");
    helper.succeed();
  }

  /**
   * Setup shared by the scan tests: watch equipped, main hand emptied and the player sneaking
   * before scanEntity is called directly with the spawned wolf.
   */
  public static void omnitrixScanUnlocksWildmutt(GameTestHelper helper, ServerPlayer player) {
    Wolf wolf = helper.spawn(EntityType.WOLF, new BlockPos(1, 2, 1));
    equipWithWatch(player);
    player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    player.setShiftKeyDown(true);
    var wildmutt = BenTenMod.getModIdAndName("wildmutt");

    // consumesAction on the result shows the scan was accepted; the unlock itself is read back
    // through a fresh snapshot.
    var result = OmnitrixInteractions.scanEntity(player, wolf);
    helper.assertTrue(result.consumesAction(), "wolf scan was not accepted");
    helper.assertTrue(
        OmnitrixService.snapshot(player).unlockedAlienIds().contains(wildmutt),
        "scanning a wolf did not unlock Wildmutt");
    helper.succeed();
  }

  /**
   * Scans the same wolf twice in a row, then counts matching ids instead of using contains, so a
   * duplicate entry in the unlocked collection would give 2 and fail.
   */
  public static void omnitrixRepeatScanIsSafe(GameTestHelper helper, ServerPlayer player) {
    Wolf wolf = helper.spawn(EntityType.WOLF, new BlockPos(1, 2, 1));
    equipWithWatch(player);
    player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    player.setShiftKeyDown(true);
    var wildmutt = BenTenMod.getModIdAndName("wildmutt");
    OmnitrixInteractions.scanEntity(player, wolf);
    OmnitrixInteractions.scanEntity(player, wolf);

    long unlockCount =
        OmnitrixService.snapshot(player).unlockedAlienIds().stream()
            .filter(wildmutt::equals)
            .count();
    helper.assertTrue(unlockCount == 1L, "repeat scan duplicated the Wildmutt unlock");
    helper.succeed();
  }

  /**
   * Checks the two scan guards in order, first without a watch and then while transformed; in both
   * cases the scan must be refused and Wildmutt must stay locked.
   */
  public static void omnitrixScanRequiresEquippedAndUntransformedPlayer(
      GameTestHelper helper, ServerPlayer player) {
    Wolf wolf = helper.spawn(EntityType.WOLF, new BlockPos(1, 2, 1));
    var wildmutt = BenTenMod.getModIdAndName("wildmutt");
    var heatblast = BenTenMod.getModIdAndName("heatblast");

    OmnitrixService.snapshot(player);
    player.setShiftKeyDown(true);
    var unequipped = OmnitrixInteractions.scanEntity(player, wolf);
    helper.assertFalse(unequipped.consumesAction(), "scan succeeded without an equipped watch");
    helper.assertFalse(
        OmnitrixService.snapshot(player).unlockedAlienIds().contains(wildmutt),
        "Wildmutt unlocked without an equipped watch");

    // Equipping, emptying the hand and transforming leave being transformed as the only reason for
    // the second scan to be refused.
    equipWithWatch(player);
    player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    helper.assertTrue(
        OmnitrixService.transform(player, heatblast), "could not transform player for scan guard check");
    var transformed = OmnitrixInteractions.scanEntity(player, wolf);
    helper.assertFalse(transformed.consumesAction(), "transformed player scanned DNA");
    helper.assertFalse(
        OmnitrixService.snapshot(player).unlockedAlienIds().contains(wildmutt),
        "Wildmutt unlocked while transformed");
    helper.succeed();
  }

  public static void omnitrixScanBuddingAmethystUnlocksDiamondhead(
      GameTestHelper helper, ServerPlayer player) {
    BlockPos pos = new BlockPos(1, 2, 1);
    helper.setBlock(pos, Blocks.BUDDING_AMETHYST);
    equipWithWatch(player);
    player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    player.setShiftKeyDown(true);
    BlockPos absolute = helper.absolutePos(pos);

    // scanBlock takes a BlockState, read from the absolute position of the block set just above.
    var result = OmnitrixInteractions.scanBlock(player, helper.getLevel().getBlockState(absolute));
    var diamondhead = BenTenMod.getModIdAndName("diamondhead");
    helper.assertTrue(result.consumesAction(), "budding amethyst scan was not accepted");
    helper.assertTrue(
        OmnitrixService.snapshot(player).unlockedAlienIds().contains(diamondhead),
        "scanning budding amethyst did not unlock Diamondhead");
    helper.succeed();
  }

  /**
   * Checks only that a recipe with the ruby_block id exists, not its result.
   */
  public static void recipesLoaded(GameTestHelper helper) {
    RecipeManager recipes = helper.getLevel().getRecipeManager();
    helper.assertTrue(
        recipes.byKey(BenTenMod.getModIdAndName("ruby_block")).isPresent(),
        "ruby_block recipe is missing");
    helper.succeed();
  }

  public static void omnitrixCrafterPlaces(GameTestHelper helper) {
    BlockPos pos = new BlockPos(1, 2, 1);
    // setBlock and assertBlockPresent both take the relative position, so the check reads back the
    // block that was just placed.
    helper.setBlock(pos, BlockInit.OmnitrixCrafter.get());
    helper.assertBlockPresent(BlockInit.OmnitrixCrafter.get(), pos);
    helper.succeed();
  }

  /**
   * The ten listed ids must be present, but extra aliens are allowed. The other two checks cover
   * every loaded definition: exactly three unlocked by default, and each one must have a power.
   */
  public static void aliensLoaded(GameTestHelper helper) {
    Map<ResourceLocation, AlienDefinition> aliens = Aliens.DATA.all();
    List.of(
            "heatblast",
            "wildmutt",
            "diamondhead",
            "xlr8",
            "greymatter",
            "fourarms",
            "stinkfly",
            "ripjaws",
            "upgrade",
            "ghostfreak")
        .forEach(
            id ->
                helper.assertTrue(aliens.containsKey(BenTenMod.getModIdAndName(id)),
                    "alien missing: " + id));
    long starters = aliens.values().stream().filter(a -> a.unlockedByDefault()).count();
    // An exact count, so marking a fourth alien as a starter fails the test.
    helper.assertTrue(starters == 3L, "expected 3 starter aliens, found " + starters);
    aliens.forEach(
        (id, definition) ->
            helper.assertTrue(
                definition.power().isPresent(), "alien has no active power: " + id));
    helper.succeed();
  }

  /**
   * Runs on a standalone PlayerAnimationStateCache with no server involved. Expected windows are
   * the bind tick plus 20: a first bind at tick 100 gives 120 and at tick 500 gives 520.
   */
  public static void alienTransformAnimationIsPerPlayer(GameTestHelper helper) {
    PlayerAnimationStateCache states = new PlayerAnimationStateCache();
    UUID firstPlayer = UUID.fromString("00000000-0000-0000-0000-000000000001");
    UUID secondPlayer = UUID.fromString("00000000-0000-0000-0000-000000000002");
    var heatblast = BenTenMod.getModIdAndName("heatblast");

    var first = states.bind(firstPlayer, heatblast, 1_000L, 100);
    var second = states.bind(secondPlayer, heatblast, 2_000L, 500);
    // Rebinding the first player with the same alien at tick 101 must keep 120 rather than restart
    // at 121, even with another player bound in between.
    var firstAfterInterleavedRender = states.bind(firstPlayer, heatblast, 1_000L, 101);

    helper.assertTrue(
        first.transformUntilTick() == 120, "first player's transform window was not initialized from their tick");
    helper.assertTrue(
        second.transformUntilTick() == 520,
        "second player inherited the first player's transform window");
    helper.assertTrue(
        firstAfterInterleavedRender.transformUntilTick() == 120,
        "rendering another player restarted the first player's transform animation");
    // The window is end-exclusive: tick 119 is still transforming and tick 120 is not.
    helper.assertTrue(
        firstAfterInterleavedRender.isTransforming(119),
        "first player's transform animation ended too early");
    helper.assertFalse(
        firstAfterInterleavedRender.isTransforming(120),
        "first player's transform animation did not end on time");

    // A different alien for the second player at tick 501 starts a new window ending at 521, and
    // the first player's 120 must stay unchanged.
    var nextForm =
        states.bind(secondPlayer, BenTenMod.getModIdAndName("wildmutt"), 3_000L, 501);
    helper.assertTrue(
        nextForm.transformUntilTick() == 521,
        "a player's new form did not start a new transform animation");
    helper.assertTrue(
        firstAfterInterleavedRender.transformUntilTick() == 120,
        "changing the second player's form altered the first player's animation");
    helper.succeed();
  }

  /**
   * Order matters: the initial snapshot is taken before equipping, then transform and revert must
   * both fail without a watch. After equipping, a locked alien (diamondhead) is refused and a
   * starter (heatblast) is accepted.
   */
  public static void omnitrixTransformIsServerValidated(
      GameTestHelper helper, ServerPlayer player) {
    var heatblast = BenTenMod.getModIdAndName("heatblast");
    var diamondhead = BenTenMod.getModIdAndName("diamondhead");
    OmnitrixSnapshot initial = OmnitrixService.snapshot(player);
    // Exactly three unlocked ids on a fresh state, matching the three starter aliens counted in
    // aliensLoaded.
    helper.assertTrue(
        initial.unlockedAlienIds().size() == 3,
        "new Omnitrix must start with exactly three unlocked aliens");
    helper.assertFalse(
        OmnitrixService.transform(player, heatblast),
        "transformation succeeded without an equipped watch");
    helper.assertFalse(OmnitrixService.revert(player), "revert succeeded without an equipped watch");

    equipWithWatch(player);

    helper.assertFalse(
        OmnitrixService.transform(player, diamondhead), "server accepted a locked alien");
    helper.assertTrue(
        OmnitrixService.transform(player, heatblast),
        "server rejected an unlocked alien with an equipped watch");
    OmnitrixSnapshot transformed = OmnitrixService.snapshot(player);
    helper.assertTrue(heatblast.equals(transformed.currentAlien()), "current alien was not persisted");
    helper.assertTrue(transformed.expiresAt() > 0L, "transformation has no timeout");
    // 0.7 by 2.1 is the size the test expects from Heatblast's definition; the 0.01 tolerance
    // absorbs floating-point error in the bounding box.
    helper.assertTrue(
        Math.abs(player.getBoundingBox().getXsize() - 0.7D) < 0.01D,
        "Heatblast width from JSON was not applied");
    helper.assertTrue(
        Math.abs(player.getBoundingBox().getYsize() - 2.1D) < 0.01D,
        "Heatblast height from JSON was not applied");
    // Abilities are checked only after an explicit AbilityTicker.tick, so fire resistance and
    // flight must appear in that call and not during transform.
    AbilityTicker.tick(player);
    helper.assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE), "Heatblast ability was not activated");
    helper.assertTrue(player.getAbilities().mayfly, "Heatblast flight ability was not activated");
    // forget and revert run at the end so the player does not keep Heatblast's form, effects and
    // flight past this test.
    AbilityTicker.forget(player);
    OmnitrixService.revert(player);
    helper.succeed();
  }

  /**
   * Ticking at exactly expiresAt must revert, so the expiry tick itself counts as expired.
   */
  public static void omnitrixTimeoutReverts(GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    var heatblast = BenTenMod.getModIdAndName("heatblast");
    helper.assertTrue(OmnitrixService.transform(player, heatblast), "could not start Heatblast for timeout check");
    AbilityTicker.tick(player);
    OmnitrixSnapshot state = OmnitrixService.snapshot(player);
    helper.assertTrue(OmnitrixService.tick(player, state.expiresAt()), "expired transformation did not revert");
    // A second ability tick after the revert must remove fire resistance and flight. The width
    // must go back to 0.6, the vanilla player width.
    AbilityTicker.tick(player);
    helper.assertTrue(OmnitrixService.snapshot(player).currentAlien() == null, "expired form is still active");
    helper.assertFalse(player.hasEffect(MobEffects.FIRE_RESISTANCE), "expired Heatblast still grants fire resistance");
    helper.assertFalse(player.getAbilities().mayfly, "expired Heatblast still grants flight");
    helper.assertTrue(
        Math.abs(player.getBoundingBox().getXsize() - 0.6D) < 0.01D,
        "player width did not return after timeout");
    AbilityTicker.forget(player);
    helper.succeed();
  }

  public static void heatblastPowerSpawnsFireball(GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    helper.assertTrue(
        OmnitrixService.transform(player, BenTenMod.getModIdAndName("heatblast")),
        "Heatblast transformation failed");
    helper.assertTrue(OmnitrixService.usePower(player), "Heatblast power did not activate");
    // Searches for small fireballs in the player's bounding box grown by 16 blocks in each
    // direction, so a fireball still near the player right after the power use is found.
    helper.assertTrue(
        !player.level().getEntitiesOfClass(SmallFireball.class,
            player.getBoundingBox().inflate(16.0D)).isEmpty(),
        "Heatblast power did not spawn a Small Fireball");
    helper.succeed();
  }

  /**
   * Two usePower calls in the same test step; the second must be refused, so any cooldown longer
   * than zero ticks passes.
   */
  public static void alienPowerCooldownBlocksImmediateUse(
      GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    helper.assertTrue(
        OmnitrixService.transform(player, BenTenMod.getModIdAndName("heatblast")),
        "Heatblast transformation failed");
    helper.assertTrue(OmnitrixService.usePower(player), "first power use was refused");
    helper.assertFalse(OmnitrixService.usePower(player), "power cooldown allowed a second immediate use");
    helper.succeed();
  }

  public static void creativeCanTransformWithoutUnlocking(
      GameTestHelper helper, ServerPlayer player) {
    // instabuild is the vanilla creative building flag, set directly here without changing the
    // game mode.
    player.getAbilities().instabuild = true;
    equipWithWatch(player);
    var diamondhead = BenTenMod.getModIdAndName("diamondhead");
    // The stored state is fetched once and checked before and after transforming: a creative
    // transform into a locked alien must leave isUnlocked false, while the snapshot lists every
    // alien.
    var state = OmnitrixSavedData.get(player.serverLevel()).getOrCreate(player);
    helper.assertFalse(state.isUnlocked(diamondhead), "test alien was already unlocked");

    helper.assertTrue(
        OmnitrixService.transform(player, diamondhead), "creative player could not select a locked alien");
    helper.assertFalse(
        state.isUnlocked(diamondhead), "creative selection persisted a permanent unlock");
    helper.assertTrue(
        OmnitrixService.snapshot(player).unlockedAlienIds().contains(diamondhead),
        "creative dial snapshot did not include every alien");
    helper.succeed();
  }

  public static void timeoutStartsRechargeAndBlocksTransform(
      GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    var heatblast = BenTenMod.getModIdAndName("heatblast");
    helper.assertTrue(OmnitrixService.transform(player, heatblast), "Heatblast transformation failed");
    // Ticking at the stored expiry forces the timeout revert; the recharge end must then lie
    // strictly after that tick, and a new transform must be refused.
    long expiresAt = OmnitrixService.snapshot(player).expiresAt();
    helper.assertTrue(OmnitrixService.tick(player, expiresAt), "timeout did not force a revert");

    OmnitrixSnapshot state = OmnitrixService.snapshot(player);
    helper.assertTrue(state.rechargeUntil() > expiresAt, "timeout did not start the recharge window");
    helper.assertFalse(OmnitrixService.transform(player, heatblast), "transformation started during recharge");
    helper.succeed();
  }

  public static void manualRevertSkipsRecharge(GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    helper.assertTrue(
        OmnitrixService.transform(player, BenTenMod.getModIdAndName("heatblast")),
        "Heatblast transformation failed");
    // A manual revert must leave rechargeUntil at 0, unlike the timeout path above.
    helper.assertTrue(OmnitrixService.revert(player), "manual revert failed");
    helper.assertTrue(
        OmnitrixService.snapshot(player).rechargeUntil() == 0L,
        "manual revert started a recharge window");
    helper.succeed();
  }

  public static void deathRevertsToHuman(GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    helper.assertTrue(
        OmnitrixService.transform(player, BenTenMod.getModIdAndName("heatblast")),
        "Heatblast transformation failed");
    // The boolean passed to onRespawn is true for a return from the End (the form is kept) and
    // false for a respawn after death (the form is cleared), as the messages describe.
    helper.assertTrue(
        OmnitrixService.onRespawn(player, true).currentAlien() != null,
        "returning from the End reverted the player");
    helper.assertTrue(
        OmnitrixService.onRespawn(player, false).currentAlien() == null,
        "respawning after death kept the alien form");
    helper.succeed();
  }

  /**
   * Sequence: time out into recharge, apply the Master Control, confirm the recharge is cleared,
   * transform again, then tick 72000 ticks (one hour at 20 ticks per second) later and confirm the
   * form is still there with no recharge.
   */
  public static void masterControlHasNoRecharge(GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    helper.assertTrue(
        OmnitrixService.transform(player, BenTenMod.getModIdAndName("heatblast")),
        "pre-Master Control transformation failed");
    long expiresAt = OmnitrixService.snapshot(player).expiresAt();
    // The return value is not checked here; the rechargeUntil assertion just below confirms the
    // timeout took effect.
    OmnitrixService.tick(player, expiresAt);
    helper.assertTrue(OmnitrixService.snapshot(player).rechargeUntil() > 0L, "test did not enter recharge");

    helper.assertTrue(OmnitrixService.applyMasterControl(player), "Master Control could not be applied");
    helper.assertTrue(
        OmnitrixService.snapshot(player).rechargeUntil() == 0L,
        "Master Control did not clear active recharge");
    helper.assertTrue(
        OmnitrixService.transform(player, BenTenMod.getModIdAndName("heatblast")),
        "Master Control player could not transform");

    long now = player.serverLevel().getServer().overworld().getGameTime();
    helper.assertFalse(
        OmnitrixService.tick(player, now + 72_000L), "Master Control transformation timed out");
    OmnitrixSnapshot state = OmnitrixService.snapshot(player);
    helper.assertTrue(state.timeoutDisabled(), "Master Control did not disable timeout");
    helper.assertTrue(state.currentAlien() != null, "Master Control form was reverted");
    helper.assertTrue(state.rechargeUntil() == 0L, "Master Control player received a recharge window");
    helper.succeed();
  }

  public static void guideIsGivenOnceOnJoin(GameTestHelper helper, ServerPlayer player) {
    // onJoin is called twice. guideCount must be exactly 1 after each call, so a second copy, even
    // one stacked into the same slot, fails.
    OmnitrixService.onJoin(player);
    helper.assertTrue(guideCount(player) == 1, "first join did not give the field guide");
    OmnitrixService.onJoin(player);
    helper.assertTrue(guideCount(player) == 1, "field guide was given again on join");

    // The stored guideGiven flag is also checked, because the inventory count alone would not show
    // what a later join will see.
    var state = OmnitrixSavedData.get(player.serverLevel()).getOrCreate(player);
    helper.assertTrue(state.guideGiven(), "field guide delivery flag was not saved");
    helper.succeed();
  }

  public static void omnitrixWatchEquipsAndConsumes(GameTestHelper helper, ServerPlayer player) {
    ItemStack watch = new ItemStack(ItemInit.OMNITRIX_WATCH.get());
    player.setItemInHand(InteractionHand.MAIN_HAND, watch);
    // Goes through the real item use path rather than equipWithWatch, and checks the equip, the
    // consumed stack and the hunter schedule with the same 2400 to 6000 tick window as the login
    // migration test.
    ItemInit.OMNITRIX_WATCH.get().use(player.level(), player, InteractionHand.MAIN_HAND);

    helper.assertTrue(OmnitrixService.isEquipped(player), "watch use did not equip the Omnitrix");
    helper.assertTrue(watch.isEmpty(), "equipping did not consume the watch");
    long scheduledAt =
        OmnitrixSavedData.get(player.serverLevel()).hunterSpawnAt(player.getUUID());
    long now = player.serverLevel().getServer().overworld().getGameTime();
    helper.assertTrue(
        scheduledAt >= now + 2_400L && scheduledAt <= now + 6_000L,
        "first Omnitrix bind did not schedule a hunter 2\u20135 minutes later");
    helper.succeed();
  }

  public static void omnitrixSecondUseDoesNotConsume(GameTestHelper helper, ServerPlayer player) {
    // With the watch already equipped, a second watch used from the main hand must keep count 1.
    equipWithWatch(player);
    ItemStack secondWatch = new ItemStack(ItemInit.OMNITRIX_WATCH.get());
    player.setItemInHand(InteractionHand.MAIN_HAND, secondWatch);
    ItemInit.OMNITRIX_WATCH.get().use(player.level(), player, InteractionHand.MAIN_HAND);
    helper.assertTrue(secondWatch.getCount() == 1, "second Omnitrix use consumed another watch");
    helper.succeed();
  }

  public static void omnitrixEquippedStateRoundTrips(GameTestHelper helper, ServerPlayer player) {
    equipWithWatch(player);
    OmnitrixSavedData data = OmnitrixSavedData.get(player.serverLevel());
    // Encodes and decodes through a fresh CompoundTag, so the equipped flag has to survive
    // serialisation.
    CompoundTag encoded = data.save(new CompoundTag());
    OmnitrixSavedData decoded = OmnitrixSavedData.load(encoded);
    helper.assertTrue(
        decoded.isEquipped(player.getUUID()), "equipped state was lost during SavedData encode/decode");

    // Builds by hand a save whose "players" list holds one entry with only a "player" UUID and no
    // equipped key; loading it must give an unequipped player.
    CompoundTag legacyPlayer = new CompoundTag();
    legacyPlayer.putUUID("player", player.getUUID());
    ListTag legacyPlayers = new ListTag();
    legacyPlayers.add(legacyPlayer);
    CompoundTag legacySave = new CompoundTag();
    legacySave.put("players", legacyPlayers);
    helper.assertFalse(
        OmnitrixSavedData.load(legacySave).isEquipped(player.getUUID()),
        "a legacy save without equipped defaulted to true");
    helper.succeed();
  }

  /**
   * Puts on all four Heatblast pieces, ticks and expects fire resistance and flight; then removes
   * only the boots and ticks again, expecting flight to go. Fire resistance is not rechecked after
   * the boots come off.
   */
  public static void heatblastSetGrantsAndRevokesFlight(GameTestHelper helper, ServerPlayer player) {
    reset(player);
    equip(
        player,
        ItemInit.HEATBLAST_HELMET,
        ItemInit.HEATBLAST_CHESTPLATE,
        ItemInit.HEATBLAST_LEGGINGS,
        ItemInit.HEATBLAST_BOOTS);

    AbilityTicker.tick(player);
    helper.assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE), "no fire resistance");
    helper.assertTrue(player.getAbilities().mayfly, "flight not granted");

    player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
    AbilityTicker.tick(player);
    helper.assertFalse(player.getAbilities().mayfly, "flight not removed with the armour");

    AbilityTicker.forget(player);
    helper.succeed();
  }

  /**
   * Full Four Arms set, one ability tick, and Strength must be present afterwards.
   */
  public static void fourArmsSetWorks(GameTestHelper helper, ServerPlayer player) {
    reset(player);
    equip(
        player,
        ItemInit.FOURARMS_HELMET,
        ItemInit.FOURARMS_CHESTPLATE,
        ItemInit.FOURARMS_LEGGINGS,
        ItemInit.FOURARMS_BOOTS);

    AbilityTicker.tick(player);
    helper.assertTrue(
        player.hasEffect(MobEffects.DAMAGE_BOOST), "no strength from Four Arms set");

    AbilityTicker.forget(player);
    helper.succeed();
  }

  /**
   * Only the legendary helmet is worn after reset, so every other slot is empty when the single
   * tick runs.
   */
  public static void legendaryNeedsFullSet(GameTestHelper helper, ServerPlayer player) {
    reset(player);
    // A single legendary helmet must not grant the set bonus.
    player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ItemInit.LEGENDARY_HELMET.get()));

    AbilityTicker.tick(player);
    helper.assertFalse(
        player.hasEffect(MobEffects.DAMAGE_BOOST), "legendary bonus from a single piece");

    AbilityTicker.forget(player);
    helper.succeed();
  }

  /**
   * Empties every equipment slot (hands and armour), removes all effects and calls
   * AbilityTicker.forget, so each armour test starts from a bare player; those tests also call
   * forget before succeeding.
   */
  private static void reset(ServerPlayer player) {
    for (EquipmentSlot slot : EquipmentSlot.values()) {
      player.setItemSlot(slot, ItemStack.EMPTY);
    }
    player.removeAllEffects();
    AbilityTicker.forget(player);
  }

  /**
   * Puts a new watch in the main hand and uses it through the item, so equipping goes through the
   * same path a player would take; the stack is returned to the caller.
   */
  private static ItemStack equipWithWatch(ServerPlayer player) {
    ItemStack watch = new ItemStack(ItemInit.OMNITRIX_WATCH.get());
    player.setItemInHand(InteractionHand.MAIN_HAND, watch);
    ItemInit.OMNITRIX_WATCH.get().use(player.level(), player, InteractionHand.MAIN_HAND);
    return watch;
  }

  /**
   * Sums stack counts over every slot up to getContainerSize, which includes armour and offhand,
   * so one stack of two guides counts as 2.
   */
  private static int guideCount(ServerPlayer player) {
    int count = 0;
    for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
      ItemStack stack = player.getInventory().getItem(slot);
      if (stack.is(ItemInit.OMNITRIX_GUIDE.get())) {
        count += stack.getCount();
      }
    }
    return count;
  }

  /**
   * Pieces map in order onto HEAD, CHEST, LEGS and FEET. Fewer than four leave the remaining slots
   * untouched; more than four would index past the slots array and throw.
   */
  @SafeVarargs
  private static void equip(
      ServerPlayer player, RegistryObject<? extends Item>... pieces) {
    EquipmentSlot[] slots = {
      EquipmentSlot.HEAD,
      EquipmentSlot.CHEST,
      EquipmentSlot.LEGS,
      EquipmentSlot.FEET
    };
    for (int i = 0; i < pieces.length; i++) {
      player.setItemSlot(slots[i], new ItemStack(pieces[i].get()));
    }
  }
}
