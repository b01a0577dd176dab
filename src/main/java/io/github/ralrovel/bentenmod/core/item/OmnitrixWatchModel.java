/*
 * Points GeckoLib at the watch's three fixed files in the bentenmod namespace. Each getter ignores
 * the animatable it is given, so every animatable drawn with this model gets the same model,
 * texture and animations.
 */
package io.github.ralrovel.bentenmod.core.item;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the watch: geo/omnitrix.geo.json, textures/item/omnitrix.png and
 * animations/omnitrix.animation.json.
 */
public class OmnitrixWatchModel<T extends GeoAnimatable> extends GeoModel<T> {
    /**
     * Built once when the class loads and shared by every instance, so the getters create nothing
     * per call.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("bentenmod", "geo/omnitrix.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("bentenmod", "textures/item/omnitrix.png");
    private static final ResourceLocation ANIMATIONS =
            new ResourceLocation("bentenmod", "animations/omnitrix.animation.json");

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return ANIMATIONS;
    }
}
