// Stand-in for Forge 47, not the library.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<T> key;

    RegistryObject(ResourceKey<T> key) {
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        T value = ((Registry<T>) BuiltInRegistries.REGISTRY.get(key.registry())).get(key);
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + key.location());
    }

    public ResourceKey<T> getKey() {
        return key;
    }
}
