package io.github.ralrovel.bentenmod.platform.registry;

import io.github.ralrovel.bentenmod.platform.Services;

import java.util.Collection;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Registers the mod's objects into one registry, the way the current loader does it.
 */
public interface RegistrationProvider<T> {

    static <T> RegistrationProvider<T> get(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        return Factory.INSTANCE.create(registryKey, modId);
    }

    /**
     * The id is modId:name. The supplier may run later, when the loader registers.
     */
    <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier);

    /**
     * Everything registered so far, in registration order, read-only.
     */
    Collection<RegistryObject<T>> getEntries();

    String getModId();

    interface Factory {
        Factory INSTANCE = Services.load(Factory.class);

        <T> RegistrationProvider<T> create(ResourceKey<? extends Registry<T>> registryKey, String modId);
    }
}
