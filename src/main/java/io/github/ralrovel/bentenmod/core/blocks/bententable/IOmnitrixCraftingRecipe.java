/*
 * Recipes implementing this type report the crafter's recipe type by default, so they are looked
 * up under that type. This requires OMNITRIX_CRAFTER_TYPE to be registered before getType is
 * called.
 */
package io.github.ralrovel.bentenmod.core.blocks.bententable;

import io.github.ralrovel.bentenmod.core.init.RecipeTypeInit;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * A recipe of the Omnitrix Crafter.
 */
public interface IOmnitrixCraftingRecipe extends Recipe<OmnitrixCrafterContainer> {
    @Override
    default RecipeType<?> getType() {
        return RecipeTypeInit.OMNITRIX_CRAFTER_TYPE.get();
    }
}
