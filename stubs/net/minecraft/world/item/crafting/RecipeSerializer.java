// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", ShapedRecipe::new);
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", ShapelessRecipe::new);

    T fromJson(ResourceLocation id, JsonObject json);

    /**
     * Throws for every recipe, where each of Minecraft's serializers reads and writes its recipe
     * on the network.
     */
    default T fromNetwork(ResourceLocation id, FriendlyByteBuf buf) {
        throw new UnsupportedOperationException("Recipe " + id + " is not sent over the network here");
    }

    default void toNetwork(FriendlyByteBuf buf, T recipe) {
        throw new UnsupportedOperationException("Recipe " + recipe.getId() + " is not sent over the network here");
    }

    static <S extends RecipeSerializer<T>, T extends Recipe<?>> S register(String name, S serializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, new ResourceLocation(name), serializer);
    }
}
