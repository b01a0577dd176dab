// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client;

import net.minecraft.world.item.ItemStack;

public final class RecipeBookCategories {
    private final String name;

    private RecipeBookCategories(String name) {
        this.name = name;
    }

    /**
     * Icons are ignored; only the name is kept.
     */
    public static RecipeBookCategories create(String name, ItemStack... icons) {
        return new RecipeBookCategories(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
