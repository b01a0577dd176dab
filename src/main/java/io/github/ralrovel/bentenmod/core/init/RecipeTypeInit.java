/*
 * Registers the omnitrix crafter recipe type under the bentenmod namespace. Each type is an
 * anonymous RecipeType whose only behavior is a toString returning an identifier built by the mod
 * helper from the given name. Calling init does nothing itself, but it loads the class, so the
 * static registration has run by the time it returns.
 */
package io.github.ralrovel.bentenmod.core.init;

import io.github.ralrovel.bentenmod.BenTenMod;
import io.github.ralrovel.bentenmod.core.blocks.bententable.IOmnitrixCraftingRecipe;
import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public class RecipeTypeInit {
    /**
     * Declared above OMNITRIX_CRAFTER_TYPE so that it is already set when register uses it during
     * static initialization.
     */
    public static final RegistrationProvider<RecipeType<?>> TYPES =
            RegistrationProvider.get(Registries.RECIPE_TYPE, "bentenmod");

    public static final RegistryObject<RecipeType<IOmnitrixCraftingRecipe>> OMNITRIX_CRAFTER_TYPE =
            register("omnitrix_crafter");

    private static <T extends Recipe<?>> RegistryObject<RecipeType<T>>
            register(final String pIdentifier) {
        return TYPES.register(pIdentifier, () -> new RecipeType<T>() {

            // Built once, when the supplier creates the type, instead of on every toString call;
            // it captures the name passed to register.
            private final String id =
                    BenTenMod.getModIdAndName(pIdentifier).toString();

            @Override
            public String toString() {
                return id;
            }
        });
    }

    public static void init() {
        // NO-OP
    }
}
