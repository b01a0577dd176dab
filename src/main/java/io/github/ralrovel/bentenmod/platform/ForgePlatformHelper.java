/*
 * Forge implementation of the platform service that the common code calls. Each method hands its
 * request to a Forge or vanilla call: the mod list, the loader's production flag, Forge's JSON and
 * crafting helpers and events, or a Forge subclass of the crafter recipe. State sync goes through
 * OmnitrixNetwork, and the recipe book type comes from RecipeBookTypeInit.
 */
package io.github.ralrovel.bentenmod.platform;

import com.google.gson.JsonObject;

import io.github.ralrovel.bentenmod.OmnitrixNetwork;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterCraftingBookCategory;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterShapedRecipe;
import io.github.ralrovel.bentenmod.core.item.ForgeOmnitrixWatchItem;
import io.github.ralrovel.bentenmod.platform.services.IPlatformHelper;
import io.github.ralrovel.bentenmod.recipebook.ForgeOmnitrixShapedRecipe;
import io.github.ralrovel.bentenmod.recipebook.RecipeBookTypeInit;

import java.util.function.BiFunction;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;

public class ForgePlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {

        return "Forge";
    }

    @Override
    public boolean isModLoaded(String modId) {

        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {

        // Any run that the loader does not report as production counts as development.
        return !FMLLoader.isProduction();
    }

    @Override
    public Item createOmnitrixWatchItem() {
        return new ForgeOmnitrixWatchItem(new Item.Properties());
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        return CreativeModeTab.builder();
    }

    @Override
    public ItemStack itemStackFromJson(JsonObject json) {
        // The two true flags ask Forge's reader to read NBT from the JSON and to reject air as the
        // stack.
        return CraftingHelper.getItemStack(json, true, true);
    }

    @Override
    public OmnitrixCrafterShapedRecipe createOmnitrixShapedRecipe(ResourceLocation id, String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result, boolean showNotification, OmnitrixCrafterCraftingBookCategory category) {
        // Returns the Forge subclass, so the recipe also implements Forge's IShapedRecipe.
        return new ForgeOmnitrixShapedRecipe(id, group, width, height, ingredients, result, showNotification, category);
    }

    @Override
    public boolean hasOmnitrixRecipeBook() {
        // True here because RecipeBookTypeInit supplies a real type for omnitrixRecipeBookType.
        return true;
    }

    @Override
    public RecipeBookType omnitrixRecipeBookType() {
        return RecipeBookTypeInit.OMNITRIX_CRAFTER;
    }

    @Override
    public void syncOmnitrixState(ServerPlayer player) {
        // The sync is skipped while the player has no connection.
        if (player.connection != null) {
            OmnitrixNetwork.syncTrackers(player);
        }
    }

    @Override
    public void setCraftingPlayer(Player player) {
        // Stores the player for Forge's crafting hooks.
        ForgeHooks.setCraftingPlayer(player);
    }

    @Override
    public void onItemCrafted(Player player, ItemStack crafted, Container craftMatrix) {
        // Fires Forge's player crafting event with the crafted stack and the grid it came from.
        ForgeEventFactory.firePlayerCraftingEvent(player, crafted, craftMatrix);
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> createMenuType(BiFunction<Integer, Inventory, T> factory) {
        // Adapts the two-argument factory to the MenuType constructor and enables the menu under
        // the default feature flags.
        return new MenuType<>(factory::apply, FeatureFlags.DEFAULT_FLAGS);
    }
}
