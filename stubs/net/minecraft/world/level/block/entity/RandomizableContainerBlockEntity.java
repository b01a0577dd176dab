// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceLocation;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    private ResourceLocation lootTable;

    /**
     * The seed is dropped here, while Minecraft keeps it with the table for the later roll.
     */
    public void setLootTable(ResourceLocation lootTable, long seed) { this.lootTable = lootTable; }

    public ResourceLocation getLootTable() { return lootTable; }
}
