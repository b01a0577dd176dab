// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.block;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * registerBehavior stores nothing in this stub, unlike Minecraft, which keeps the behaviour in its
 * dispenser map for that item.
 */
public class DispenserBlock {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");

    public static void registerBehavior(ItemLike item, DispenseItemBehavior behavior) {
    }
}
