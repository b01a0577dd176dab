/*
 * Draws the Zs'Skayr entity with the vanilla zombie layer baked into a humanoid model, a shadow of
 * radius 0.5 and one texture. The texture is the same for every instance, since getTextureLocation
 * ignores the entity it is given.
 */
package io.github.ralrovel.bentenmod.client.renderer;

import io.github.ralrovel.bentenmod.entity.ZsSkayrEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Drawn with the vanilla humanoid (zombie) model.
 */
public class ZsSkayrRenderer extends MobRenderer<ZsSkayrEntity, HumanoidModel<ZsSkayrEntity>> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bentenmod", "textures/entity/zs_skayr.png");

    public ZsSkayrRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(ZsSkayrEntity entity) {
        return TEXTURE;
    }
}
