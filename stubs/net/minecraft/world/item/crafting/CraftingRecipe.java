// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<Container> {
    @Override
    default RecipeType<?> getType() { return RecipeType.CRAFTING; }

    /**
     * Gives a copy of the result, whereas Minecraft's CraftingRecipe has no such default and each
     * recipe builds its own.
     */
    @Override
    default ItemStack assemble(Container container, RegistryAccess registryAccess) { return getResultItem(registryAccess).copy(); }
}
