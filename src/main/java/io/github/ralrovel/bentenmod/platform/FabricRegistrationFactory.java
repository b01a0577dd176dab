/*
 * Creates registration providers that put objects into game registries immediately, at register
 * time. create looks the registry up by its key in class_7923.field_41167 and wraps it in a
 * Provider bound to the mod id. Each register call builds a class_2960 from that mod id and the
 * given name, registers the supplied value, and records a RegistryObject. The RegistryObject list
 * keeps registration order and is exposed read-only through getEntries.
 */
package io.github.ralrovel.bentenmod.platform;

import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class FabricRegistrationFactory implements RegistrationProvider.Factory {
    @Override
    public <T> RegistrationProvider<T> create(class_5321<? extends class_2378<T>> registryKey, String modId) {
        // The lookup uses only the key's location, and a null result means the key names no
        // built-in registry.
        var built = class_7923.field_41167.method_10223(registryKey.method_29177());
        if (built == null) {
            throw new IllegalArgumentException("Unknown registry " + registryKey.method_29177());
        }
        // The unchecked cast relies on the key's type parameter matching the registry found for
        // it.
        var registry = (class_2378<T>) built;

        return new Provider<>(modId, registry);
    }

    private static final class Provider<T> implements RegistrationProvider<T> {
        private final String modId;
        private final class_2378<T> registry;
        private final List<RegistryObject<T>> entries = new ArrayList<>();
        /**
         * The unmodifiable wrapper is a view, not a copy, so later register calls show up in
         * getEntries without rebuilding it.
         */
        private final Collection<RegistryObject<T>> entriesView = Collections.unmodifiableList(entries);

        private Provider(String modId, class_2378<T> registry) {
            this.modId = modId;
            this.registry = registry;
        }

        @Override
        public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> value) {
            var id = new class_2960(modId, name);
            // value.get() runs exactly once here, so the supplier is evaluated eagerly and the
            // anonymous get() returns this same instance every time.
            I registered = class_2378.method_10230(registry, id, value.get());
            // The key is formed from this registry's own key plus the new id, matching the entry
            // just registered.
            var key = class_5321.method_29179(registry.method_30517(), id);
            RegistryObject<I> object = new RegistryObject<>() {
                @Override
                public class_5321<I> getResourceKey() {
                    return (class_5321<I>) key;
                }

                @Override
                public I get() {
                    return registered;
                }

                @Override
                public class_6880<I> asHolder() {
                    // The holder is looked up anew on each call through method_40290 with the
                    // stored key; nothing is cached.
                    return (class_6880<I>) Provider.this.registry.method_40290(key);
                }
            };
            // Entries are appended in call order, which is the order getEntries exposes.
            entries.add(object);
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
