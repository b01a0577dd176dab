/*
 * Drives the Omnitrix end to end: items are used directly, Forge events are posted on the event
 * bus, and transform requests go through OmnitrixNetwork. The test then reads the result both on
 * the server and in the per-UUID snapshots kept by ClientOmnitrixState. Every test joins its own
 * named player, so server state does not carry over between tests. Tests that need a fresh
 * snapshot clear the shared client state first. Each flow equips the watch by using it before it
 * scans or dials, and one test round-trips OmnitrixSavedData through NBT.
 */
package io.github.ralrovel.bentenmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleHost;
import io.github.ralrovel.bentenmod.alien.Aliens;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixFlash;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSavedData;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OmnitrixTest {
    /**
     * Ids under the mod's namespace, matched against the alien data and the snapshots' alien
     * lists.
     */
    private static final ResourceLocation HEATBLAST = BenTenMod.getModIdAndName("heatblast");
    private static final ResourceLocation WILDMUTT = BenTenMod.getModIdAndName("wildmutt");
    private static final ResourceLocation DIAMONDHEAD = BenTenMod.getModIdAndName("diamondhead");

    @BeforeAll
    static void load() {
        ExampleHost.load();
    }

    @Test
    void watchUseSyncsEquippedStateAndSecondUseSaysSo() {
        ServerPlayer player = ExampleHost.join("Watcher");
        assertFalse(client(player).equipped());
        // The first use equips and must reach the client; the second use of the same watch only
        // sends the "already wear" message.
        use(player, ItemInit.OMNITRIX_WATCH.get());
        assertTrue(client(player).equipped(), "client not told of the equip");
        use(player, ItemInit.OMNITRIX_WATCH.get());
        assertEquals("You already wear an Omnitrix.", ExampleHost.lastMessage(player));
    }

    @Test
    void joinSendsSnapshotAndTimesOutAnExpiredForm() {
        // Clears the client cache so the snapshot read below can only have come from this join.
        ClientOmnitrixState.clear();
        ServerPlayer player = ExampleHost.join("Joiner");
        OmnitrixSnapshot joined = client(player);
        assertNotNull(joined, "no snapshot on join");
        // Expects the default-unlocked ids in ResourceLocation's natural order, since List
        // equality depends on order and the snapshot must match it.
        assertEquals(Aliens.DATA.all().entrySet().stream().filter(e -> e.getValue().unlockedByDefault())
                .map(Map.Entry::getKey).sorted().toList(), joined.unlockedAlienIds());

        // A form that ran out while the player was away times out before the snapshot is sent.
        use(player, ItemInit.OMNITRIX_WATCH.get());
        long now = player.level().getGameTime();
        // Transforms straight in the saved data at the current game time, without going through
        // the network. Re-posting the login event must then report the form as gone and a recharge
        // ending after now.
        OmnitrixSavedData.get(player.serverLevel()).getOrCreate(player).transform(HEATBLAST, now);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertNull(client(player).currentAlien());
        assertTrue(client(player).rechargeUntil() > now, "no recharge after the missed timeout");
    }

    @Test
    void dnaScanThroughInteractEvents() {
        ServerPlayer player = ExampleHost.join("Scanner");
        use(player, ItemInit.OMNITRIX_WATCH.get());
        player.setShiftKeyDown(true);
        Wolf wolf = EntityType.WOLF.create(player.serverLevel());
        // Places the wolf one block along X from the sneaking player holding the watch.
        wolf.moveTo(player.getX() + 1, player.getY(), player.getZ(), 0.0F, 0.0F);
        player.serverLevel().addFreshEntity(wolf);

        PlayerInteractEvent.EntityInteract scan = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, wolf);
        // post returns true when a handler cancelled the event; the scan must also set a result
        // that consumes the action.
        assertTrue(MinecraftForge.EVENT_BUS.post(scan), "scan not cancelled");
        assertTrue(scan.getCancellationResult().consumesAction());
        assertTrue(client(player).unlockedAlienIds().contains(WILDMUTT), "unlock not synced");
        assertEquals("DNA sampled: Wildmutt unlocked.", ExampleHost.lastMessage(player));
        // Lets 30 ticks pass before scanning the same wolf again; the event is still cancelled but
        // the reply is the duplicate message.
        ticks(30);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, wolf)));
        assertEquals("You already have this DNA.", ExampleHost.lastMessage(player));

        ticks(30);
        BlockPos pos = player.blockPosition().offset(2, 0, 0);
        // Puts a budding amethyst two blocks along X; a main-hand scan of it unlocks Diamondhead.
        player.level().setBlock(pos, Blocks.BUDDING_AMETHYST.defaultBlockState(), Block.UPDATE_ALL);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        // Forge posts RightClickBlock once per hand; the off-hand post must be ignored and leave
        // Diamondhead locked, so one click scans only once.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, pos, hit)));
        assertFalse(client(player).unlockedAlienIds().contains(DIAMONDHEAD), "off-hand event scanned");
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit)));
        assertTrue(client(player).unlockedAlienIds().contains(DIAMONDHEAD), "block scan not synced");
    }

    @Test
    void dialTransformsAndRevertsThroughTheNetwork() {
        ServerPlayer player = ExampleHost.join("Dialer");
        use(player, ItemInit.OMNITRIX_WATCH.get());
        Minecraft mc = Minecraft.getInstance();

        // Diamondhead is not unlocked yet, so the request is refused on the server and no form
        // reaches the client.
        OmnitrixNetwork.requestTransform(DIAMONDHEAD);
        assertNull(OmnitrixService.snapshot(player).currentAlien(), "locked alien accepted");
        assertNull(client(player).currentAlien());

        OmnitrixNetwork.requestTransform(HEATBLAST);
        assertEquals(HEATBLAST, client(player).currentAlien());
        // The Heatblast box is 0.7 by 2.1 against a human's 0.6 by 1.8, checked on the server
        // player and on the client's own player within 0.01.
        assertSize(0.7, 2.1, player.getBoundingBox());
        assertSize(0.7, 2.1, mc.player.getBoundingBox());

        // A null id asks to revert to human.
        OmnitrixNetwork.requestTransform(null);
        assertNull(client(player).currentAlien());
        assertSize(0.6, 1.8, player.getBoundingBox());
        assertSize(0.6, 1.8, mc.player.getBoundingBox());
    }

    @Test
    void timeoutShowsCountdownFlashesAndStartsRecharge() {
        // Closes any open screen before frame() is read.
        Minecraft.getInstance().setScreen(null);
        ServerPlayer player = ExampleHost.join("Timer");
        use(player, ItemInit.OMNITRIX_WATCH.get());
        OmnitrixNetwork.requestTransform(HEATBLAST);
        // The countdown starts at 5:00, which is 300 seconds or 6000 ticks.
        assertEquals(List.of("5:00"), ExampleHost.frame());

        long expiresAt = client(player).expiresAt();
        // Ticks only the server until 200 ticks remain, which is 10 seconds at 20 ticks a second,
        // so the next full tick shows "0:10".
        while (ExampleHost.server.overworld().getGameTime() < expiresAt - 200) {
            ExampleHost.server.tickServer();
        }
        ExampleHost.tick();
        assertEquals(List.of("0:10"), ExampleHost.frame());
        // Runs full ticks until the client sees the form end.
        while (client(player).currentAlien() != null) {
            ExampleHost.tick();
        }
        assertEquals("The Omnitrix timed out.", ExampleHost.lastMessage(player));
        assertTrue(OmnitrixFlash.isTimeoutFlash(), "no timeout flash");
        // No countdown is drawn once the player is human again.
        assertEquals(List.of(), ExampleHost.frame());

        OmnitrixNetwork.requestTransform(HEATBLAST);
        assertNull(OmnitrixService.snapshot(player).currentAlien(), "transformed while recharging");
        // A request right after the timeout is refused with the remaining recharge, shown as 1:00.
        assertEquals("The Omnitrix is recharging: 1:00", ExampleHost.lastMessage(player));
    }

    @Test
    void trackingDimensionChangeAndRespawnResendState() {
        ServerPlayer target = ExampleHost.join("Tracked");
        use(target, ItemInit.OMNITRIX_WATCH.get());
        OmnitrixNetwork.requestTransform(HEATBLAST);
        ServerPlayer player = ExampleHost.join("Tracker");
        // Clears the cache so the target's snapshot can only come from the StartTracking handler.
        ClientOmnitrixState.clear();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, target));
        OmnitrixSnapshot seen = ClientOmnitrixState.get(target.getUUID());
        assertEquals(HEATBLAST, seen.currentAlien());
        // A tracker gets the target's form but an empty unlock list.
        assertEquals(List.of(), seen.unlockedAlienIds(), "unlocks leaked to a tracker");

        use(player, ItemInit.OMNITRIX_WATCH.get());
        OmnitrixNetwork.requestTransform(HEATBLAST);
        ClientOmnitrixState.clear();
        // The event is posted directly; the player is not moved, only the resend is checked.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, Level.OVERWORLD, Level.NETHER));
        assertEquals(HEATBLAST, client(player).currentAlien(), "not resent on dimension change");

        ClientOmnitrixState.clear();
        // The false argument marks an ordinary respawn, not a return from the End; the form must
        // be dropped and the human box restored.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        assertNull(client(player).currentAlien(), "form kept after death");
        assertSize(0.6, 1.8, player.getBoundingBox());
    }

    @Test
    void masterControlSyncsEveryAlienAndNoTimeout() {
        Minecraft.getInstance().setScreen(null);
        ServerPlayer player = ExampleHost.join("Master");
        use(player, ItemInit.OMNITRIX_WATCH.get());
        // Using the master control after equipping must turn the timeout off and unlock every
        // alien in the data.
        use(player, ItemInit.MASTER_CONTROL.get());
        assertTrue(client(player).timeoutDisabled());
        assertTrue(client(player).unlockedAlienIds().containsAll(Aliens.DATA.all().keySet()));
        OmnitrixNetwork.requestTransform(DIAMONDHEAD);
        assertEquals(DIAMONDHEAD, client(player).currentAlien());
        // Without a timeout no countdown appears in the frame.
        assertEquals(List.of(), ExampleHost.frame(), "countdown shown without a timeout");
    }

    @Test
    void savedDataKeepsARechargingHumanHumanAndRecharging() {
        ServerPlayer player = ExampleHost.join("Recharger");
        // Saved data made on its own, not taken from a level, so only the NBT round trip is
        // tested.
        OmnitrixSavedData data = new OmnitrixSavedData();
        OmnitrixSavedData.PlayerState state = data.getOrCreate(player);
        state.equip();
        state.transform(HEATBLAST, 100L);
        state.timeout(4321L);

        // save writes into the given tag and load reads it back; the player must come back human
        // with the recharge time 4321 kept.
        OmnitrixSavedData.PlayerState loaded = OmnitrixSavedData.load(data.save(new CompoundTag())).getOrCreate(player);
        assertNull(loaded.currentAlien(), "human loaded as an alien");
        assertEquals(4321L, loaded.rechargeUntil(), "recharge lost");
    }

    private static OmnitrixSnapshot client(ServerPlayer player) {
        // Reads what this client has been sent for that player's UUID.
        return ClientOmnitrixState.get(player.getUUID());
    }

    private static void use(ServerPlayer player, Item item) {
        // Item.use reads the stack from the hand, so the item is put in the main hand first.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        item.use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    private static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            // Each full tick goes through ExampleHost.tick, unlike the server-only ticking in the
            // timeout test.
            ExampleHost.tick();
        }
    }

    private static void assertSize(double width, double height, AABB box) {
        // Allows 0.01 either way on both sides of the box.
        assertEquals(width, box.getXsize(), 0.01, "width");
        assertEquals(height, box.getYsize(), 0.01, "height");
    }
}
