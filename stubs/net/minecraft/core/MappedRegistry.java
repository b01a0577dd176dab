// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * There is no freezing, so registration is never refused after setup as it is in Minecraft,
     * and a null value is stored under its id but left out of the reverse map, where Minecraft
     * rejects nulls.
     */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        if (byId.containsKey(entryKey.location())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        }
        byId.put(entryKey.location(), value);
        if (value != null) { byValue.put(value, entryKey.location()); }
        return getHolderOrThrow(entryKey);
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public ResourceLocation getKey(T value) { return byValue.get(value); }

    @Override
    public T get(ResourceLocation id) { return byId.get(id); }

    @Override
    public T get(ResourceKey<T> entryKey) { return byId.get(entryKey.location()); }

    @Override
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override
    public boolean containsKey(ResourceKey<T> entryKey) { return byId.containsKey(entryKey.location()); }

    @Override
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override
    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.comapFlatMap(id -> byId.get(id) != null ? DataResult.success(byId.get(id))
                : DataResult.error(() -> "Unknown registry key in " + key + ": " + id), this::getKey);
    }

    @Override
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> entryKey) {
        if (!containsKey(entryKey)) { throw new IllegalStateException("Missing key in " + key + ": " + entryKey); }
        return new Holder.Reference<>(() -> get(entryKey));
    }
}
