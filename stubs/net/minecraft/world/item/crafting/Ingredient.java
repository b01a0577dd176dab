// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }
    public static Ingredient of(ItemLike... items) { return new Ingredient(Stream.of(items).map(ItemLike::asItem).toList()); }

    public static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            // Only entries with an "item" key are accepted; unlike Minecraft, an entry naming a
            // "tag" throws here.
            if (!element.isJsonObject() || !element.getAsJsonObject().has("item")) {
                throw new JsonSyntaxException("Expected an item ingredient, got " + element);
            }
            items.add(ShapedRecipe.itemFromJson(element.getAsJsonObject()));
        }
        if (items.isEmpty()) { throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined"); }
        return new Ingredient(List.copyOf(items));
    }

    public static Ingredient fromNetwork(FriendlyByteBuf buf) {
        List<Item> items = new ArrayList<>();
        for (int i = buf.readVarInt(); i > 0; i--) {
            items.add(buf.readItem().getItem());
        }
        return new Ingredient(List.copyOf(items));
    }

    public void toNetwork(FriendlyByteBuf buf) {
        buf.writeVarInt(items.size());
        items.forEach(item -> buf.writeItem(new ItemStack(item)));
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack != null && (items.isEmpty() ? stack.isEmpty() : items.stream().anyMatch(stack::is));
    }
}
