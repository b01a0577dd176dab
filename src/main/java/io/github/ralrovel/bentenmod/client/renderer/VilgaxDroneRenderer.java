/*
 * Draws the Vilgax drone with the vanilla zombie layer baked into a humanoid model, a shadow of
 * radius 0.5 and one texture. The texture is the same for every instance, since getTextureLocation
 * ignores the entity it is given.
 */
package io.github.ralrovel.bentenmod.client.renderer;

import io.github.ralrovel.bentenmod.entity.VilgaxDroneEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Drawn with the vanilla humanoid (zombie) model.
 */
public class VilgaxDroneRenderer extends MobRenderer<VilgaxDroneEntity, HumanoidModel<VilgaxDroneEntity>> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bentenmod", "textures/entity/vilgax_drone.png");

    public VilgaxDroneRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(VilgaxDroneEntity entity) {
        return TEXTURE;
    }
}
