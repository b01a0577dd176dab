// The host's part: does what Forge and Minecraft do to load the mod, then plays a short session through the
// mod's own entry points, or runs the mod's game tests ("gametest"), or its data generation ("data").
package example;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import io.github.ralrovel.bentenmod.BenTenModForge;
import io.github.ralrovel.bentenmod.client.BenTenModForgeClient;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixFlash;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterRecipeBookCategoriesEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;

public final class ExampleHost {
    /**
     * The mod event bus that load creates and hands to FMLJavaModLoadingContext before the mod is
     * constructed. runDataGeneration posts on it, so load must run first.
     */
    private static IEventBus modBus;
    /**
     * Stays null until load has built the server, and load uses it as its "already loaded" flag.
     * It is assigned before the reload listeners run, so a later load call returns early from that
     * point on.
     */
    public static MinecraftServer server;
    /**
     * Holds two player renderers, keyed "default" and "slim", that load builds and posts in
     * AddLayers so the mod can attach its layers to both.
     */
    public static Map<String, PlayerRenderer> playerRenderers;
    /**
     * This event and the three below are kept after being posted so that session can report what
     * the mod registered into them.
     */
    public static EntityRenderersEvent.RegisterRenderers renderers;
    public static RegisterColorHandlersEvent.Item colors;
    public static RegisterRecipeBookCategoriesEvent bookCategories;
    private static RegisterKeyMappingsEvent keys;

    private ExampleHost() {
    }

    /**
     * The first argument chooses the mode and defaults to "session". In "gametest" mode the
     * process exits with status 0 when no test failed and 1 otherwise.
     */
    public static void main(String[] args) {
        load();
        String mode = args.length > 0 ? args[0] : "session";
        if (mode.equals("gametest")) {
            System.exit(runGameTests() == 0 ? 0 : 1);
        } else if (mode.equals("data")) {
            runDataGeneration();
        } else {
            session();
        }
    }

    /**
     * Synchronized and guarded by server, so concurrent or repeated calls load the mod only once.
     * The bus is set into the loading context before BenTenModForge is constructed, so the
     * constructor finds it. RegisterEvent is posted once for each registry key in
     * BuiltInRegistries.REGISTRY, and then the setup events follow in the order the loader uses.
     */
    public static synchronized void load() {
        if (server != null) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        modBus = new EventBus();
        FMLJavaModLoadingContext.set(modBus);
        new BenTenModForge();
        modBus.register(BenTenModForgeClient.class);
        BuiltInRegistries.REGISTRY.keySet().forEach(id -> modBus.post(new RegisterEvent(ResourceKey.createRegistryKey(id))));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(keys = new RegisterKeyMappingsEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        // The mod's layer definitions are added to the entity model set before any renderer is
        // created at 125, because renderer constructors such as KraabRenderer's bake their layers
        // from that set.
        mc.getEntityModels().addLayers(layers.getLayerDefinitions());
        modBus.post(renderers = new EntityRenderersEvent.RegisterRenderers());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.getEntityRenderDispatcher(),
                mc.getItemRenderer(), mc.getBlockRenderer(), mc.getEntityRenderDispatcher().getItemInHandRenderer(),
                mc.getResourceManager(), mc.getEntityModels(), mc.font);
        // Each registered provider is built once here and the instance is discarded, so this step
        // only shows that every renderer can be constructed.
        renderers.getRenderers().values().forEach(provider -> provider.create(context));
        playerRenderers = Map.of("default", new PlayerRenderer(context, false), "slim", new PlayerRenderer(context, true));
        modBus.post(new EntityRenderersEvent.AddLayers(playerRenderers));
        modBus.post(colors = new RegisterColorHandlersEvent.Item());
        modBus.post(bookCategories = new RegisterRecipeBookCategoriesEvent());
        modBus.post(new FMLClientSetupEvent());
        server = new MinecraftServer();
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        // Reload listeners are gathered on the game bus (MinecraftForge.EVENT_BUS), not on modBus.
        MinecraftForge.EVENT_BUS.post(reload);
        ClasspathResourceManager data = new ClasspathResourceManager("data");
        // Each listener reloads from the classpath resources under "data", which is the same data
        // a server would load.
        reload.getListeners().forEach(listener -> listener.reload(data));
    }

