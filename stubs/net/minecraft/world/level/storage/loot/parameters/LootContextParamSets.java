// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.storage.loot.parameters;

/**
 * These sets name no required or optional parameters, unlike Minecraft's.
 */
public class LootContextParamSets {
    public static final LootContextParamSet CHEST = new LootContextParamSet();
    public static final LootContextParamSet ENTITY = new LootContextParamSet();
    public static final LootContextParamSet BLOCK = new LootContextParamSet();
}
