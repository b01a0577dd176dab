/*
 * Registers the mod's game tests: each method sets up a test on the "empty" template and passes
 * its GameTestHelper to the static check of the same name in GameTestChecks, so the assertions
 * live in that class and this one only carries Forge's discovery annotations. Checks that take a
 * player also get one from player(), which makes a new fake server player with its own profile on
 * every call. This class holds no state, and the order in which tests run is left to the game test
 * framework.
 */
package io.github.ralrovel.bentenmod.gametest;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("bentenmod")
@PrefixGameTestTemplate(false)
public class ForgeGameTests {
	/**
	 * Only the template name is set, so timeout, batch and the other settings stay at the
	 * annotation's defaults; checks like this one take no player argument and receive only the
	 * helper.
	 */
	@GameTest(template = "empty")
	public static void crabHasAttributes(final GameTestHelper helper) {
		GameTestChecks.crabHasAttributes(helper);
	}

	@GameTest(template = "empty")
	public static void vilgaxHasAttributes(final GameTestHelper helper) {
		GameTestChecks.vilgaxHasAttributes(helper);
	}

	@GameTest(template = "empty")
	public static void vilgaxSwitchesPhaseAtHalfHealth(final GameTestHelper helper) {
		GameTestChecks.vilgaxSwitchesPhaseAtHalfHealth(helper);
	}

	@GameTest(template = "empty")
	public static void kraabLootDropsClaw(final GameTestHelper helper) {
		GameTestChecks.kraabLootDropsClaw(helper);
	}

	@GameTest(template = "empty")
	public static void vilgaxLootDropsCore(final GameTestHelper helper) {
		GameTestChecks.vilgaxLootDropsCore(helper);
	}

	@GameTest(template = "empty")
	public static void vilgaxBeaconRecipeLoads(final GameTestHelper helper) {
		GameTestChecks.vilgaxBeaconRecipeLoads(helper);
	}

	@GameTest(template = "empty")
	public static void nullVoidWorldgenDataLoaded(final GameTestHelper helper) {
		GameTestChecks.nullVoidWorldgenDataLoaded(helper);
	}

	@GameTest(template = "empty")
	public static void nullVoidDimensionExists(final GameTestHelper helper) {
		GameTestChecks.nullVoidDimensionExists(helper);
	}

	@GameTest(template = "empty")
	public static void nullVoidProjectorRoundTrips(final GameTestHelper helper) {
		// The fake player is given the test's own name, so each test's player has a distinct name,
		// and its random UUID keeps it apart from the player of every other test.
		GameTestChecks.nullVoidProjectorRoundTrips(helper,
				player(helper, "nullVoidProjectorRoundTrips"));
	}

	@GameTest(template = "empty")
	public static void zsSkayrAttributesAndLoot(final GameTestHelper helper) {
		GameTestChecks.zsSkayrAttributesAndLoot(helper);
	}

	@GameTest(template = "empty")
	public static void masterControlUnlocksAliensAndDisablesTimeout(final GameTestHelper helper) {
		// Each player() call builds a new profile, so no per-UUID state recorded for another
		// test's player can apply to this one.
		GameTestChecks.masterControlUnlocksAliensAndDisablesTimeout(helper,
				player(helper, "masterControlUnlocksAliensAndDisablesTimeout"));
	}

	@GameTest(template = "empty")
	public static void masterControlRequiresWatch(final GameTestHelper helper) {
		// This test also concerns master control but still gets its own player, so whatever the
		// test above grants cannot reach this one through a shared UUID.
		GameTestChecks.masterControlRequiresWatch(helper,
				player(helper, "masterControlRequiresWatch"));
	}

	@GameTest(template = "empty")
	public static void nullCrystalOreDropsCrystal(final GameTestHelper helper) {
		GameTestChecks.nullCrystalOreDropsCrystal(helper);
	}

	@GameTest(template = "empty")
	public static void nullVoidProjectorRecipeLoads(final GameTestHelper helper) {
		GameTestChecks.nullVoidProjectorRecipeLoads(helper);
	}