    /** A player joins with a connection; the client's local player stands for it. */
    public static ServerPlayer join(String name) {
        // The UUID is random on every call, so two calls with the same name give two distinct
        // players.
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        player.connection = new ServerGamePacketListenerImpl(server, player);
        server.getPlayerList().placeNewPlayer(player);
        Minecraft mc = Minecraft.getInstance();
        // The client level and local player are replaced on every join, so the client always
        // stands for the player that joined last. It shares that player's profile and therefore
        // its UUID.
        mc.level = new ClientLevel(server.overworld());
        mc.player = new LocalPlayer(mc.level, profile);
        // Posted after the local player exists, so anything the handlers send to the client has
        // somewhere to land. session reads ClientOmnitrixState straight after this call.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** One game tick: the server ticks its levels, then the client ticks. */
    public static void tick() {
        server.tickServer();
        // The client tick is posted only in the END phase, after the server has finished its tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static void press(int key) {
        // click counts one press on whatever mapping is bound to this key code, and the tick that
        // follows lets the client tick handlers consume it.
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(key));
        tick();
    }

    /** Draws the HUD overlay (and the current screen, if any) and returns the text drawn. */
    public static List<String> frame() {
        Minecraft mc = Minecraft.getInstance();
        // A fresh GuiGraphics is used on each call, so the returned texts hold only what this
        // frame drew.
        GuiGraphics graphics = new GuiGraphics(mc, new MultiBufferSource.BufferSource());
        if (mc.screen != null) {
            mc.screen.render(graphics, 0, 0, 0.0F);
        }
        // The overlay event is posted with partial tick 0 for the HOTBAR overlay type. The screen
        // was drawn first, so its texts come before the HUD's in the list.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(mc.getWindow(), graphics, 0.0F, VanillaGuiOverlay.HOTBAR.type()));
        return graphics.texts();
    }

    public static String lastMessage(ServerPlayer player) {
        // Returns an empty string when the player has received no messages, so the print lines
        // never fail on an empty list.
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
    }

