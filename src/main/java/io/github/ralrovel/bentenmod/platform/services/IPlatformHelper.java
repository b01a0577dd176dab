/*
 * Declares the loader-specific operations the common code needs: environment queries, factories
 * for the watch item, creative tab builder, shaped crafter recipes and menu types, reading item
 * stacks from JSON, the recipe book type, state sync and crafting hooks. Each loader supplies one
 * implementation; the two crafting hooks have empty defaults, so a loader without them need not
 * override anything.
 */
package io.github.ralrovel.bentenmod.platform.services;

import com.google.gson.JsonObject;

import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterCraftingBookCategory;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterShapedRecipe;

import java.util.function.BiFunction;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IPlatformHelper {
    // Get the name of the current platform
    String getPlatformName();

    // Check if a mod with the given id is loaded
    boolean isModLoaded(String modId);

    // Check if the game is currently in a development environment
    boolean isDevelopmentEnvironment();

    Item createOmnitrixWatchItem();

    CreativeModeTab.Builder creativeTabBuilder();

    ItemStack itemStackFromJson(JsonObject json);

    /**
     * Lets each loader return its own subclass of the crafter recipe built from the same fields.
     */
    OmnitrixCrafterShapedRecipe createOmnitrixShapedRecipe(
            ResourceLocation id,
            String group,
            int width,
            int height,
            NonNullList<Ingredient> ingredients,
            ItemStack result,
            boolean showNotification,
            OmnitrixCrafterCraftingBookCategory category
    );

    /**
     * Paired with omnitrixRecipeBookType; the Forge implementation returns true and a created
     * type.
     */
    boolean hasOmnitrixRecipeBook();

    RecipeBookType omnitrixRecipeBookType();

    /**
     * In the Forge implementation this sends tracker state through OmnitrixNetwork only when the
     * player has a connection.
     */
    void syncOmnitrixState(ServerPlayer player);

    <T extends AbstractContainerMenu> MenuType<T> createMenuType(BiFunction<Integer, Inventory, T> factory);

    /**
     * No-op by default; the Forge implementation forwards the player to Forge's crafting hooks.
     */
    default void setCraftingPlayer(Player player) {
    }

    /**
     * No-op by default; the Forge implementation fires Forge's player crafting event.
     */
    default void onItemCrafted(Player player, ItemStack crafted, Container craftMatrix) {
    }
}
