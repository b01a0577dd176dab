/*
 * Holds one shaped recipe of the Omnitrix Crafter and tests it against the grid. matches slides
 * the pattern over each offset where it fits and tries each placement plain and mirrored. A
 * placement wins only if every grid cell passes its ingredient. The nested Serializer builds
 * recipes from JSON or from the network, in both cases through the platform factory. It writes
 * them back in the exact order that fromNetwork reads.
 */
package io.github.ralrovel.bentenmod.core.blocks.bententable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import io.github.ralrovel.bentenmod.core.init.RecipeSerializerInit;
import io.github.ralrovel.bentenmod.platform.Services;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * A shaped recipe of the Omnitrix Crafter. The pattern may sit anywhere in the grid, as is or
 * mirrored left to right.
 */
public class OmnitrixCrafterShapedRecipe implements IOmnitrixCraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final int width;
    private final int height;
    /**
     * Row-major list of width * height entries at index column + row * width, with
     * Ingredient.EMPTY for a blank pattern cell.
     */
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;
    private final boolean showNotification;
    private final OmnitrixCrafterCraftingBookCategory category;

    public OmnitrixCrafterShapedRecipe(ResourceLocation id, String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result, boolean showNotification, OmnitrixCrafterCraftingBookCategory category) {
        this.id = id;
        this.group = group;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
        this.showNotification = showNotification;
        this.category = category;
    }

    @Override
    public boolean matches(OmnitrixCrafterContainer container, Level level) {
        // The offsets keep the pattern inside the grid. For example, a 2-wide, 1-high pattern on a
        // 3x3 grid tries x 0 to 1 and y 0 to 2: six places, each tried twice.
        for (int x = 0; x <= container.getWidth() - this.width; x++) {
            for (int y = 0; y <= container.getHeight() - this.height; y++) {
                if (this.matches(container, x, y, false) || this.matches(container, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every grid slot outside the pattern placed at (x, y) must be empty.
     */
    private boolean matches(OmnitrixCrafterContainer container, int x, int y, boolean mirrored) {
        for (int i = 0; i < container.getWidth(); i++) {
            for (int j = 0; j < container.getHeight(); j++) {
                // Grid cell (i, j) in pattern coordinates. A negative value or a value past the
                // pattern size means the cell lies outside the pattern.
                int patternX = i - x;
                int patternY = j - y;
                Ingredient ingredient = Ingredient.EMPTY;
                if (patternX >= 0 && patternY >= 0 && patternX < this.width && patternY < this.height) {
                    // Mirroring reads the columns from the right: with width 3, patternX 0 takes
                    // column 2.
                    int column = mirrored ? this.width - patternX - 1 : patternX;
                    ingredient = this.ingredients.get(column + patternY * this.width);
                }
                // Ingredient.EMPTY accepts only an empty stack, so an item in a blank cell or
                // anywhere outside the pattern fails this placement.
                if (!ingredient.test(container.getItem(i + j * container.getWidth()))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(OmnitrixCrafterContainer container, RegistryAccess registryAccess) {
        // Returns a copy, so the stack put in the result slot can change without altering the
        // recipe's own result.
        return this.result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // The grid must be at least as wide and as tall as the pattern; for example, a 3x2 pattern
        // fits a 3x3 grid but not a 2x3 one.
        return width >= this.width && height >= this.height;
    }

    @Override
    public ItemStack getResultItem(RegistryAccess registryAccess) {
        // Returns the recipe's own stack, not a copy; callers must not modify it.
        return this.result;
    }

    @Override
    public ResourceLocation getId() {
        return this.id;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializerInit.OMNITRIX_CRAFTER_SERIALIZER.get();
    }

    @Override
    public String getGroup() {
        return this.group;
    }

    @Override
    public boolean showNotification() {
        return this.showNotification;
    }

    public int getRecipeWidth() {
        return this.width;
    }

    public int getRecipeHeight() {
        return this.height;
    }

    /**
     * Reads "group", "category", "pattern" (rows of equal length, at most 3x3, a space for an
     * empty slot), "key" (one ingredient per pattern character), "result" and
     * "show_notification".
     */
    public static class Serializer implements RecipeSerializer<OmnitrixCrafterShapedRecipe> {
        private static final int MAX_SIZE = 3;

        @Override
        public OmnitrixCrafterShapedRecipe fromJson(ResourceLocation id, JsonObject json) {
            // A missing group becomes an empty string. A missing category reads as misc, and
            // byName also turns any unknown name into MISC.
            String group = json.has("group") ? json.get("group").getAsString() : "";
            OmnitrixCrafterCraftingBookCategory category = OmnitrixCrafterCraftingBookCategory.byName(
                    json.has("category") ? json.get("category").getAsString() : "misc");
            if (!json.has("pattern") || !json.has("key") || !json.has("result")) {
                throw new JsonSyntaxException("Recipe " + id + " needs a pattern, a key and a result");
            }

            Map<Character, Ingredient> key = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("key").entrySet()) {
                // Each key must be a single character other than a space, because a space always
                // means an empty cell. Key entries that the pattern never uses are accepted.
                if (entry.getKey().length() != 1 || entry.getKey().equals(" ")) {
                    throw new JsonSyntaxException("Invalid key entry '" + entry.getKey() + "' in " + id);
                }
                key.put(entry.getKey().charAt(0), Ingredient.fromJson(entry.getValue()));
            }

            JsonArray pattern = json.getAsJsonArray("pattern");
            int height = pattern.size();
            // The width comes from the first row only; the loop below rejects later rows of a
            // different length.
            int width = height > 0 ? pattern.get(0).getAsString().length() : 0;
            if (height < 1 || height > MAX_SIZE || width < 1 || width > MAX_SIZE) {
                throw new JsonSyntaxException("Pattern of " + id + " must be 1x1 to 3x3");
            }
            // For the pattern ["A A", " B "] this is a 6-entry list: A fills 0 and 2, B fills 4,
            // and the rest stay EMPTY.
            NonNullList<Ingredient> ingredients = NonNullList.withSize(width * height, Ingredient.EMPTY);
            for (int row = 0; row < height; row++) {
                String line = pattern.get(row).getAsString();
                if (line.length() != width) {
                    throw new JsonSyntaxException("Pattern rows of " + id + " must have the same width");
                }
                for (int column = 0; column < width; column++) {
                    char symbol = line.charAt(column);
                    if (symbol == ' ') {
                        continue;
                    }
                    Ingredient ingredient = key.get(symbol);
                    if (ingredient == null) {
                        throw new JsonSyntaxException("Pattern of " + id + " uses '" + symbol + "', which the key does not define");
                    }
                    ingredients.set(column + row * width, ingredient);
                }
            }

            ItemStack result = Services.PLATFORM.itemStackFromJson(json.getAsJsonObject("result"));
            // show_notification defaults to true when absent.
            boolean showNotification = !json.has("show_notification") || json.get("show_notification").getAsBoolean();
            return Services.PLATFORM.createOmnitrixShapedRecipe(id, group, width, height, ingredients, result, showNotification, category);
        }

        @Override
        public OmnitrixCrafterShapedRecipe fromNetwork(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads in the order toNetwork writes: width, height, group, category, width * height
            // ingredients, result, notification flag. A change to one side must be matched on the
            // other.
            int width = buf.readVarInt();
            int height = buf.readVarInt();
            String group = buf.readUtf();
            OmnitrixCrafterCraftingBookCategory category = buf.readEnum(OmnitrixCrafterCraftingBookCategory.class);
            NonNullList<Ingredient> ingredients = NonNullList.withSize(width * height, Ingredient.EMPTY);
            for (int i = 0; i < ingredients.size(); i++) {
                ingredients.set(i, Ingredient.fromNetwork(buf));
            }
            ItemStack result = buf.readItem();
            boolean showNotification = buf.readBoolean();
            return Services.PLATFORM.createOmnitrixShapedRecipe(id, group, width, height, ingredients, result, showNotification, category);
        }

        @Override
        public void toNetwork(FriendlyByteBuf buf, OmnitrixCrafterShapedRecipe recipe) {
            buf.writeVarInt(recipe.width);
            buf.writeVarInt(recipe.height);
            buf.writeUtf(recipe.group);
            buf.writeEnum(recipe.category);
            // Writes every ingredient, blanks included, so the count equals the width * height
            // that fromNetwork reads.
            for (Ingredient ingredient : recipe.ingredients) {
                ingredient.toNetwork(buf);
            }
            buf.writeItem(recipe.result);
            buf.writeBoolean(recipe.showNotification);
        }
    }
}
