// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final NonNullList<Ingredient> ingredients = NonNullList.create();
    private final ItemStack result;

    ShapelessRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        // An empty list or one of more than nine ingredients is accepted, unlike Minecraft, which
        // rejects both.
        for (JsonElement element : json.getAsJsonArray("ingredients")) { ingredients.add(Ingredient.fromJson(element)); }
        this.result = ShapedRecipe.itemStackFromJson(json.getAsJsonObject("result"));
    }

    @Override
    public boolean matches(Container container, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            // Each stack takes the first remaining ingredient that accepts it, with no
            // backtracking, whereas Minecraft searches for a full assignment, so overlapping
            // ingredients can fail to match here where they match there.
            if (!stack.isEmpty() && !left.remove(left.stream().filter(ingredient -> ingredient.test(stack)).findFirst().orElse(null))) {
                return false;
            }
        }
        return left.isEmpty();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) { return width * height >= ingredients.size(); }

    @Override
    public ItemStack getResultItem(RegistryAccess registryAccess) { return result; }

    @Override
    public ResourceLocation getId() { return id; }

    @Override
    public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPELESS_RECIPE; }
}
