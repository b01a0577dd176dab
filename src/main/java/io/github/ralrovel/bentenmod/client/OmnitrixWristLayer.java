package io.github.ralrovel.bentenmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Renders the Omnitrix device strapped around the player's left arm. Hangs off the player's own
 * {@link PlayerModel} (so it follows the arm's pose), swapping in a slim or wide variant to match
 * the player's skin model.
 */
public final class OmnitrixWristLayer
    extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

  private static final ResourceLocation TEXTURE =
      new ResourceLocation("bentenmod", "textures/entity/omnitrix_wrist.png");
  private static final ResourceLocation GLOW =
      new ResourceLocation("bentenmod", "textures/entity/omnitrix_wrist_glow.png");
  /**
   * Packed light with block and sky light both at their maximum, so the glow ignores world
   * lighting.
   */
  private static final int FULL_BRIGHT = 0xF000F0;

  // Geometry is authored in arm-local pixels; the band wraps the lower part of the arm box.
  private static final float BAND_Y = 6.8f;
  private static final float BAND_HEIGHT = 3.0f;
  private static final float BAND_INFLATE = 0.4f;
  // How far the dial stands out past the band's outer face.
  private static final float DIAL_PROUD = 0.8f;

  /**
   * Both arm variants are baked once per layer, so render only picks one and never rebuilds
   * geometry.
   */
  private final ModelPart wide = bake(false);
  private final ModelPart slim = bake(true);

  public OmnitrixWristLayer(
      RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
    super(parent);
  }

  private static ModelPart bake(boolean slimArm) {
    MeshDefinition mesh = new MeshDefinition();
    float w = slimArm ? 3.0f : 4.0f;
    // Wide arm: -1 + 4 + 0.4 = 3.4; slim arm: -1 + 3 + 0.4 = 2.4.
    float frontX = -1.0f + w + BAND_INFLATE; // outer face of the inflated band along +x
    mesh.getRoot().addOrReplaceChild("band",
        CubeListBuilder.create()
            .texOffs(0, slimArm ? 8 : 0)
            .addBox(-1.0f, BAND_Y, -2.0f, w, BAND_HEIGHT, 4.0f, new CubeDeformation(BAND_INFLATE)),
        PartPose.ZERO);
    // Dial cube standing proud of the band's outer face.
    mesh.getRoot().addOrReplaceChild("dial",
        CubeListBuilder.create()
            .texOffs(0, 16)
            .addBox(frontX + DIAL_PROUD - 1.0f, BAND_Y, -1.5f, 1.0f, BAND_HEIGHT, 3.0f),
        PartPose.ZERO);
    // Texture is 32x32, so texOffs values must stay inside it: band at v 0 (wide) or 8 (slim),
    // dial at v 16.
    return LayerDefinition.create(mesh, 32, 32).bakeRoot();
  }

  @Override
  public void render(
      PoseStack poseStack,
      MultiBufferSource buffer,
      int packedLight,
      AbstractClientPlayer player,
      float limbSwing,
      float limbSwingAmount,
      float partialTick,
      float ageInTicks,
      float netHeadYaw,
      float headPitch) {
    // Null when no Omnitrix state is known for this player; that case draws nothing.
    OmnitrixSnapshot state = ClientOmnitrixState.get(player.getUUID());
    // The watch is only drawn while equipped and no alien form is active.
    if (state == null || !state.equipped() || state.currentAlien() != null) {
      return;
    }
    // Invisible players show no device.
    if (player.isInvisible()) {
      return;
    }
    // Only the exact model name "slim" selects the 3-pixel arm; anything else gets the 4-pixel
    // one.
    ModelPart model = "slim".equals(player.getModelName()) ? slim : wide;
    // Passing 0 white-flash progress keeps only the player's hurt tint on the device.
    int overlay = LivingEntityRenderer.getOverlayCoords(player, 0.0f);

    // Every early return happens before this push, so each push here is matched by the pop below.
    poseStack.pushPose();
    // Follow the left arm's pose.
    this.getParentModel().leftArm.translateAndRotate(poseStack);

    // No-cull draws back faces too.
    VertexConsumer body = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
    model.render(poseStack, body, packedLight, overlay);

    // The dial glows at full brightness with a slow pulse.
    float pulse = 0.875f + 0.125f * Mth.sin(ageInTicks * 0.12f);
    // The eyes render type draws the glow texture as emissive, and only the dial child uses it, so
    // the band stays lit normally.
    VertexConsumer glow = buffer.getBuffer(RenderType.eyes(GLOW));
    // pulse scales RGB between 0.75 and 1.0, repeating about every 52 ticks (2π / 0.12).
    model
        .getChild("dial")
        .render(poseStack, glow, FULL_BRIGHT, overlay, pulse, pulse, pulse, 1.0f);

    poseStack.popPose();
  }
}
