// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.inventory;

public final class RecipeBookType {
    private final String name;

    private RecipeBookType(String name) { this.name = name; }

    public static RecipeBookType create(String name) {
        return new RecipeBookType(name.toUpperCase(java.util.Locale.ROOT));
    }

    @Override
    public String toString() { return name; }
}
