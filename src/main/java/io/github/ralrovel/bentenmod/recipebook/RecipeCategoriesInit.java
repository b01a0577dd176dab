package io.github.ralrovel.bentenmod.recipebook;

import io.github.ralrovel.bentenmod.core.init.RecipeTypeInit;

import java.util.List;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RegisterRecipeBookCategoriesEvent;

/**
 * Recipe book tabs of the Omnitrix Crafter: a search tab over a single tab that holds every
 * crafter recipe.
 */
public class RecipeCategoriesInit {
    /**
     * Made once when the class loads. The icons are vanilla items, which exist before the mod's
     * items are registered.
     */
    public static final RecipeBookCategories OMNITRIX_CRAFTER_SEARCH =
            RecipeBookCategories.create("OMNITRIX_CRAFTER_SEARCH", new ItemStack(Items.COMPASS));
    public static final RecipeBookCategories OMNITRIX_CRAFTER_MISC =
            RecipeBookCategories.create("OMNITRIX_CRAFTER_MISC", new ItemStack(Items.CLOCK));

    public static void registerRecipeCategories(RegisterRecipeBookCategoriesEvent event) {
        event.registerBookCategories(RecipeBookTypeInit.OMNITRIX_CRAFTER,
                List.of(OMNITRIX_CRAFTER_SEARCH, OMNITRIX_CRAFTER_MISC));
        event.registerAggregateCategory(OMNITRIX_CRAFTER_SEARCH, List.of(OMNITRIX_CRAFTER_MISC));
        event.registerRecipeCategoryFinder(RecipeTypeInit.OMNITRIX_CRAFTER_TYPE.get(),
                recipe -> OMNITRIX_CRAFTER_MISC);
    }
}
