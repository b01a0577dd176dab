// Stand-in for Forge 47, not the library.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private static IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public static void set(IEventBus bus) {
        modEventBus = bus;
    }

    /**
     * Null until set is called; Forge gives the mod's own bus.
     */
    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
