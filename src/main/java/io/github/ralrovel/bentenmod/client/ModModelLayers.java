/*
 * Holds model layer ids; KRAAB pairs the kraab model id with the layer "main", and the client
 * class registers KraabModel.createLayer under it.
 */
package io.github.ralrovel.bentenmod.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Model layer identifiers.
 */
public final class ModModelLayers {

    public static final ModelLayerLocation KRAAB = new ModelLayerLocation(
        new ResourceLocation("bentenmod", "kraab"), "main");

    private ModModelLayers() {}
}