	@GameTest(template = "empty")
	public static void nullVoidFortressChestLoot(final GameTestHelper helper) {
		GameTestChecks.nullVoidFortressChestLoot(helper);
	}

	@GameTest(template = "empty")
	public static void hunterSpawnSchedulePersistsAndIsOneShot(final GameTestHelper helper) {
		GameTestChecks.hunterSpawnSchedulePersistsAndIsOneShot(helper);
	}

	@GameTest(template = "empty")
	public static void equippedPlayerMigrationSchedulesKraab(final GameTestHelper helper) {
		// The profile name is the only link between this fake player and its test; the UUID is
		// random on every run, so nothing may rely on a fixed player id.
		GameTestChecks.equippedPlayerMigrationSchedulesKraab(helper,
				player(helper, "equippedPlayerMigrationSchedulesKraab"));
	}

	@GameTest(template = "empty")
	public static void oreFeaturesLoaded(final GameTestHelper helper) {
		GameTestChecks.oreFeaturesLoaded(helper);
	}

	@GameTest(template = "empty")
	public static void omnitrixCrashSiteFeatureRegistered(final GameTestHelper helper) {
		GameTestChecks.omnitrixCrashSiteFeatureRegistered(helper);
	}

	@GameTest(template = "empty")
	public static void omnitrixPodDropsWatch(final GameTestHelper helper) {
		GameTestChecks.omnitrixPodDropsWatch(helper);
	}

	@GameTest(template = "empty")
	public static void omnitrixCrafterWatchRecipeLoaded(final GameTestHelper helper) {
		GameTestChecks.omnitrixCrafterWatchRecipeLoaded(helper);
	}

	@GameTest(template = "empty")
	public static void omnitrixScanUnlocksWildmutt(final GameTestHelper helper) {
		GameTestChecks.omnitrixScanUnlocksWildmutt(helper,
				player(helper, "omnitrixScanUnlocksWildmutt"));
	}

	@GameTest(template = "empty")
	public static void omnitrixRepeatScanIsSafe(final GameTestHelper helper) {
		GameTestChecks.omnitrixRepeatScanIsSafe(helper,
				player(helper, "omnitrixRepeatScanIsSafe"));
	}

	@GameTest(template = "empty")
	public static void omnitrixScanRequiresEquippedAndUntransformedPlayer(
			final GameTestHelper helper) {
		GameTestChecks.omnitrixScanRequiresEquippedAndUntransformedPlayer(helper,
				player(helper, "omnitrixScanRequiresEquippedAndUntransformedPlayer"));
	}

	@GameTest(template = "empty")
	public static void omnitrixScanBuddingAmethystUnlocksDiamondhead(final GameTestHelper helper) {
		GameTestChecks.omnitrixScanBuddingAmethystUnlocksDiamondhead(helper,
				player(helper, "omnitrixScanBuddingAmethystUnlocksDiamondhead"));
	}

	@GameTest(template = "empty")
	public static void recipesLoaded(final GameTestHelper helper) {
		GameTestChecks.recipesLoaded(helper);
	}

	@GameTest(template = "empty")
	public static void omnitrixCrafterPlaces(final GameTestHelper helper) {
		GameTestChecks.omnitrixCrafterPlaces(helper);
	}

	@GameTest(template = "empty")
	public static void aliensLoaded(final GameTestHelper helper) {
		GameTestChecks.aliensLoaded(helper);
	}

	@GameTest(template = "empty")
	public static void alienTransformAnimationIsPerPlayer(final GameTestHelper helper) {
		GameTestChecks.alienTransformAnimationIsPerPlayer(helper);
	}

	@GameTest(template = "empty")
	public static void omnitrixTransformIsServerValidated(final GameTestHelper helper) {
		GameTestChecks.omnitrixTransformIsServerValidated(helper,
				player(helper, "omnitrixTransformIsServerValidated"));
	}

	@GameTest(template = "empty")
	public static void omnitrixWatchEquipsAndConsumes(final GameTestHelper helper) {
		GameTestChecks.omnitrixWatchEquipsAndConsumes(helper,
				player(helper, "omnitrixWatchEquipsAndConsumes"));
	}

