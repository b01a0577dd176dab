/*
 * Sets up the client side: key bindings, screens, entity renderers, spawn-egg tints and the HUD.
 * Server snapshots arrive on STATE_UPDATE and are stored in ClientOmnitrixState on the client
 * thread. The end-of-tick key handling reads that stored state to decide whether to open the dial,
 * request an alien power or request a revert to human form. A form change clears the changed
 * player's cached alien render state and flashes the screen only for the local player. Disconnect
 * resets every client-side store. Each HUD frame draws any active flash overlay first, then the
 * Omnitrix HUD.
 */
package io.github.ralrovel.bentenmod.client;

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

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1007;
import net.minecraft.class_239;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_6344;
import org.lwjgl.glfw.GLFW;

public class BenTenModFabricClient implements ClientModInitializer {
    /**
     * Holds the use key's state from the previous client tick so that only the press edge opens
     * the dial. Disconnect resets it so no state carries over from an earlier session.
     */
    private static boolean useWasDown;
    /**
     * The three bindings are registered when the class is initialised, with G, V and H as their
     * default keys, under one shared category.
     */
    private static final class_304 OPEN_OMNITRIX = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.bentenmod.omnitrix", GLFW.GLFW_KEY_G, "key.categories.bentenmod"));
    private static final class_304 USE_ALIEN_POWER = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.bentenmod.use_alien_power", GLFW.GLFW_KEY_V, "key.categories.bentenmod"));
    private static final class_304 REVERT_TO_HUMAN = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.bentenmod.revert_to_human", GLFW.GLFW_KEY_H, "key.categories.bentenmod"));

