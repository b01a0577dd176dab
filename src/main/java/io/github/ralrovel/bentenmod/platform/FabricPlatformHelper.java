/*
 * Holds the Fabric-side answers to the IPlatformHelper questions that shared code asks. Each
 * method either delegates to FabricLoader, a Fabric or game API call, or a constructor, or returns
 * a fixed value. The class keeps no fields, so its methods can be called in any order and from any
 * caller holding an instance.
 */
package io.github.ralrovel.bentenmod.platform;

import com.google.gson.JsonObject;

import io.github.ralrovel.bentenmod.OmnitrixNetwork;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterCraftingBookCategory;
import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterShapedRecipe;
import io.github.ralrovel.bentenmod.core.item.FabricOmnitrixWatchItem;
import io.github.ralrovel.bentenmod.platform.services.IPlatformHelper;

import java.util.function.BiFunction;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1869;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_5421;
import net.minecraft.class_7701;

public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {

        // A fixed label identifying this loader; it does not query the loader.
        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {

        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {

        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public class_1792 createOmnitrixWatchItem() {
        // Builds the Fabric watch subclass with a freshly constructed class_1793 and sets no
        // options on it.
        return new FabricOmnitrixWatchItem(new class_1792.class_1793());
    }

    @Override
    public class_1761.class_7913 creativeTabBuilder() {
        return FabricItemGroup.builder();
    }

    @Override
    public class_1799 itemStackFromJson(JsonObject json) {
        // JSON-to-stack parsing is delegated entirely to class_1869.method_35228; nothing is
        // validated here first.
        return class_1869.method_35228(json);
    }

    @Override
    public OmnitrixCrafterShapedRecipe createOmnitrixShapedRecipe(
            class_2960 id,
            String group,
            int width,
            int height,
            class_2371<class_1856> ingredients,
            class_1799 result,
            boolean showNotification,
            OmnitrixCrafterCraftingBookCategory category) {
        // Every argument passes through unchanged to the common recipe constructor.
        return new OmnitrixCrafterShapedRecipe(
                id, group, width, height, ingredients, result, showNotification, category);
    }

    @Override
    public boolean hasOmnitrixRecipeBook() {
        // Reports no dedicated Omnitrix recipe book here. omnitrixRecipeBookType answers with the
        // existing constant field_25763 rather than a new type.
        return false;
    }

    @Override
    public class_5421 omnitrixRecipeBookType() {
        return class_5421.field_25763;
    }

    @Override
    public void syncOmnitrixState(class_3222 player) {
        // Syncing is skipped while player.field_13987 is null, so OmnitrixNetwork.syncTrackers
        // only runs once that field is set.
        if (player.field_13987 != null) {
            OmnitrixNetwork.syncTrackers(player);
        }
    }

    @Override
    public <T extends class_1703> class_3917<T> createMenuType(BiFunction<Integer, class_1661, T> factory) {
        // factory::apply adapts the BiFunction to the constructor's factory parameter, and
        // class_7701.field_40183 is passed as the second argument unchanged.
        return new class_3917<>(factory::apply, class_7701.field_40183);
    }
}
