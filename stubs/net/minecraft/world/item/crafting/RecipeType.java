// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = register("crafting");

    static <T extends Recipe<?>> RecipeType<T> register(String name) {
        // Unlike Minecraft, this type's toString does not give its name.
        return Registry.register(BuiltInRegistries.RECIPE_TYPE, new ResourceLocation(name), new RecipeType<T>() { });
    }
}
