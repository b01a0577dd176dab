// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public final class RecipeBookCategories {
    private final String name;
    private final List<ItemStack> iconItems;

    private RecipeBookCategories(String name, List<ItemStack> iconItems) {
        this.name = name;
        this.iconItems = iconItems;
    }

    public static RecipeBookCategories create(String name, ItemStack... icons) {
        return new RecipeBookCategories(name, List.of(icons));
    }

    public String name() {
        return name;
    }

    public List<ItemStack> getIconItems() {
        return iconItems;
    }

    @Override
    public String toString() {
        return name;
    }
}
