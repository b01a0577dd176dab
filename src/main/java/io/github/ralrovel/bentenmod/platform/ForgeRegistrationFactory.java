/*
 * Implements the loader-neutral registration interface on Forge. create makes a DeferredRegister
 * for one registry and mod id, subscribes it to the mod event bus and wraps it in a Provider.
 * Provider wraps each Forge registry object in the mod's own RegistryObject type. Services.load
 * finds this class through ServiceLoader, so it needs a public no-argument constructor.
 */
package io.github.ralrovel.bentenmod.platform;

import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

/**
 * Each provider is a DeferredRegister on the mod bus, so entries are created when Forge posts
 * the registry's RegisterEvent and resolve only after it.
 */
public class ForgeRegistrationFactory implements RegistrationProvider.Factory {
    @Override
    public <T> RegistrationProvider<T> create(ResourceKey<? extends Registry<T>> registryKey, String modId) {
        DeferredRegister<T> register = DeferredRegister.create(registryKey, modId);
        // The register must be on the bus before the registry events fire. Entries added after
        // that are never created.
        register.register(FMLJavaModLoadingContext.get().getModEventBus());
        return new Provider<>(modId, registryKey, register);
    }

    private static final class Provider<T> implements RegistrationProvider<T> {
        private final String modId;
        private final ResourceKey<? extends Registry<T>> registryKey;
        private final DeferredRegister<T> register;
        private final List<RegistryObject<T>> entries = new ArrayList<>();
        /**
         * A live read-only view made once. Callers see later registrations but cannot add their
         * own.
         */
        private final Collection<RegistryObject<T>> entriesView = Collections.unmodifiableList(entries);

        private Provider(String modId, ResourceKey<? extends Registry<T>> registryKey, DeferredRegister<T> register) {
            this.modId = modId;
            this.registryKey = registryKey;
            this.register = register;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
            // The name has no namespace, because DeferredRegister prefixes the mod id given to
            // create.
            net.minecraftforge.registries.RegistryObject<I> forgeObject = register.register(name, supplier);
            RegistryObject<I> object = new RegistryObject<>() {
                @Override
                public ResourceKey<I> getResourceKey() {
                    return forgeObject.getKey();
                }

                @Override
                public I get() {
                    return forgeObject.get();
                }

                @Override
                public Holder<I> asHolder() {
                    // Finds the registry by its key's location in the root registry on every call,
                    // then fetches this entry's holder. getHolderOrThrow throws if the entry is
                    // not registered yet.
                    Registry<I> registry = (Registry<I>) BuiltInRegistries.REGISTRY.get(registryKey.location());
                    return registry.getHolderOrThrow(forgeObject.getKey());
                }
            };
            entries.add((RegistryObject<T>) (RegistryObject<?>) object);
            return object;
        }

        @Override
        public Collection<RegistryObject<T>> getEntries() {
            return entriesView;
        }

        @Override
        public String getModId() {
            return modId;
        }
    }
}
