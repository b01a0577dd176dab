// Stand-in for Forge 47, not the library.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder datapackEntriesBuilder;
    private final Set<String> modIds;
    private final Map<ResourceKey<?>, Object> entries = new LinkedHashMap<>();

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
            RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    /**
     * Writes nothing, unlike Forge, which saves each mod entry as a JSON file in the pack; here
     * entries only go into a map.
     */
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenRun(() -> {
            datapackEntriesBuilder.run().forEach((key, value) -> {
                if (modIds.contains(key.location().getNamespace())) {
                    entries.put(key, value);
                }
            });
        });
    }

    @Override
    public String getName() {
        return "Registries";
    }

    public Map<ResourceKey<?>, Object> getEntries() {
        return entries;
    }
}
