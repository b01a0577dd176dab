/*
 * Registers the Omnitrix Crafter shaped-recipe serializer as bentenmod:omnitrix_crafter in the
 * recipe-serializer registry. Serializer::new is the supplier, so no serializer exists until the
 * provider calls it. init() has to run first to queue that call.
 */
package io.github.ralrovel.bentenmod.core.init;

import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterShapedRecipe;
import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class RecipeSerializerInit {
    private RecipeSerializerInit() {}

    public static final RegistrationProvider<RecipeSerializer<?>> SERIALIZERS =
            RegistrationProvider.get(Registries.RECIPE_SERIALIZER, "bentenmod");

    // Reads the "bentenmod:omnitrix_crafter" recipe type.
    public static final RegistryObject<OmnitrixCrafterShapedRecipe.Serializer> OMNITRIX_CRAFTER_SERIALIZER =
            SERIALIZERS.register("omnitrix_crafter", OmnitrixCrafterShapedRecipe.Serializer::new);

    public static void init() {
        // Force static class initialization.
    }
}