	@GameTest(template = "empty")
	public static void omnitrixSecondUseDoesNotConsume(final GameTestHelper helper) {
		GameTestChecks.omnitrixSecondUseDoesNotConsume(helper,
				player(helper, "omnitrixSecondUseDoesNotConsume"));
	}

	@GameTest(template = "empty")
	public static void omnitrixEquippedStateRoundTrips(final GameTestHelper helper) {
		GameTestChecks.omnitrixEquippedStateRoundTrips(helper,
				player(helper, "omnitrixEquippedStateRoundTrips"));
	}

	@GameTest(template = "empty")
	public static void omnitrixTimeoutReverts(final GameTestHelper helper) {
		GameTestChecks.omnitrixTimeoutReverts(helper, player(helper, "omnitrixTimeoutReverts"));
	}

	@GameTest(template = "empty")
	public static void heatblastPowerSpawnsFireball(final GameTestHelper helper) {
		GameTestChecks.heatblastPowerSpawnsFireball(helper,
				player(helper, "heatblastPowerSpawnsFireball"));
	}

	@GameTest(template = "empty")
	public static void alienPowerCooldownBlocksImmediateUse(final GameTestHelper helper) {
		GameTestChecks.alienPowerCooldownBlocksImmediateUse(helper,
				player(helper, "alienPowerCooldownBlocksImmediateUse"));
	}

	@GameTest(template = "empty")
	public static void creativeCanTransformWithoutUnlocking(final GameTestHelper helper) {
		GameTestChecks.creativeCanTransformWithoutUnlocking(helper,
				player(helper, "creativeCanTransformWithoutUnlocking"));
	}

	@GameTest(template = "empty")
	public static void timeoutStartsRechargeAndBlocksTransform(final GameTestHelper helper) {
		GameTestChecks.timeoutStartsRechargeAndBlocksTransform(helper,
				player(helper, "timeoutStartsRechargeAndBlocksTransform"));
	}

	@GameTest(template = "empty")
	public static void manualRevertSkipsRecharge(final GameTestHelper helper) {
		GameTestChecks.manualRevertSkipsRecharge(helper, player(helper, "manualRevertSkipsRecharge"));
	}

	@GameTest(template = "empty")
	public static void deathRevertsToHuman(final GameTestHelper helper) {
		GameTestChecks.deathRevertsToHuman(helper, player(helper, "deathRevertsToHuman"));
	}

	@GameTest(template = "empty")
	public static void masterControlHasNoRecharge(final GameTestHelper helper) {
		GameTestChecks.masterControlHasNoRecharge(helper, player(helper, "masterControlHasNoRecharge"));
	}

	@GameTest(template = "empty")
	public static void guideIsGivenOnceOnJoin(final GameTestHelper helper) {
		GameTestChecks.guideIsGivenOnceOnJoin(helper, player(helper, "guideIsGivenOnceOnJoin"));
	}

	@GameTest(template = "empty")
	public static void heatblastSetGrantsAndRevokesFlight(final GameTestHelper helper) {
		GameTestChecks.heatblastSetGrantsAndRevokesFlight(helper,
				player(helper, "heatblastSetGrantsAndRevokesFlight"));
	}

	@GameTest(template = "empty")
	public static void fourArmsSetWorks(final GameTestHelper helper) {
		GameTestChecks.fourArmsSetWorks(helper, player(helper, "fourArmsSetWorks"));
	}

	@GameTest(template = "empty")
	public static void legendaryNeedsFullSet(final GameTestHelper helper) {
		GameTestChecks.legendaryNeedsFullSet(helper, player(helper, "legendaryNeedsFullSet"));
	}

	/**
	 * Builds the fake server player for one test. FakePlayerFactory keeps players per level and
	 * GameProfile, and because UUID.randomUUID() gives every profile a new id, each call yields a
	 * distinct player rather than a reused one, even if two tests passed the same name.
	 */
	private static ServerPlayer player(final GameTestHelper helper, final String name) {
		// The level comes from the helper, so the player lives in the same server level as the
		// test that asked for it.
		return FakePlayerFactory.get(helper.getLevel(), new GameProfile(UUID.randomUUID(), name));
	}
}
