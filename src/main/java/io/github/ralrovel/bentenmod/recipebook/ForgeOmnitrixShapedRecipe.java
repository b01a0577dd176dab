/*
 * Crafter shaped recipe that also implements Forge's IShapedRecipe over the crafter container, so
 * Forge code that looks for shaped recipes treats it as one. It adds no behavior and passes every
 * argument unchanged to the superclass constructor.
 */
package io.github.ralrovel.bentenmod.recipebook;

import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterContainer;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterCraftingBookCategory;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterShapedRecipe;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.IShapedRecipe;

public class ForgeOmnitrixShapedRecipe extends OmnitrixCrafterShapedRecipe implements IShapedRecipe<OmnitrixCrafterContainer> {
    public ForgeOmnitrixShapedRecipe(ResourceLocation id, String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result, boolean showNotification, OmnitrixCrafterCraftingBookCategory category) {
        super(id, group, width, height, ingredients, result, showNotification, category);
    }
}
