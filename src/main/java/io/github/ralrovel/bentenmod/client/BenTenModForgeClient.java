/*
 * Connects the mod's client side to Forge. Mod-bus handlers register key mappings, renderers,
 * model layers, player layers, spawn egg colours and recipe book categories. onClientSetup
 * installs callbacks into the shared Omnitrix state and hooks, then adds game-bus listeners. Each
 * client tick turns key presses into dial openings or network requests, based on the local
 * player's Omnitrix snapshot looked up by UUID. Overlay and render listeners draw the transform
 * flash and HUD and replace the player and first-person arm with an alien model when one applies;
 * logging out clears the cached client state.
 */
package io.github.ralrovel.bentenmod.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import io.github.ralrovel.bentenmod.OmnitrixNetwork;
import io.github.ralrovel.bentenmod.client.alien.AlienPlayerReplacementRenderer;
import io.github.ralrovel.bentenmod.client.model.KraabModel;
import io.github.ralrovel.bentenmod.client.renderer.KraabRenderer;
import io.github.ralrovel.bentenmod.client.renderer.NullVoidPrisonerRenderer;
import io.github.ralrovel.bentenmod.client.renderer.VilgaxDroneRenderer;
import io.github.ralrovel.bentenmod.client.renderer.VilgaxRenderer;
import io.github.ralrovel.bentenmod.client.renderer.ZsSkayrRenderer;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterMenu;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterScreen;
import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.core.init.MenuTypeInit;
import io.github.ralrovel.bentenmod.core.item.ModSpawnEggItem;
import io.github.ralrovel.bentenmod.core.omnitrix.OmnitrixDialScreen;
import io.github.ralrovel.bentenmod.core.omnitrix.OmnitrixGuideScreen;
import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixClientHooks;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixFlash;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixHud;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;
import io.github.ralrovel.bentenmod.recipebook.RecipeCategoriesInit;

