/*
 * Defines the Kraab entity's mesh and draws it. createLayer builds one "body" part out of three
 * boxes on a 64×64 texture. A renderer bakes that layer into the ModelPart this model keeps, and
 * each render call draws that part tree with the colour and alpha it is given. setupAnim does
 * nothing, so every Kraab keeps the same pose.
 */
package io.github.ralrovel.bentenmod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.github.ralrovel.bentenmod.entity.CrabEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * The Kraab: a wide shell with a claw on each side. It does not animate.
 */
public class KraabModel<T extends CrabEntity> extends EntityModel<T> {
    /**
     * Holds the baked root, so rendering it draws the body part and all three of its boxes.
     */
    private final ModelPart root;

    public KraabModel(ModelPart root) {
        this.root = root;
    }

    /**
     * Model space has the ground at y = 24. The texture is 64x64: shell at (0, 0), claws at
     * (0, 24).
     */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Y grows downward in model space. The shell spans x −7..7, y 14..22 and z −7..7, so it
        // floats 2 units above the ground at 24. The claws span x −11..−7 and 7..11, y 12..16 and
        // z −10..−2, so each one touches a side of the shell and sticks out 3 units past its
        // front, and both are drawn from the same texture region.
        mesh.getRoot().addOrReplaceChild("body",
                CubeListBuilder.create()
                        .texOffs(0, 0)
                        .addBox(-7.0f, 14.0f, -7.0f, 14.0f, 8.0f, 14.0f)
                        .texOffs(0, 24)
                        .addBox(-11.0f, 12.0f, -10.0f, 4.0f, 4.0f, 8.0f)
                        .texOffs(0, 24)
                        .addBox(7.0f, 12.0f, -10.0f, 4.0f, 4.0f, 8.0f),
                PartPose.ZERO);
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Passes colour and alpha through unchanged, so any tint comes from the caller.
        this.root.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
