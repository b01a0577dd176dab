/*
 * Drives the client side of an in-process game that ExampleHost starts. Each test joins a player
 * by name and then works through items, blocks, keys, mouse clicks or render calls. It reads back
 * the open screen, the text drawn in the last frame (ExampleHost.frame()), Omnitrix state and the
 * render types that were asked for. The tests share MC and the loaded game, so a test that opens a
 * screen closes it with setScreen(null) before it ends.
 */
package io.github.ralrovel.bentenmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import example.ExampleHost;
import io.github.ralrovel.bentenmod.client.alien.AlienPlayerReplacementRenderer;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterMenu;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterScreen;
import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.core.init.MenuTypeInit;
import io.github.ralrovel.bentenmod.core.init.RecipeTypeInit;
import io.github.ralrovel.bentenmod.core.item.ModSpawnEggItem;
import io.github.ralrovel.bentenmod.core.omnitrix.OmnitrixDialScreen;
import io.github.ralrovel.bentenmod.core.omnitrix.OmnitrixGuideScreen;
import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixFlash;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixHud;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.recipebook.RecipeBookTypeInit;
import io.github.ralrovel.bentenmod.recipebook.RecipeCategoriesInit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientTest {
    /**
     * The shared client instance. Tests read and set its screen, player, level and hitResult
     * directly.
     */
    private static final Minecraft MC = Minecraft.getInstance();

    @BeforeAll
    static void load() {
        // Starts the host once for the whole class, before any test runs.
        ExampleHost.load();
    }

    private static ServerPlayer equipped(String name) {
        ServerPlayer player = ExampleHost.join(name);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.OMNITRIX_WATCH.get()));
        // Uses the watch from the main hand, the step the later tests rely on to equip a player,
        // and returns the server-side player.
        ItemInit.OMNITRIX_WATCH.get().use(player.level(), player, InteractionHand.MAIN_HAND);
        return player;
    }

    @Test
    void guideItemOpensTheGuideWhosePagesTurnWithinBounds() {
        ExampleHost.join("Reader");
        // Uses the guide with the client level and player, so the client branch of
        // OmnitrixGuideItem.use opens the screen.
        ItemInit.OMNITRIX_GUIDE.get().use(MC.level, MC.player, InteractionHand.MAIN_HAND);
        Screen guide = assertInstanceOf(OmnitrixGuideScreen.class, MC.screen);
        assertTrue(ExampleHost.frame().containsAll(List.of("Getting Started", "Page 1 of 9")));
        // LEFT on page 1 must leave the page unchanged. Ten RIGHT presses then overshoot the nine
        // pages to test the upper bound.
        guide.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        assertTrue(ExampleHost.frame().contains("Page 1 of 9"), "turned before the first page");
        for (int i = 0; i < 10; i++) {
            guide.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        }
        assertTrue(ExampleHost.frame().containsAll(List.of("Master Control", "Page 9 of 9")));
        // Assumes a 192 by 192 panel centred on screen, with its buttons 25 pixels above the
        // bottom edge. For example, on a 427 by 240 screen left = 117 and buttons = 24 + 167 =
        // 191. Then left + 160 hits next and left + 20 hits previous.
        int left = (guide.width - 192) / 2;
        int buttons = (guide.height - 192) / 2 + 192 - 25;
        guide.mouseClicked(left + 160, buttons, 0);
        assertTrue(ExampleHost.frame().contains("Page 9 of 9"), "turned past the last page");
        guide.mouseClicked(left + 20, buttons, 0);
        assertTrue(ExampleHost.frame().contains("Page 8 of 9"), "previous button did not turn");
        MC.setScreen(null);
    }

    @Test
    void crafterOpensItsMenuAndCraftsTheWatchFromItsPattern() {
        ServerPlayer player = ExampleHost.join("Crafter");
        BlockPos pos = player.blockPosition().offset(2, 0, 0);
        // UPDATE_ALL notifies neighbours and sends the change to clients, as a normal placement
        // would.
        player.level().setBlock(pos, BlockInit.OmnitrixCrafter.get().defaultBlockState(), Block.UPDATE_ALL);
        // Right-clicks the block through its state, with a hit on the top face at the block's
        // centre.
        player.level().getBlockState(pos).use(player.level(), player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        OmnitrixCrafterMenu menu = assertInstanceOf(OmnitrixCrafterMenu.class, player.containerMenu);

        // Each character fills one grid slot row by row. Ruby in a corner must give no result,
        // while the same items with ruby in the centre give the watch.
        fill(menu, "RNINININI");
        assertTrue(menu.getSlot(0).getItem().isEmpty(), "result for a wrong pattern");
        fill(menu, "ININRNINI");
        assertTrue(menu.getSlot(0).getItem().is(ItemInit.OMNITRIX_WATCH.get()), "no watch for the recipe");
        // Shift-clicks the result slot. Exactly one watch must land in the 36 main inventory
        // slots, and the result slot and all nine grid slots must be empty afterwards.
        menu.quickMoveStack(player, 0);
        assertEquals(1, IntStream.range(0, 36).filter(i -> player.getInventory().getItem(i).is(ItemInit.OMNITRIX_WATCH.get())).count());
        assertTrue(IntStream.range(0, 10).allMatch(i -> menu.getSlot(i).getItem().isEmpty()), "grid or result not emptied");

        // Builds the client screen for the crafter menu type, with container id 1 and the block's
        // name as its title.
        MenuScreens.create(MenuTypeInit.OmnitrixCrafterMenuType.get(), MC, 1, BlockInit.OmnitrixCrafter.get().getName());
        assertInstanceOf(OmnitrixCrafterScreen.class, MC.screen);
        assertTrue(ExampleHost.frame().contains("Omnitrix Crafter"));
        MC.setScreen(null);
    }

    /**
     * Slot 0 is the result, so grid cell i goes to slot 1 + i. 'I' is infinitum, 'N' is null
     * crystal and any other character is ruby.
     */
    private static void fill(OmnitrixCrafterMenu menu, String grid) {
        for (int i = 0; i < 9; i++) {
            Item item = switch (grid.charAt(i)) {
                case 'I' -> ItemInit.INFINITUM.get();
                case 'N' -> ItemInit.NULL_CRYSTAL.get();
                default -> ItemInit.RUBY.get();
            };
            menu.getSlot(1 + i).set(new ItemStack(item));
        }
    }

    /** A fresh press of the use key with the given hit result; returns the screen left open. */
    private static Screen useAt(HitResult hit) {
        // The hit result is set before the click so the use key acts on it. The button goes down
        // on one tick and up on the next, so the next call starts a new click instead of
        // continuing a held one.
        MC.hitResult = hit;
        for (boolean down : new boolean[] {true, false}) {
            KeyMapping.set(InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_RIGHT), down);
            ExampleHost.tick();
        }
        return MC.screen;
    }

    /**
     * toLanguageKey builds alien.<namespace>.<path>; for example bentenmod:heatblast becomes
     * alien.bentenmod.heatblast.
     */
    private static String name(ResourceLocation alien) {
        return Component.translatable(alien.toLanguageKey("alien")).getString();
    }

    @Test
    void keysAndTheEmptyHandUseReachTheDialWhichTransformsAndRefusesWhileRecharging() {
        ExampleHost.join("Bare");
        ExampleHost.press(GLFW.GLFW_KEY_G);
        assertNull(MC.screen, "dial open without a watch");

        ServerPlayer player = equipped("Dialer");
        BlockPos below = player.blockPosition().below();
        BlockHitResult miss = BlockHitResult.miss(Vec3.ZERO, Direction.UP, below);
        // The dial must not open on a block hit or with an item in hand. It may open only on a
        // miss with an empty hand.
        assertNull(useAt(new BlockHitResult(Vec3.ZERO, Direction.UP, below, false)), "opened at a block");
        MC.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.RUBY.get()));
        assertNull(useAt(miss), "opened with an item in hand");
        MC.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertInstanceOf(OmnitrixDialScreen.class, useAt(miss));
        MC.setScreen(null);

        ExampleHost.press(GLFW.GLFW_KEY_G);
        Screen dial = assertInstanceOf(OmnitrixDialScreen.class, MC.screen);
        List<ResourceLocation> unlocked = ClientOmnitrixState.get(player.getUUID()).unlockedAlienIds();
        assertTrue(ExampleHost.frame().contains(name(unlocked.get(0))));
        // Clicks the second icon. Icons sit 96 × 1.24 ≈ 119 pixels from a centre 96 × 0.12 ≈ 11.5
        // pixels below the screen centre, spaced 360/n degrees apart, starting at the top. With 4
        // unlocked aliens the angle is 90 − 90 = 0, a point 119 pixels right of centre.
        double ring = 96 * 1.24;
        double step = Math.toRadians(360.0 / unlocked.size() - 90);
        dial.mouseClicked(dial.width / 2.0 + Math.cos(step) * ring, dial.height / 2.0 + 96 * 0.12 + Math.sin(step) * ring, 0);
        assertTrue(ExampleHost.frame().contains(name(unlocked.get(1))), "click did not select the icon");
        dial.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        // ENTER confirms the highlighted alien, which must then show on the server-side snapshot.
        assertEquals(unlocked.get(1), OmnitrixService.snapshot(player).currentAlien());
        assertTrue(OmnitrixFlash.alpha(0.0F) > 0.0F && !OmnitrixFlash.isTimeoutFlash(), "no transform flash");
        // Ticks left until the transformation expires, computed at the same game time the HUD
        // uses.
        long left = OmnitrixService.snapshot(player).expiresAt() - ExampleHost.server.overworld().getGameTime();
        assertTrue(ExampleHost.frame().contains(OmnitrixHud.formatTicks(left)), "HUD shows no countdown");

        ExampleHost.press(GLFW.GLFW_KEY_H);
        assertNull(OmnitrixService.snapshot(player).currentAlien(), "H did not revert");
        assertNull(MC.screen, "H left the dial open");

        // Transforms and ticks until the client state shows the transformation has ended, which
        // leaves the watch recharging for the checks below.
        OmnitrixNetwork.requestTransform(unlocked.get(0));
        while (ClientOmnitrixState.get(player.getUUID()).currentAlien() != null) {
            ExampleHost.tick();
        }
        ExampleHost.press(GLFW.GLFW_KEY_G);
        assertTrue(ExampleHost.frame().stream().anyMatch(text -> text.startsWith("Recharging: ")));
        // ENTER while recharging must only post a chat message, not transform.
        MC.screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertTrue(MC.player.messages.get(MC.player.messages.size() - 1).getString().startsWith("The Omnitrix is recharging"));
        assertNull(OmnitrixService.snapshot(player).currentAlien(), "transformed while recharging");

        // A snapshot is sent with instabuild on, A is pressed, then a snapshot is sent with it
        // off. The name shown must be unlocked entry 9 modulo the list size; with 4 unlocked that
        // is entry 1.
        player.getAbilities().instabuild = true;
        OmnitrixNetwork.sendToPlayer(player, OmnitrixService.snapshot(player));
        MC.screen.keyPressed(GLFW.GLFW_KEY_A, 0, 0);
        player.getAbilities().instabuild = false;
        OmnitrixNetwork.sendToPlayer(player, OmnitrixService.snapshot(player));
        assertTrue(ExampleHost.frame().contains(name(unlocked.get(9 % unlocked.size()))), "selection not wrapped into the shrunk list");
        MC.setScreen(null);
    }

    /** A buffer source that records the render types asked of it. */
    private static MultiBufferSource recording(List<String> types) {
        // Records each requested type's toString and returns a consumer that keeps nothing, so
        // only the render types are checked.
        return type -> {
            types.add(type.toString());
            return new VertexConsumer() {
            };
        };
    }

    private static List<String> render() {
        List<String> types = new ArrayList<>();
        // 0xF000F0 is full block and sky light.
        ExampleHost.playerRenderers.get("default").render(MC.player, 0.0F, 0.0F, new PoseStack(), recording(types), 0xF000F0);
        return types;
    }

    /** Posts the first-person arm event as the game does each frame; null when the arm is left to the game. */
    private static List<String> arm(HumanoidArm side) {
        List<String> types = new ArrayList<>();
        // post returns true when a listener cancels the event. A cancelled arm event counts as
        // drawn by the mod.
        boolean drawn = MinecraftForge.EVENT_BUS.post(new RenderArmEvent(new PoseStack(), recording(types), 0xF000F0, MC.player, side));
        return drawn ? types : null;
    }

    private static String movementClip() {
        // The name of the first stage in the current animation of the player's alien_movement
        // controller.
        return AlienPlayerReplacementRenderer.get().getAnimatable().getAnimatableInstanceCache().getManagerForId(MC.player.getId())
                .getAnimationControllers().get("alien_movement").getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    @Test
    void transformedPlayerRendersAsTheAlienAndOnlyAnEquippedHumanWearsTheWrist() {
        ExampleHost.join("Plain");
        // A player with no watch gets no wrist layer, and vanilla draws the first-person arm.
        assertFalse(render().stream().anyMatch(type -> type.contains("omnitrix_wrist")), "wrist without a watch");
        assertNull(arm(HumanoidArm.RIGHT), "a human's arm was not left to the game");
        equipped("Model");
        assertTrue(render().containsAll(List.of("entity_cutout_no_cull[bentenmod:textures/entity/omnitrix_wrist.png]",
                "eyes[bentenmod:textures/entity/omnitrix_wrist_glow.png]")), "no wrist on an equipped human");

        // Once transformed, the player must be drawn with the heatblast texture alone and the
        // movement controller must start on the transform clip.
        OmnitrixNetwork.requestTransform(BenTenMod.getModIdAndName("heatblast"));
        List<String> alien = render();
        assertTrue(alien.size() == 1 && alien.get(0).contains("heatblast"), "not drawn as the alien alone: " + alien);
        assertEquals("animation.heatblast.transform", movementClip());
        for (HumanoidArm side : HumanoidArm.values()) {
            assertEquals(List.of("entity_cutout_no_cull[bentenmod:textures/entity/alien/heatblast.png]"), arm(side), side + " arm");
        }
        // Advances the player 20 ticks, one second, and renders once more so the controller can
        // move on to the idle clip.
        MC.player.tickCount += 20;
        render();
        assertEquals("animation.heatblast.idle", movementClip());
    }

    @Test
    void renderersEggColoursAndRecipeBookCategoriesAreRegistered() {
        // All six mod entity types must have a renderer.
        assertTrue(ExampleHost.renderers.getRenderers().keySet().containsAll(List.of(EntityTypesInit.CRAB_ENTITY.get(),
                EntityTypesInit.CRAB_BOLT_ENTITY.get(), EntityTypesInit.VILGAX_ENTITY.get(), EntityTypesInit.VILGAX_DRONE_ENTITY.get(),
                EntityTypesInit.NULL_VOID_PRISONER.get(), EntityTypesInit.ZS_SKAYR_ENTITY.get())));
        // ModSpawnEggItem adds each egg to its list when constructed, so this counts every egg
        // made.
        assertEquals(5, ModSpawnEggItem.modEggs().size());
        for (ModSpawnEggItem egg : ModSpawnEggItem.modEggs()) {
            // The registered colour handler must give the same tint-index-1 colour as the egg
            // itself.
            assertEquals(egg.getColor(1), ExampleHost.colors.getColors().get(egg).getColor(new ItemStack(egg), 1));
        }
        var book = ExampleHost.bookCategories;
        var misc = RecipeCategoriesInit.OMNITRIX_CRAFTER_MISC;
        assertEquals(List.of(RecipeCategoriesInit.OMNITRIX_CRAFTER_SEARCH, misc), book.getBookCategories().get(RecipeBookTypeInit.OMNITRIX_CRAFTER));
        assertEquals(List.of(misc), book.getAggregateCategories().get(RecipeCategoriesInit.OMNITRIX_CRAFTER_SEARCH));
        var type = RecipeTypeInit.OMNITRIX_CRAFTER_TYPE.get();
        // The finder must map the first crafter recipe to the MISC tab, as RecipeCategoriesInit
        // maps every crafter recipe there.
        assertEquals(misc, book.getCategoryFinders().get(type).apply(ExampleHost.server.getRecipeManager().getAllRecipesFor(type).get(0)));
    }
}
