/*
 * Each test method is exposed through Fabric's GameTest interface. Every method carries the
 * class_6302 annotation with the shared "fabric-gametest-api-v1:empty" template. Each one forwards
 * its class_4516 argument to the static method of the same name in GameTestChecks, so the
 * assertions live there and this class holds only the wiring. Checks that need a server player get
 * one from player, created on the spot with the test's own method name. The rest receive only h.
 * The class has no fields, so nothing carries over from one test to another here.
 */
package io.github.ralrovel.bentenmod.gametest;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.gametest.v1.FabricGameTest;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.minecraft.class_6302;

/** Fabric-native GameTests. Each delegates to GameTestChecks, using a fake player where needed. */
public class FabricGameTests implements FabricGameTest {

  /**
   * Every test in this class names the same template, so none depends on prebuilt blocks. Anything
   * a check needs must be placed or spawned by GameTestChecks itself. Changing one annotation's
   * template string affects only that test.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void crabHasAttributes(class_4516 h) {
    GameTestChecks.crabHasAttributes(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void vilgaxHasAttributes(class_4516 h) {
    GameTestChecks.vilgaxHasAttributes(h);
  }

  /**
   * No player is passed, so this check works only from h. It must bring its own entity to a health
   * value to reach the phase change.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void vilgaxSwitchesPhaseAtHalfHealth(class_4516 h) {
    GameTestChecks.vilgaxSwitchesPhaseAtHalfHealth(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void kraabLootDropsClaw(class_4516 h) {
    GameTestChecks.kraabLootDropsClaw(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void vilgaxLootDropsCore(class_4516 h) {
    GameTestChecks.vilgaxLootDropsCore(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void vilgaxBeaconRecipeLoads(class_4516 h) {
    GameTestChecks.vilgaxBeaconRecipeLoads(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void nullVoidWorldgenDataLoaded(class_4516 h) {
    GameTestChecks.nullVoidWorldgenDataLoaded(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void zsSkayrAttributesAndLoot(class_4516 h) {
    GameTestChecks.zsSkayrAttributesAndLoot(h);
  }

  /**
   * The profile name given to player matches this method's name. This lets a log line from the
   * fake player be traced back to the test that made it.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void masterControlUnlocksAliensAndDisablesTimeout(class_4516 h) {
    GameTestChecks.masterControlUnlocksAliensAndDisablesTimeout(
        h, player(h, "masterControlUnlocksAliensAndDisablesTimeout"));
  }

  /**
   * This check gets a fresh player of its own, separate from the one used by the master-control
   * unlock test above. State that one test leaves on its player is therefore not seen by the
   * other.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void masterControlRequiresWatch(class_4516 h) {
    GameTestChecks.masterControlRequiresWatch(h, player(h, "masterControlRequiresWatch"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void nullCrystalOreDropsCrystal(class_4516 h) {
    GameTestChecks.nullCrystalOreDropsCrystal(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void nullVoidProjectorRecipeLoads(class_4516 h) {
    GameTestChecks.nullVoidProjectorRecipeLoads(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void nullVoidFortressChestLoot(class_4516 h) {
    GameTestChecks.nullVoidFortressChestLoot(h);
  }

  /**
   * No player is passed, so any scheduling state this check reads or writes must come from the
   * level reached through h.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void hunterSpawnSchedulePersistsAndIsOneShot(class_4516 h) {
    GameTestChecks.hunterSpawnSchedulePersistsAndIsOneShot(h);
  }

  /**
   * Unlike the scheduling check above, this one receives a player. The path it exercises starts
   * from a player rather than from h alone.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void equippedPlayerMigrationSchedulesKraab(class_4516 h) {
    GameTestChecks.equippedPlayerMigrationSchedulesKraab(
        h, player(h, "equippedPlayerMigrationSchedulesKraab"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void oreFeaturesLoaded(class_4516 h) {
    GameTestChecks.oreFeaturesLoaded(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixCrashSiteFeatureRegistered(class_4516 h) {
    GameTestChecks.omnitrixCrashSiteFeatureRegistered(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixPodDropsWatch(class_4516 h) {
    GameTestChecks.omnitrixPodDropsWatch(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixCrafterWatchRecipeLoaded(class_4516 h) {
    GameTestChecks.omnitrixCrafterWatchRecipeLoaded(h);
  }

  /**
   * Each scan test asks player for a new profile. A wildmutt unlock here cannot make the
   * repeat-scan or diamondhead tests pass by accident.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixScanUnlocksWildmutt(class_4516 h) {
    GameTestChecks.omnitrixScanUnlocksWildmutt(h, player(h, "omnitrixScanUnlocksWildmutt"));
  }

  /**
   * This check takes its own new player, so any repeat it tests has to happen inside
   * GameTestChecks. A scan from another test does not count.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixRepeatScanIsSafe(class_4516 h) {
    GameTestChecks.omnitrixRepeatScanIsSafe(h, player(h, "omnitrixRepeatScanIsSafe"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixScanRequiresEquippedAndUntransformedPlayer(class_4516 h) {
    GameTestChecks.omnitrixScanRequiresEquippedAndUntransformedPlayer(
        h, player(h, "omnitrixScanRequiresEquippedAndUntransformedPlayer"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixScanBuddingAmethystUnlocksDiamondhead(class_4516 h) {
    GameTestChecks.omnitrixScanBuddingAmethystUnlocksDiamondhead(
        h, player(h, "omnitrixScanBuddingAmethystUnlocksDiamondhead"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void recipesLoaded(class_4516 h) {
    GameTestChecks.recipesLoaded(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixCrafterPlaces(class_4516 h) {
    GameTestChecks.omnitrixCrafterPlaces(h);
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void aliensLoaded(class_4516 h) {
    GameTestChecks.aliensLoaded(h);
  }

  /**
   * This check is one of the few that mention a player yet receive only h. Any players it compares
   * must be created inside GameTestChecks.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void alienTransformAnimationIsPerPlayer(class_4516 h) {
    GameTestChecks.alienTransformAnimationIsPerPlayer(h);
  }

  /**
   * The player comes from player here, so the check drives a real class_3222 held by the level
   * instead of a client.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixTransformIsServerValidated(class_4516 h) {
    GameTestChecks.omnitrixTransformIsServerValidated(
        h, player(h, "omnitrixTransformIsServerValidated"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixWatchEquipsAndConsumes(class_4516 h) {
    GameTestChecks.omnitrixWatchEquipsAndConsumes(
        h, player(h, "omnitrixWatchEquipsAndConsumes"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixSecondUseDoesNotConsume(class_4516 h) {
    GameTestChecks.omnitrixSecondUseDoesNotConsume(
        h, player(h, "omnitrixSecondUseDoesNotConsume"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixEquippedStateRoundTrips(class_4516 h) {
    GameTestChecks.omnitrixEquippedStateRoundTrips(
        h, player(h, "omnitrixEquippedStateRoundTrips"));
  }

  /**
   * A fresh player per test means timeout, recharge and cooldown state always starts from the
   * player's defaults. No earlier transform carries over.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void omnitrixTimeoutReverts(class_4516 h) {
    GameTestChecks.omnitrixTimeoutReverts(h, player(h, "omnitrixTimeoutReverts"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void heatblastPowerSpawnsFireball(class_4516 h) {
    GameTestChecks.heatblastPowerSpawnsFireball(
        h, player(h, "heatblastPowerSpawnsFireball"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void alienPowerCooldownBlocksImmediateUse(class_4516 h) {
    GameTestChecks.alienPowerCooldownBlocksImmediateUse(
        h, player(h, "alienPowerCooldownBlocksImmediateUse"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void creativeCanTransformWithoutUnlocking(class_4516 h) {
    GameTestChecks.creativeCanTransformWithoutUnlocking(
        h, player(h, "creativeCanTransformWithoutUnlocking"));
  }

  /**
   * This test and manualRevertSkipsRecharge use separate players, so a recharge started here
   * cannot block or unblock the other test.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void timeoutStartsRechargeAndBlocksTransform(class_4516 h) {
    GameTestChecks.timeoutStartsRechargeAndBlocksTransform(
        h, player(h, "timeoutStartsRechargeAndBlocksTransform"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void manualRevertSkipsRecharge(class_4516 h) {
    GameTestChecks.manualRevertSkipsRecharge(h, player(h, "manualRevertSkipsRecharge"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void deathRevertsToHuman(class_4516 h) {
    GameTestChecks.deathRevertsToHuman(h, player(h, "deathRevertsToHuman"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void masterControlHasNoRecharge(class_4516 h) {
    GameTestChecks.masterControlHasNoRecharge(h, player(h, "masterControlHasNoRecharge"));
  }

  /**
   * The new random UUID gives the check a profile that has never joined before. A "once" condition
   * can then be checked from a clean start.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void guideIsGivenOnceOnJoin(class_4516 h) {
    GameTestChecks.guideIsGivenOnceOnJoin(h, player(h, "guideIsGivenOnceOnJoin"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void heatblastSetGrantsAndRevokesFlight(class_4516 h) {
    GameTestChecks.heatblastSetGrantsAndRevokesFlight(
        h, player(h, "heatblastSetGrantsAndRevokesFlight"));
  }

  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void fourArmsSetWorks(class_4516 h) {
    GameTestChecks.fourArmsSetWorks(h, player(h, "fourArmsSetWorks"));
  }

  /**
   * This is the last test delegating with a player. Like the rest, it relies on player for a new
   * profile and on GameTestChecks for every assertion.
   */
  @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
  public void legendaryNeedsFullSet(class_4516 h) {
    GameTestChecks.legendaryNeedsFullSet(h, player(h, "legendaryNeedsFullSet"));
  }

  /** Creates a Fabric fake server player with a random UUID in the test's level. */
  private static class_3222 player(class_4516 h, String name) {
    // FakePlayer.get binds the player to the level from h, and a new random UUID is made on each
    // call. Two calls, even with the same name, therefore give different profile identities. The
    // name only labels the profile.
    return FakePlayer.get(h.method_35943(), new GameProfile(UUID.randomUUID(), name));
  }
}
