// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParam<T> {}
