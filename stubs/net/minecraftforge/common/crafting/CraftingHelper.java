// Stand-in for Forge 47, not the library.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class CraftingHelper {
    public static ItemStack getItemStack(JsonObject json, boolean readNBT, boolean disallowsAirInRecipe) {
        String itemName = json.get("item").getAsString();
        ResourceLocation id = ResourceLocation.tryParse(itemName);
        Item item = id == null ? null : BuiltInRegistries.ITEM.get(id);
        if (item == null || disallowsAirInRecipe && item == Items.AIR) {
            throw new JsonSyntaxException("Unknown item '" + itemName + "'");
        }
        // Forge reads an nbt field into the stack's tag; this stub throws instead.
        if (readNBT && json.has("nbt")) {
            throw new JsonSyntaxException("Item NBT is not read here: " + itemName);
        }
        return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
    }
}
