// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.storage.loot;

public class LootDataType<T> {
    public static final LootDataType<LootTable> TABLE = new LootDataType<>();
}
