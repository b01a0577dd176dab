// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    public Map<ResourceKey<?>, Object> run() {
        Map<ResourceKey<?>, Object> values = new LinkedHashMap<>();
        for (Entry<?> entry : entries) { entry.run(values); }
        return values;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        void run(Map<ResourceKey<?>, Object> values) {
            bootstrap.run(new BootstapContext<T>() {
                @Override
                public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
                    if (!entryKey.isFor(key) || values.putIfAbsent(entryKey, value) != null) {
                        throw new IllegalStateException("Cannot register " + entryKey + " in " + key);
                    }
                    return new Holder.Reference<>(() -> value);
                }

                @Override
                @SuppressWarnings("unchecked")
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                    // Lookups fail for elements not yet registered, so bootstraps must be added in
                    // dependency order; Minecraft's builder instead hands out holders that are
                    // bound after all bootstraps run.
                    return entryKey -> {
                        if (!entryKey.isFor(registryKey) || !values.containsKey(entryKey)) {
                            throw new IllegalStateException("Missing element " + entryKey);
                        }
                        return new Holder.Reference<>(() -> (S) values.get(entryKey));
                    };
                }
            });
        }
    }
}
