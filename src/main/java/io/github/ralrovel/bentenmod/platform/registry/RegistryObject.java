package io.github.ralrovel.bentenmod.platform.registry;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A registered object seen as a Supplier, together with its registry key and holder.
 */
public interface RegistryObject<T> extends Supplier<T> {

    /**
     * Returns the key to the registered object. Useful for usages such as getting the respective ID.
     *
     * @return The key to the registered object.
     */
    ResourceKey<T> getResourceKey();

    /**
     * The ID is the location part of the key, in namespace:path form.
     */
    default ResourceLocation getId(){
        return this.getResourceKey().location();
    }

    @Override
    T get();

    Holder<T> asHolder();
}
