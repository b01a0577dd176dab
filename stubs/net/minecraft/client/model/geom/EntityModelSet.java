// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /**
     * Preloads three layers that share one mesh with just a left arm.
     */
    public EntityModelSet() {
        MeshDefinition humanoid = new MeshDefinition();
        humanoid.getRoot().addOrReplaceChild("left_arm", CubeListBuilder.create(), PartPose.ZERO);
        LayerDefinition layer = LayerDefinition.create(humanoid, 64, 64);
        roots.put(ModelLayers.PLAYER, layer);
        roots.put(ModelLayers.PLAYER_SLIM, layer);
        roots.put(ModelLayers.ZOMBIE, layer);
    }

    public void addLayers(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
        layers.forEach((layer, definition) -> roots.put(layer, definition.get()));
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        // An unregistered layer gives a NullPointerException, unlike Minecraft's
        // IllegalArgumentException.
        return roots.get(layer).bakeRoot();
    }
}