    @Override
    public void onInitializeClient() {
        // Called when a player's form changes. It drops that player's replacement-render cache and
        // flashes only if the player is the local one. timedOut chooses which flash style
        // OmnitrixFlash plays.
        ClientOmnitrixState.installLocalFormTransition((playerId, timedOut) -> {
            AlienPlayerReplacementRenderer.forgetPlayer(playerId);
            class_310 client = class_310.method_1551();
            if (client.field_1724 != null && client.field_1724.method_5667().equals(playerId)) {
                OmnitrixFlash.trigger(timedOut);
            }
        });
        // When no world is loaded, or no player with this ID is in it, there is nothing to
        // refresh. Otherwise method_18382 is called on that player entity.
        ClientOmnitrixState.installDimensionRefresh(playerId -> {
            class_310 client = class_310.method_1551();
            if (client.field_1687 == null) {
                return;
            }
            var remotePlayer = client.field_1687.method_18470(playerId);
            if (remotePlayer != null) {
                remotePlayer.method_18382();
            }
        });
        // The hooks get three actions: open the dial, request a chosen alien, and revert, which is
        // requestTransform(null).
        OmnitrixClientHooks.install(
                () -> class_310.method_1551().method_1507(new OmnitrixDialScreen()),
                BenTenModFabricClient::requestTransform,
                () -> requestTransform(null));
        OmnitrixClientHooks.installGuide(() -> class_310.method_1551().method_1507(new OmnitrixGuideScreen()));
        ClientPlayNetworking.registerGlobalReceiver(OmnitrixNetwork.STATE_UPDATE, (client, handler, buffer, responseSender) -> {
            // The buffer is decoded at once inside the handler. Only the decoded snapshot is
            // passed to client.execute, so ClientOmnitrixState changes only on the client thread.
            OmnitrixSnapshot snapshot = OmnitrixNetwork.decode(buffer);
            client.execute(() -> ClientOmnitrixState.accept(snapshot));
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Consume every queued press of the dial key.
            while (OPEN_OMNITRIX.method_1436()) {
                OmnitrixClientHooks.openDial();
            }
            // One press is consumed per tick. Because the key check runs first, a press made while
            // untransformed is still consumed and then dropped. Further queued presses wait for
            // later ticks.
            if (USE_ALIEN_POWER.method_1436() && isTransformed(client)) {
                ClientPlayNetworking.send(OmnitrixNetwork.POWER_REQUEST, PacketByteBufs.empty());
            }
            // Reverting also closes the dial if it is open, since the dial no longer fits the
            // human form.
            if (REVERT_TO_HUMAN.method_1436() && isTransformed(client)) {
                requestTransform(null);
                if (client.field_1755 instanceof OmnitrixDialScreen) {
                    client.method_1507(null);
                }
            }
            // Edge-detect the use key so holding it opens the dial only once.
            boolean useDown = client.field_1690.field_1904.method_1434();
            // The dial opens only on the tick the use key goes down. There must be a local player
            // and no open screen, method_5715 must be false, method_6047().method_7960() must
            // hold, the crosshair target must pass isDialAccessTarget, and the snapshot must show
            // the Omnitrix equipped. For example, holding the key for 10 ticks opens the dial on
            // tick 1 only, because useWasDown is true on ticks 2 to 10.
            if (useDown && !useWasDown
                    && client.field_1724 != null
                    && client.field_1755 == null
                    && !client.field_1724.method_5715()
                    && client.field_1724.method_6047().method_7960()
                    && isDialAccessTarget(client.field_1765)
                    && isOmnitrixEquipped(client.field_1724.method_5667())) {
                OmnitrixClientHooks.openDial();
            }
            // This runs every tick, even when the dial did not open. A press that starts while a
            // screen is open therefore cannot open the dial later, after the screen closes.
            useWasDown = useDown;
            OmnitrixHud.tick(client);
            OmnitrixFlash.tick();
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // All client-side Omnitrix state is cleared so that nothing from the old server shows
            // after reconnecting.
            AlienPlayerReplacementRenderer.clearPlayerStates();
            ClientOmnitrixState.clear();
            OmnitrixHud.reset();
            useWasDown = false;
        });

        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            float alpha = OmnitrixFlash.alpha(tickDelta);
            // Nothing is drawn while the flash alpha is 0 or less.
            if (alpha > 0.0f) {
                int width = class_310.method_1551().method_22683().method_4486();
                int height = class_310.method_1551().method_22683().method_4502();
                if (OmnitrixFlash.isTimeoutFlash()) {
                    // The timeout flash is a plain fill. The alpha is scaled to at most 92 and
                    // shifted into the top byte over the fixed colour. For example, alpha 0.5
                    // gives (int) 46, that is 0x2E, which makes 0x2EC10C12.
                    graphics.method_25294(0, 0, width, height, ((int) (alpha * 92) << 24) | 0x00C10C12);
                } else {
                    // The normal flash stretches a 256 by 256 texture over the whole window,
                    // tinted by alpha. Shader colour and blending are restored afterwards so HUD
                    // drawing after this is not faded.
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
                    graphics.method_25290(new class_2960("bentenmod", "textures/misc/omnitrix_flash.png"),
                            0, 0, 0f, 0f, width, height, 256, 256);
                    RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                    RenderSystem.disableBlend();
                }
            }
            // The HUD is drawn on every frame, flash or not. Drawing it last puts it above the
            // flash overlay.
            OmnitrixHud.render(graphics, class_310.method_1551());
        });

            // Links the crafter menu type to the screen that shows it on the client.
            class_3929.<OmnitrixCrafterMenu, OmnitrixCrafterScreen>method_17542(MenuTypeInit.OmnitrixCrafterMenuType.get(),
                    (menu, inventory, title) -> new OmnitrixCrafterScreen(menu, inventory, title));

            EntityRendererRegistry.register(EntityTypesInit.CRAB_ENTITY.get(), KraabRenderer::new);
            // The crab bolt needs no custom renderer and uses class_6344 directly.
            EntityRendererRegistry.register(EntityTypesInit.CRAB_BOLT_ENTITY.get(), class_6344::new);
            EntityRendererRegistry.register(EntityTypesInit.VILGAX_ENTITY.get(), VilgaxRenderer::new);
            EntityRendererRegistry.register(EntityTypesInit.VILGAX_DRONE_ENTITY.get(), VilgaxDroneRenderer::new);
            EntityRendererRegistry.register(EntityTypesInit.NULL_VOID_PRISONER.get(), NullVoidPrisonerRenderer::new);
            EntityRendererRegistry.register(EntityTypesInit.ZS_SKAYR_ENTITY.get(), ZsSkayrRenderer::new);

            EntityModelLayerRegistry.registerModelLayer(ModModelLayers.KRAAB, KraabModel::createLayer);

            // Add the wrist layer to every player renderer.
            LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
                    (entityType, entityRenderer, registrationHelper, context) -> {
                        // Only renderers that are class_1007 instances get the wrist layer. Every
                        // other living-entity renderer is left unchanged.
                        if (entityRenderer instanceof class_1007 renderer) {
                            registrationHelper.register(new OmnitrixWristLayer(renderer));
                        }
                    });

            for (ModSpawnEggItem egg : ModSpawnEggItem.modEggs()) {
                // Each mod egg gets its own provider, and method_8016 picks the colour for each
                // tint index.
                ColorProviderRegistry.ITEM.register((stack, tintIndex) -> egg.method_8016(tintIndex), egg);
            }
    }

    /** Asks the server to set (or, with null, clear) the player's current form. */
    private static void requestTransform(class_2960 alien) {
        // A null alien is sent as an empty string. The string is written with a 256-character
        // limit, which the server side must read the same way.
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_10788(alien == null ? "" : alien.toString(), 256);
        ClientPlayNetworking.send(OmnitrixNetwork.DIAL_REQUEST, buffer);
    }

    /** The dial opens from the world only when the crosshair targets empty space. */
    private static boolean isDialAccessTarget(class_239 hitResult) {
        // A null hit result never counts as a valid target.
        return hitResult != null && hitResult.method_17783() == class_239.class_240.field_1333;
    }

    private static boolean isOmnitrixEquipped(UUID playerId) {
        OmnitrixSnapshot snapshot = ClientOmnitrixState.get(playerId);
        // A player with no snapshot yet counts as not equipped.
        return snapshot != null && snapshot.equipped();
    }

    /**
     * The local player counts as transformed only when it exists, has a snapshot, and that
     * snapshot's currentAlien is non-null.
     */
    private static boolean isTransformed(class_310 client) {
        if (client.field_1724 == null) {
            return false;
        }
        OmnitrixSnapshot snapshot = ClientOmnitrixState.get(client.field_1724.method_5667());
        return snapshot != null && snapshot.currentAlien() != null;
    }
}
