// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.block.entity;

public class ChestBlockEntity extends RandomizableContainerBlockEntity {
}
