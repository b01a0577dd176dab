package io.github.ralrovel.bentenmod.core.blocks.bententable;

/**
 * The "category" of an Omnitrix Crafter recipe, written lower case in the recipe JSON.
 */
public enum OmnitrixCrafterCraftingBookCategory {
    MISC("misc");

    private final String name;

    OmnitrixCrafterCraftingBookCategory(String name) {
        this.name = name;
    }

    /**
     * An unknown name falls back to MISC.
     */
    public static OmnitrixCrafterCraftingBookCategory byName(String name) {
        for (OmnitrixCrafterCraftingBookCategory category : values()) {
            if (category.name.equals(name)) {
                return category;
            }
        }
        return MISC;
    }
}
