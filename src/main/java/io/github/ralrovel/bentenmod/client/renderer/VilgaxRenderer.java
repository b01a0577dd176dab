/*
 * Draws Vilgax with the vanilla zombie layer baked into a humanoid model, a shadow of radius 0.5
 * and one texture. The texture is the same for every instance, since getTextureLocation ignores
 * the entity it is given.
 */
package io.github.ralrovel.bentenmod.client.renderer;

import io.github.ralrovel.bentenmod.entity.VilgaxEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Drawn with the vanilla humanoid (zombie) model.
 */
public class VilgaxRenderer extends MobRenderer<VilgaxEntity, HumanoidModel<VilgaxEntity>> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bentenmod", "textures/entity/vilgax.png");

    public VilgaxRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(VilgaxEntity entity) {
        return TEXTURE;
    }
}