    /**
     * Relies on load having run, because keys, renderers, colors and bookCategories are read here.
     * Each step acts through the mod's own entry points and then prints what the server player and
     * the client state show.
     */
    private static void session() {
        Minecraft mc = Minecraft.getInstance();
        print("load", keys.getKeyMappings().size() + " key mappings, " + renderers.getRenderers().size()
                + " entity renderers, " + colors.getColors().size() + " egg colours, recipe book "
                + bookCategories.getBookCategories());
        ServerPlayer player = join("Ben");
        print("join", "inventory " + player.getInventory().getItem(0)
                + ", client state received: " + (ClientOmnitrixState.get(player.getUUID()) != null));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.OMNITRIX_WATCH.get()));
        ItemInit.OMNITRIX_WATCH.get().use(player.level(), player, InteractionHand.MAIN_HAND);
        print("use the watch", lastMessage(player) + "; equipped on the client: "
                + ClientOmnitrixState.get(player.getUUID()).equipped());

        // The wolf spawns one block along +x from the player.
        Wolf wolf = EntityType.WOLF.create(player.serverLevel());
        wolf.moveTo(player.getX() + 1, player.getY(), player.getZ(), 0.0F, 0.0F);
        player.serverLevel().addFreshEntity(wolf);
        // Sneaking is held only for the single interact event, which is posted directly instead of
        // going through an interaction.
        player.setShiftKeyDown(true);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, wolf));
        player.setShiftKeyDown(false);
        print("scan a wolf", lastMessage(player) + "; unlocked: " + ClientOmnitrixState.get(player.getUUID()).unlockedAlienIds());

        // The lines below use mc.screen without a null check, so pressing G must open a screen.
        press(GLFW.GLFW_KEY_G);
        GuiGraphics dial = new GuiGraphics(mc, new MultiBufferSource.BufferSource());
        mc.screen.render(dial, 0, 0, 0.0F);
        print("press G", "screen " + mc.screen.getClass().getSimpleName() + " shows " + dial.texts() + " with "
                + dial.fills() + " fills and " + dial.blits() + " blits");
        mc.screen.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        // Reports the first sound the sound manager recorded, which is the dial's click if nothing
        // else has played before it.
        print("turn the dial", "now shows " + frame() + ", sound " + mc.getSoundManager().played().get(0).getLocation());
        mc.screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        print("transform", "server form " + ClientOmnitrixState.get(player.getUUID()).currentAlien() + ", box "
                + size(player.getBoundingBox().getXsize(), player.getBoundingBox().getYsize())
                + ", client player box " + size(mc.player.getBoundingBox().getXsize(), mc.player.getBoundingBox().getYsize()));
        mc.setScreen(null);

        // Counts entities in the player's box grown by 8 blocks on every side, before and after V,
        // to show what V spawned or removed.
        int before = player.level().getEntitiesOfClass(Entity.class, player.getBoundingBox().inflate(8)).size();
        press(GLFW.GLFW_KEY_V);
        int after = player.level().getEntitiesOfClass(Entity.class, player.getBoundingBox().inflate(8)).size();
        print("press V", "entities near the player " + before + " -> " + after);

        press(GLFW.GLFW_KEY_H);
        print("press H", "form " + ClientOmnitrixState.get(player.getUUID()).currentAlien() + ", box "
                + size(player.getBoundingBox().getXsize(), player.getBoundingBox().getYsize()));

        // A miss hit result means the right click targets no block or entity. The mouse button is
        // held for exactly one tick and then released.
        mc.hitResult = BlockHitResult.miss(Vec3.ZERO, Direction.UP, new BlockPos(0, 0, 0));
        KeyMapping.set(InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_RIGHT), true);
        tick();
        KeyMapping.set(InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_RIGHT), false);
        print("empty-hand use at nothing", "screen " + (mc.screen == null ? "none" : mc.screen.getClass().getSimpleName()));
        mc.screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        mc.setScreen(null);
        ResourceLocation form = ClientOmnitrixState.get(player.getUUID()).currentAlien();
        // expiresAt is a game time in ticks and is compared against the overworld's game time
        // below.
        long expiresAt = ClientOmnitrixState.get(player.getUUID()).expiresAt();
        print("transform again", "form " + form + ", HUD " + frame());
        // Only the server ticks until 200 ticks remain, which is ten seconds at twenty ticks per
        // second. For example, with expiresAt 6200 the loop stops at game time 6000, and the full
        // tick after it lets the client react.
        while (server.overworld().getGameTime() < expiresAt - 200) {
            server.tickServer();
        }
        tick();
        print("ten seconds left", "HUD " + frame() + ", beeps " + mc.level.sounds.size());
        // Ticks until the client no longer shows a form. The loop has no upper bound, so it only
        // ends if the form does expire.
        while (ClientOmnitrixState.get(player.getUUID()).currentAlien() != null) {
            tick();
        }
        print("timeout", lastMessage(player) + "; flash timeout: " + OmnitrixFlash.isTimeoutFlash() + ", alpha "
                + OmnitrixFlash.alpha(0.0F));
        // The dial is opened and confirmed again while recharging, and the client player's chat
        // messages show the response.
        press(GLFW.GLFW_KEY_G);
        mc.screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        print("dial during recharge", frame() + "; " + mc.player.messages.stream().map(Component::getString).toList());
        mc.setScreen(null);

        ItemStack projector = new ItemStack(ItemInit.NULL_VOID_PROJECTOR.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, projector);
        ItemInit.NULL_VOID_PROJECTOR.get().use(player.level(), player, InteractionHand.MAIN_HAND);
        print("Null Void Projector", "now in " + player.level().dimension().location() + " at " + at(player));
        // Clears any cooldown the first use left, so the second use runs at once and takes the
        // player back.
        player.getCooldowns().removeCooldown(ItemInit.NULL_VOID_PROJECTOR.get());
        ItemInit.NULL_VOID_PROJECTOR.get().use(player.level(), player, InteractionHand.MAIN_HAND);
        print("Null Void Projector again", "back in " + player.level().dimension().location() + " at "
                + at(player) + ", damage " + projector.getDamageValue());
    }

    private static String at(ServerPlayer player) {
        // Formats the position with one decimal, for example "12.0 64.0 -3.5".
        return String.format("%.1f %.1f %.1f", player.getX(), player.getY(), player.getZ());
    }

    private static String size(double width, double height) {
        // Formats the box with two decimals, for example "0.60 x 1.80".
        return String.format("%.2f x %.2f", width, height);
    }

    private static void print(String step, String result) {
        System.out.println("[" + step + "] " + result);
    }

    /** Runs every @GameTest method of every @GameTestHolder class, each in a fresh area, like the game-test server. */
    public static int runGameTests() {
        int passed = 0;
        int failed = 0;
        int area = 0;
        for (Class<?> holder : gameTestHolders()) {
            for (Method method : holder.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(GameTest.class) || !Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                GameTestHelper helper = new GameTestHelper(server.overworld(), new BlockPos(1000 + 16 * area++, -61, 1000));
                String failure = null;
                try {
                    method.invoke(null, helper);
                    // A test must mark success before invoke returns, because nothing ticks
                    // between the call and this check.
                    if (!helper.hasSucceeded()) {
                        failure = "did not succeed";
                    }
                } catch (InvocationTargetException e) {
                    // Reports the exception the test threw, not the reflection wrapper around it.
                    failure = String.valueOf(e.getCause());
                } catch (IllegalAccessException e) {
                    failure = e.toString();
                }
                if (failure == null) {
                    passed++;
                } else {
                    failed++;
                    System.out.println("FAILED " + holder.getSimpleName() + "." + method.getName() + ": " + failure);
                }
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return failed;
    }

    /**
     * Walks the location BenTenModForge was loaded from and turns each .class path under it into a
     * binary name, so a/b/C.class becomes a.b.C. Only the mod's own package is kept.
     */
    private static List<Class<?>> gameTestHolders() {
        List<Class<?>> holders = new ArrayList<>();
        try {
            Path root = Path.of(BenTenModForge.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
                    if (name.startsWith("io.github.ralrovel.bentenmod.")) {
                        // Loads the class with initialize set to false, so static initializers
                        // don't run just to check the annotation.
                        Class<?> type = Class.forName(name, false, ExampleHost.class.getClassLoader());
                        if (type.isAnnotationPresent(GameTestHolder.class)) {
                            holders.add(type);
                        }
                    }
                }
            }
        } catch (URISyntaxException | IOException | ClassNotFoundException e) {
            // Any failure to resolve the root, walk the files or load a class stops the run as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
        return holders;
    }

    /** Posts GatherDataEvent and runs the providers it was given, like Forge's data run. */
    public static List<DataProvider> runDataGeneration() {
        DataGenerator generator = new DataGenerator(Path.of("target", "generated"));
        modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture((HolderLookup.Provider) null), true));
        List<DataProvider> providers = generator.run();
        for (DataProvider provider : providers) {
            System.out.println(provider.getName());
            if (provider instanceof DatapackBuiltinEntriesProvider entries) {
                entries.getEntries().keySet().forEach(key -> System.out.println("  " + key.registry() + " " + key.location()));
            }
        }
        return providers;
    }
}