import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterRecipeBookCategoriesEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "bentenmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BenTenModForgeClient {

    /**
     * The default keys are G, V and H. Each mapping is also passed to registerKeyMappings and is
     * read with consumeClick in onClientTick.
     */
    private static final KeyMapping OPEN_OMNITRIX = new KeyMapping(
        "key.bentenmod.omnitrix", InputConstants.KEY_G, "key.categories.bentenmod");
    private static final KeyMapping USE_ALIEN_POWER = new KeyMapping(
        "key.bentenmod.use_alien_power", InputConstants.KEY_V, "key.categories.bentenmod");
    private static final KeyMapping REVERT_TO_HUMAN = new KeyMapping(
        "key.bentenmod.revert_to_human", InputConstants.KEY_H, "key.categories.bentenmod");

    /** Whether the use key was down on the previous tick, so a held key opens the dial only once. */
    private static boolean useWasDown;

    private BenTenModForgeClient() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {

        // Deferred to the main thread because Forge may run setup event handlers in parallel, and
        // everything here touches shared registries or state.
        event.enqueueWork(() -> {
            // Called when a player changes form. Cached render state for that player is dropped so
            // the next frame rebuilds it. Only the local player gets the flash, and timedOut later
            // picks between the tinted fill and the textured flash.
            ClientOmnitrixState.installLocalFormTransition((playerId, timedOut) -> {
                AlienPlayerReplacementRenderer.forgetPlayer(playerId);
                Minecraft client = Minecraft.getInstance();
                if (client.player != null && client.player.getUUID().equals(playerId)) {
                    OmnitrixFlash.trigger(timedOut);
                }
            });
            // Makes a player whose form changed recompute its size; does nothing when no level is
            // loaded or the player is not in it.
            ClientOmnitrixState.installDimensionRefresh(playerId -> {
                Minecraft client = Minecraft.getInstance();
                if (client.level != null) {
                    Player player = client.level.getPlayerByUUID(playerId);
                    if (player != null) {
                        player.refreshDimensions();
                    }
                }
            });

            MenuScreens.register(MenuTypeInit.OmnitrixCrafterMenuType.get(),
                (menu, inventory, title) -> new OmnitrixCrafterScreen(menu, inventory, title));
            // Installs three hooks in order: open the dial, transform into a chosen alien, and
            // revert, which is a transform request with null.
            OmnitrixClientHooks.install(
                () -> Minecraft.getInstance().setScreen(new OmnitrixDialScreen()),
                OmnitrixNetwork::requestTransform,
                () -> OmnitrixNetwork.requestTransform(null));
            OmnitrixClientHooks.installGuide(
                () -> Minecraft.getInstance().setScreen(new OmnitrixGuideScreen()));
            // These are game events, so they go on the Forge bus; the class annotation covers only
            // the mod bus.
            MinecraftForge.EVENT_BUS.addListener(
                BenTenModForgeClient::onClientTick);
            MinecraftForge.EVENT_BUS.addListener(
                BenTenModForgeClient::onClientLogout);
            MinecraftForge.EVENT_BUS.addListener(
                BenTenModForgeClient::onFlashOverlay);
            MinecraftForge.EVENT_BUS.addListener(
                BenTenModForgeClient::onRenderPlayer);
            MinecraftForge.EVENT_BUS.addListener(
                BenTenModForgeClient::onRenderArm);

        });
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_OMNITRIX);
        event.register(USE_ALIEN_POWER);
        event.register(REVERT_TO_HUMAN);
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires at both START and END of every tick; handling only END keeps input
        // polling to once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (OPEN_OMNITRIX.consumeClick()) {
            OmnitrixClientHooks.openDial();
        }
        Minecraft client = Minecraft.getInstance();
        // consumeClick runs before the transformed check, so a press made while human is used up
        // and discarded instead of firing later.
        if (USE_ALIEN_POWER.consumeClick() && isTransformed(client)) {
            OmnitrixNetwork.requestPower();
        }
        // Reverting also closes an open dial, so it does not stay on screen after the form is
        // gone.
        if (REVERT_TO_HUMAN.consumeClick() && isTransformed(client)) {
            OmnitrixNetwork.requestTransform(null);
            if (client.screen instanceof OmnitrixDialScreen) {
                client.setScreen(null);
            }
        }
        // A fresh empty-handed use press while aiming at nothing opens the dial when an Omnitrix is worn.
        boolean useDown = client.options.keyUse.isDown();
        // Opens the dial only on the press itself: if the key is held for three ticks, useWasDown
        // is true from the second tick on, so the dial opens once. Sneaking, holding an item, an
        // open screen, or a block or entity under the cursor each skip the dial.
        if (useDown
            && !useWasDown
            && client.player != null
            && client.screen == null
            && !client.player.isShiftKeyDown()
            && client.player.getMainHandItem().isEmpty()
            && isDialAccessTarget(client.hitResult)
            && isOmnitrixEquipped(client.player.getUUID())) {
            OmnitrixClientHooks.openDial();
        }
        // Updated on every END tick whichever branch ran, so a press that was blocked still counts
        // as held on the next tick.
        useWasDown = useDown;
        // The HUD and the flash timer advance once per tick, after input handling.
        OmnitrixHud.tick(client);
        OmnitrixFlash.tick();
    }

    /** Only a miss, where nothing is targeted, opens the dial. */
    private static boolean isDialAccessTarget(HitResult hitResult) {
        // A null result, as when no world is loaded, also returns false.
        return hitResult != null && hitResult.getType() == HitResult.Type.MISS;
    }

    private static boolean isOmnitrixEquipped(UUID playerId) {
        // No snapshot means no synced state for that player, which counts as not wearing an
        // Omnitrix.
        OmnitrixSnapshot snapshot = ClientOmnitrixState.get(playerId);
        return snapshot != null && snapshot.equipped();
    }

    private static boolean isTransformed(Minecraft client) {
        if (client.player == null) {
            return false;
        }
        OmnitrixSnapshot snapshot = ClientOmnitrixState.get(client.player.getUUID());
        // A player counts as transformed when the snapshot names a current alien; null means
        // human.
        return snapshot != null && snapshot.currentAlien() != null;
    }

    private static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Resets per-session state so that a key held at logout, or cached player forms, do not
        // carry into the next world or server.
        useWasDown = false;
        AlienPlayerReplacementRenderer.clearPlayerStates();
        ClientOmnitrixState.clear();
        OmnitrixHud.reset();
    }

    private static void onFlashOverlay(RenderGuiOverlayEvent.Post event) {
        // Runs only after the hotbar overlay, so the flash and HUD draw once per frame on top of
        // the hotbar. The HUD is drawn even when no flash is showing.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }
        // Zero alpha means no flash is active, and nothing is filled or blitted.
        float alpha = OmnitrixFlash.alpha(event.getPartialTick());
        if (alpha > 0.0F) {
            int width = event.getWindow().getGuiScaledWidth();
            int height = event.getWindow().getGuiScaledHeight();
            if (OmnitrixFlash.isTimeoutFlash()) {
                // alpha scales the top ARGB byte up to 92 of 255, so a full flash covers the
                // screen at about 36% opacity; at alpha 0.5 that byte is 46.
                event.getGuiGraphics().fill(0, 0, width, height,
                    ((int) (alpha * 92.0F) << 24) | 0x00_C1_0C_12);
            } else {
                // The texture fades through the shader colour's alpha, which needs blending
                // enabled. Both are reset afterwards, or later GUI draws would inherit the
                // transparency.
                RenderSystem.enableBlend();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
                event.getGuiGraphics().blit(
                    new ResourceLocation("bentenmod", "textures/misc/omnitrix_flash.png"),
                    0, 0, 0.0F, 0.0F, width, height, 256, 256);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                RenderSystem.disableBlend();
            }
        }
        OmnitrixHud.render(event.getGuiGraphics(), Minecraft.getInstance());
    }

    private static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        // Cancelling the event keeps the vanilla player model from drawing as well.
        if (event.getEntity() instanceof AbstractClientPlayer player
            && AlienPlayerReplacementRenderer.isTransformed(player)) {
            // Draw the alien model in place of the player.
            AlienPlayerReplacementRenderer.get().render(player, player.getYRot(),
                event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(),
                event.getPackedLight());
            event.setCanceled(true);
        }
    }

    private static void onRenderArm(RenderArmEvent event) {
        // The vanilla arm is cancelled only when this call returns true; otherwise it draws as
        // usual.
        if (AlienPlayerReplacementRenderer.get().renderFirstPersonArm(event.getPlayer(),
            event.getArm(), event.getPoseStack(), event.getMultiBufferSource(),
            event.getPackedLight())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRegisterRecipeBookCategories(RegisterRecipeBookCategoriesEvent event) {
        RecipeCategoriesInit.registerRecipeCategories(event);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Binds each mod entity type to its renderer factory.
        event.registerEntityRenderer(EntityTypesInit.CRAB_ENTITY.get(), KraabRenderer::new);
        // Crab bolts render nothing on the client.
        event.registerEntityRenderer(EntityTypesInit.CRAB_BOLT_ENTITY.get(), NoopRenderer::new);
        event.registerEntityRenderer(EntityTypesInit.VILGAX_ENTITY.get(), VilgaxRenderer::new);
        event.registerEntityRenderer(EntityTypesInit.VILGAX_DRONE_ENTITY.get(),
            VilgaxDroneRenderer::new);
        event.registerEntityRenderer(EntityTypesInit.NULL_VOID_PRISONER.get(),
            NullVoidPrisonerRenderer::new);
        event.registerEntityRenderer(EntityTypesInit.ZS_SKAYR_ENTITY.get(),
            ZsSkayrRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Registers KraabModel.createLayer under the ModModelLayers.KRAAB id.
        event.registerLayerDefinition(ModModelLayers.KRAAB, KraabModel::createLayer);
    }

    @SubscribeEvent
    public static void onAddPlayerLayers(EntityRenderersEvent.AddLayers event) {
        // Each player model variant has its own renderer, so the wrist layer is added to every
        // one; a skin with no renderer is skipped.
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getPlayerSkin(skin);
            if (renderer != null) {
                renderer.addLayer(new OmnitrixWristLayer(renderer));
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        // Each egg supplies its own colour for each tint index through getColor.
        for (ModSpawnEggItem egg : ModSpawnEggItem.modEggs()) {
            event.register((stack, tintIndex) -> egg.getColor(tintIndex), egg);
        }
    }
}
