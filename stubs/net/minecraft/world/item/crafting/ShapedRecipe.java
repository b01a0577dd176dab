// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final NonNullList<Ingredient> ingredients = NonNullList.create();
    private final ItemStack result;
    private final int width;
    private final int height;

    ShapedRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        JsonObject key = json.getAsJsonObject("key");
        // Blank rows and columns are kept, unlike Minecraft, which trims them, rejects an empty
        // pattern and caps it at three by three.
        height = json.getAsJsonArray("pattern").size();
        width = height == 0 ? 0 : json.getAsJsonArray("pattern").get(0).getAsString().length();
        for (JsonElement row : json.getAsJsonArray("pattern")) {
            if (row.getAsString().length() != width) { throw new JsonSyntaxException("Invalid pattern: each row must be the same width"); }
            for (char c : row.getAsString().toCharArray()) {
                if (c != ' ' && !key.has(String.valueOf(c))) {
                    throw new JsonSyntaxException("Pattern references symbol '" + c + "' but it's not defined in the key");
                }
                ingredients.add(c == ' ' ? Ingredient.EMPTY : Ingredient.fromJson(key.get(String.valueOf(c))));
            }
        }
        this.result = itemStackFromJson(json.getAsJsonObject("result"));
    }

    public static Item itemFromJson(JsonObject json) {
        String name = json.get("item").getAsString();
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(name));
        if (item == null) { throw new JsonSyntaxException("Unknown item '" + name + "'"); }
        return item;
    }

    public static ItemStack itemStackFromJson(JsonObject json) {
        return new ItemStack(itemFromJson(json), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    @Override
    public boolean matches(Container container, Level level) {
        // Takes the grid as a square of side sqrt(size) and never tries the pattern flipped left
        // to right, whereas Minecraft uses the grid's width and height and also matches the
        // mirrored pattern.
        int size = (int) Math.sqrt(container.getContainerSize());
        for (int dx = 0; dx <= size - width; dx++) {
            for (int dy = 0; dy <= size - height; dy++) {
                if (matches(container, size, dx, dy)) { return true; }
            }
        }
        return false;
    }

    private boolean matches(Container container, int size, int dx, int dy) {
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int i = x - dx;
                int j = y - dy;
                Ingredient ingredient = i >= 0 && j >= 0 && i < width && j < height ? ingredients.get(i + j * width) : Ingredient.EMPTY;
                if (!ingredient.test(container.getItem(x + y * size))) { return false; }
            }
        }
        return true;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) { return this.width <= width && this.height <= height; }

    @Override
    public ItemStack getResultItem(RegistryAccess registryAccess) { return result; }

    @Override
    public ResourceLocation getId() { return id; }

    @Override
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }
}
