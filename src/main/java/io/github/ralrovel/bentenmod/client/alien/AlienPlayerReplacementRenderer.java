/*
 * Draws a transformed player as their current alien model instead of the player, and draws the
 * alien's arm in first person. Both paths read the player's Omnitrix snapshot and skip when no
 * alien is active. Before any GeckoLib call they bind the single shared animatable to that player,
 * alien and expiry, because the model resolves its files through that binding. The renderer is a
 * lazily built singleton, and the static forget and clear helpers act only once it exists. The
 * first-person arm resets the arm bones to their rest pose for one draw and then restores their
 * animated transforms.
 */
package io.github.ralrovel.bentenmod.client.alien;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.state.BoneSnapshot;
import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;

/**
 * A {@link GeoReplacedEntityRenderer} for {@link AbstractClientPlayer} that draws the alien a
 * transformed player is wearing, using a shared {@link AlienPlayerAnimatable}. Also renders the
 * alien's arm in first person.
 */
public final class AlienPlayerReplacementRenderer
    extends
    GeoReplacedEntityRenderer<AbstractClientPlayer, AlienPlayerAnimatable> {
  /**
   * Built by the first get() call; while null, the static helpers do nothing.
   */
  private static AlienPlayerReplacementRenderer instance;
  private final AlienPlayerAnimatable animatable;

  private AlienPlayerReplacementRenderer(EntityRendererProvider.Context context) {
    // A single animatable serves every player: its per-player state cache keeps them apart, and
    // bind chooses the active one.
    this(new AlienPlayerAnimatable(), context);
  }

  private AlienPlayerReplacementRenderer(AlienPlayerAnimatable animatable,
      EntityRendererProvider.Context context) {
    super(context, new AlienGeoModel<>(AlienPlayerAnimatable::alienId), animatable);
    this.animatable = animatable;
  }

  public static AlienPlayerReplacementRenderer get() {
    if (instance == null) {
      Minecraft minecraft = Minecraft.getInstance();
      // Assembled from the running client's dispatchers, resource manager and font, so get()
      // relies on those being available.
      EntityRendererProvider.Context context = new EntityRendererProvider.Context(
          minecraft.getEntityRenderDispatcher(), minecraft.getItemRenderer(),
          minecraft.getBlockRenderer(),
          minecraft.getEntityRenderDispatcher().getItemInHandRenderer(),
          minecraft.getResourceManager(), minecraft.getEntityModels(), minecraft.font);
      instance = new AlienPlayerReplacementRenderer(context);
    }
    return instance;
  }

  public static boolean isTransformed(AbstractClientPlayer player) {
    OmnitrixSnapshot snapshot = ClientOmnitrixState.get(player.getUUID());
    // A player with no snapshot counts as untransformed.
    return snapshot != null && snapshot.currentAlien() != null;
  }

  public static void forgetPlayer(UUID playerId) {
    if (instance != null) {
      instance.animatable.forgetPlayer(playerId);
    }
  }

  public static void clearPlayerStates() {
    if (instance != null) {
      instance.animatable.clearPlayerStates();
    }
  }

  public boolean renderFirstPersonArm(AbstractClientPlayer player, HumanoidArm arm,
      PoseStack poseStack,
      MultiBufferSource bufferSource, int packedLight) {
    OmnitrixSnapshot snapshot = ClientOmnitrixState.get(player.getUUID());
    ResourceLocation alien = snapshot == null ? null : snapshot.currentAlien();
    if (alien == null) {
      return false;
    }
    // Binding must come first because getModelResource reads the alien id through the animatable's
    // bound player.
    this.animatable.bind(player, alien, snapshot.expiresAt());

    BakedGeoModel model =
        getGeoModel().getBakedModel(getGeoModel().getModelResource(this.animatable));
    String side = arm == HumanoidArm.RIGHT ? "right" : "left";
    // Looks up the upper then the lower arm bone by name, for example right_arm and
    // right_arm_lower, and drops any that are missing. So index 0 is the upper arm when it exists,
    // otherwise the lower arm.
    List<GeoBone> bones = Stream.of(side + "_arm", side + "_arm_lower").map(model::getBone)
        .flatMap(Optional::stream).toList();
    // An alien model with neither arm bone draws nothing and reports false, as it does when no
    // alien is active.
    if (bones.isEmpty()) {
      return false;
    }
    GeoBone shoulder = bones.get(0);
    // The following translations place the shoulder bone's pivot at 5 pixels to the side and 22
    // up, in sixteenths of a block. Example: a right-arm pivot at (4, 21, 0) shifts by (1/16,
    // 1/16, 0).
    float shoulderX = arm == HumanoidArm.RIGHT ? 5f : -5f;
    RenderType renderType = getRenderType(this.animatable,
        getTextureLocation(this.animatable), bufferSource, 0f);
    VertexConsumer buffer = bufferSource.getBuffer(renderType);

    poseStack.pushPose();
    // Lifting about 1.5 blocks and turning 180 degrees about Z comes first, so the pivot offset
    // that follows is applied in the flipped frame.
    poseStack.translate(0, 1.501, 0);
    poseStack.mulPose(Axis.ZP.rotationDegrees(180));
    poseStack.translate((shoulderX - shoulder.getPivotX()) / 16f,
        (22f - shoulder.getPivotY()) / 16f, -shoulder.getPivotZ() / 16f);
    // Draw the arm bones in their rest pose, ignoring the current animation.
    for (GeoBone bone : bones) {
      renderAtRest(poseStack, bone, renderType, bufferSource, buffer, packedLight);
    }
    poseStack.popPose();
    return true;
  }

  private void renderAtRest(PoseStack poseStack, GeoBone bone,
      RenderType renderType,
      MultiBufferSource bufferSource,
      VertexConsumer buffer, int packedLight) {
    // Flattens the bone's subtree with each parent before its children; the snapshots below share
    // these indices, and the restore loop relies on that.
    List<GeoBone> tree = new ArrayList<>();
    collect(bone, tree);
    List<BoneSnapshot> saved =
        tree.stream().map(BoneSnapshot::new).toList();
    // Resetting to the initial snapshot makes the arm ignore the current rotation, offset and
    // scale.
    tree.forEach(AlienPlayerReplacementRenderer::resetToInitial);
    // Draws the bone and its children with the given light, no overlay and an untinted, opaque
    // colour.
    renderRecursively(poseStack, this.animatable, bone, renderType, bufferSource, buffer, true,
        0f, packedLight, OverlayTexture.NO_OVERLAY, 1f, 1f,
        1f, 1f);
    // Puts the animated values back so later renders and the animation controllers see the bones
    // unchanged.
    for (int i = 0; i < tree.size(); i++) {
      restore(tree.get(i), saved.get(i));
    }
  }

  private static void collect(GeoBone bone, List<GeoBone> into) {
    into.add(bone);
    bone.getChildBones().forEach(child -> collect(child, into));
  }

  private static void resetToInitial(GeoBone bone) {
    restore(bone, bone.getInitialSnapshot());
  }

  private static void restore(GeoBone bone,
      BoneSnapshot snapshot) {
    bone.updateRotation(snapshot.getRotX(), snapshot.getRotY(), snapshot.getRotZ());
    bone.updatePosition(snapshot.getOffsetX(), snapshot.getOffsetY(), snapshot.getOffsetZ());
    bone.updateScale(snapshot.getScaleX(), snapshot.getScaleY(), snapshot.getScaleZ());
  }

  @Override
  public long getInstanceId(AlienPlayerAnimatable animatable) {
    // Keys GeckoLib's animation state by the rendered entity's id, so each player animates
    // separately; returns 0 when no entity is set.
    return this.currentEntity == null ? 0L : this.currentEntity.getId();
  }

  @Override
  public void render(AbstractClientPlayer player, float entityYaw, float partialTick,
      PoseStack poseStack,
      MultiBufferSource bufferSource, int packedLight) {
    OmnitrixSnapshot snapshot = ClientOmnitrixState.get(player.getUUID());
    ResourceLocation alien = snapshot == null ? null : snapshot.currentAlien();
    if (alien == null) {
      return;
    }
    // Binding before super.render is needed because model lookups and both controllers read the
    // bound player state.
    this.animatable.bind(player, alien, snapshot.expiresAt());
    super.render(player, entityYaw, partialTick, poseStack, bufferSource, packedLight);
  }
}
