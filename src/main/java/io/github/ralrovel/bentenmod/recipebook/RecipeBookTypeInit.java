/*
 * Creates the crafter's recipe book type once, when the class initializes.
 */
package io.github.ralrovel.bentenmod.recipebook;

import net.minecraft.world.inventory.RecipeBookType;

public class RecipeBookTypeInit {
    public static RecipeBookType OMNITRIX_CRAFTER = RecipeBookType.create("omnitrix_crafter");
}
