// Stand-in for Forge 47, not the library.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterRecipeBookCategoriesEvent extends Event {
    private final Map<RecipeBookType, List<RecipeBookCategories>> bookCategories = new LinkedHashMap<>();
    private final Map<RecipeBookCategories, List<RecipeBookCategories>> aggregateCategories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, Function<Recipe<?>, RecipeBookCategories>> categoryFinders = new LinkedHashMap<>();

    public void registerBookCategories(RecipeBookType type, List<RecipeBookCategories> categories) {
        bookCategories.put(type, List.copyOf(categories));
    }

    public void registerAggregateCategory(RecipeBookCategories category, List<RecipeBookCategories> others) {
        aggregateCategories.put(category, List.copyOf(others));
    }

    public void registerRecipeCategoryFinder(RecipeType<?> type, Function<Recipe<?>, RecipeBookCategories> lookup) {
        categoryFinders.put(type, lookup);
    }

    public Map<RecipeBookType, List<RecipeBookCategories>> getBookCategories() {
        return bookCategories;
    }

    public Map<RecipeBookCategories, List<RecipeBookCategories>> getAggregateCategories() {
        return aggregateCategories;
    }

    public Map<RecipeType<?>, Function<Recipe<?>, RecipeBookCategories>> getCategoryFinders() {
        return categoryFinders;
    }
}
