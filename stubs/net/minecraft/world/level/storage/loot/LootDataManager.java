// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level.storage.loot;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class LootDataManager extends SimpleJsonResourceReloadListener {
    private final Map<LootDataId<?>, Object> elements = new HashMap<>();

    public LootDataManager() { super(new Gson(), "loot_tables"); }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> jsons, ResourceManager manager, ProfilerFiller profiler) {
        elements.clear();
        // Only loot tables are loaded, kept as raw JSON; Minecraft also loads predicates and item
        // modifiers and validates them.
        jsons.forEach((id, json) -> elements.put(new LootDataId<>(LootDataType.TABLE, id), new LootTable(json.getAsJsonObject())));
    }

    @SuppressWarnings("unchecked")
    public <T> T getElement(LootDataId<T> id) { return (T) elements.get(id); }
}
