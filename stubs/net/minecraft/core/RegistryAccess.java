// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    class ImmutableRegistryAccess implements RegistryAccess {
        private final List<Registry<?>> registries;

        public ImmutableRegistryAccess(List<Registry<?>> registries) { this.registries = registries; }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            // Unlike Minecraft, a key missing from the list falls back to the built-in registries
            // instead of giving empty.
            Registry<?> registry = registries.stream().filter(r -> r.key() == key).findFirst()
                    .orElseGet(() -> BuiltInRegistries.REGISTRY.get(key.location()));
            return Optional.ofNullable((Registry<E>) registry);
        }
    }
}
