/*
 * Draws every Kraab with a single fixed texture and a shadow of radius 0.8. The constructor bakes
 * the KRAAB layer from the context's model set, so that layer must be registered before this
 * renderer is created.
 */
package io.github.ralrovel.bentenmod.client.renderer;

import io.github.ralrovel.bentenmod.client.ModModelLayers;
import io.github.ralrovel.bentenmod.client.model.KraabModel;
import io.github.ralrovel.bentenmod.entity.CrabEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class KraabRenderer extends MobRenderer<CrabEntity, KraabModel<CrabEntity>> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bentenmod", "textures/entity/kraab.png");

    public KraabRenderer(EntityRendererProvider.Context context) {
        // The shadow radius of 0.8 is wider than the 0.5 the humanoid renderers use, to match the
        // wide shell.
        super(context, new KraabModel<>(context.bakeLayer(ModModelLayers.KRAAB)), 0.8F);
    }

    @Override
    public ResourceLocation getTextureLocation(CrabEntity entity) {
        return TEXTURE;
    }
}
