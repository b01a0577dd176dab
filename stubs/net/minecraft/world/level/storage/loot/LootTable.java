// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final JsonObject json;

    LootTable(JsonObject json) { this.json = json; }

    /**
     * Handles only item entries with a weight and set_count; conditions, bonus rolls, quality,
     * nested tables and other functions are ignored, all of which Minecraft applies.
     */
    public List<ItemStack> getRandomItems(LootParams params) {
        RandomSource random = params.getLevel().getRandom();
        List<ItemStack> drops = new ArrayList<>();
        if (!json.has("pools")) { return drops; }
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            int rolls = number(pool.get("rolls"), random);
            List<JsonObject> entries = new ArrayList<>();
            int totalWeight = 0;
            for (JsonElement entry : pool.getAsJsonArray("entries")) {
                entries.add(entry.getAsJsonObject());
                totalWeight += weight(entry.getAsJsonObject());
            }
            for (int roll = 0; roll < rolls && totalWeight > 0; roll++) {
                int pick = random.nextInt(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) {
                        addItem(entry, random, drops);
                        break;
                    }
                }
            }
        }
        return drops;
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    private static void addItem(JsonObject entry, RandomSource random, List<ItemStack> drops) {
        if (!entry.get("type").getAsString().replace("minecraft:", "").equals("item")) { return; }
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(entry.get("name").getAsString()));
        if (item == null) { return; }
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement function : entry.getAsJsonArray("functions")) {
                if (function.getAsJsonObject().get("function").getAsString().replace("minecraft:", "").equals("set_count")) {
                    count = number(function.getAsJsonObject().get("count"), random);
                }
            }
        }
        if (count > 0) { drops.add(new ItemStack(item, count)); }
    }

    /**
     * Reads only a constant or a min/max range, rounding each bound; a range of 1 to 3 yields 1
     * plus nextInt(3), so 1 to 3, while Minecraft also supports binomial and score providers.
     */
    private static int number(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) { return Math.round(value.getAsFloat()); }
        JsonObject provider = value.getAsJsonObject();
        if (provider.has("value")) { return Math.round(provider.get("value").getAsFloat()); }
        int min = Math.round(provider.get("min").getAsFloat());
        int max = Math.round(provider.get("max").getAsFloat());
        return min >= max ? min : min + random.nextInt(max - min + 1);
    }
}
