// Stand-in for Forge 47, not the library.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class CraftingHelper {
    public static ItemStack getItemStack(JsonObject json, boolean readNBT, boolean disallowsAirInRecipe) {
        if (!json.has("item") || !json.get("item").isJsonPrimitive()) {
            throw new JsonSyntaxException("Missing item, expected to find a string");
        }
        String itemName = json.get("item").getAsString();
        ResourceLocation id = ResourceLocation.tryParse(itemName);
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
            throw new JsonSyntaxException("Unknown item '" + itemName + "'");
        }
        Item item = BuiltInRegistries.ITEM.get(id);
        if (disallowsAirInRecipe && item == Items.AIR) {
            throw new JsonSyntaxException("Invalid item: " + itemName);
        }
        ItemStack stack = new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
        if (readNBT && json.has("nbt")) {
            if (!json.get("nbt").isJsonObject()) {
                throw new JsonSyntaxException("Expected nbt to be an object");
            }
            stack.setTag((CompoundTag) toTag(json.get("nbt")));
        }
        return stack;
    }

    private static Tag toTag(JsonElement element) {
        if (element.isJsonObject()) {
            CompoundTag tag = new CompoundTag();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                tag.put(entry.getKey(), toTag(entry.getValue()));
            }
            return tag;
        }
        if (element.isJsonArray()) {
            ListTag list = new ListTag();
            element.getAsJsonArray().forEach(e -> list.add(toTag(e)));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        CompoundTag holder = new CompoundTag();
        if (primitive.isBoolean()) {
            holder.putBoolean("v", primitive.getAsBoolean());
        } else if (primitive.isNumber() && primitive.getAsNumber().doubleValue() % 1 == 0) {
            holder.putInt("v", primitive.getAsInt());
        } else if (primitive.isNumber()) {
            holder.putDouble("v", primitive.getAsDouble());
        } else {
            return StringTag.valueOf(primitive.getAsString());
        }
        return holder.get("v");
    }
}
