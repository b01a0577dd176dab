// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Lacks getIngredients, getRemainingItems and isSpecial, which Minecraft's Recipe declares.
 */
public interface Recipe<C extends Container> {
    boolean matches(C container, Level level);

    ItemStack assemble(C container, RegistryAccess registryAccess);

    boolean canCraftInDimensions(int width, int height);

    ItemStack getResultItem(RegistryAccess registryAccess);

    ResourceLocation getId();

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();

    default String getGroup() { return ""; }

    default boolean showNotification() { return true; }
}
