/*
 * Draws a spinning, green-tinted, translucent alien model inside a GUI. Each call rebinds this
 * animatable to the requested alien and fade alpha, then draws through one object renderer that is
 * created lazily and shared by every instance. The preview is scaled to a pixel height from the
 * model's vertical extent, which is measured once from its baked vertices and kept per alien id
 * until clearCache. The animation loops the alien's idle clip, timed from the global render tick.
 */
package io.github.ralrovel.bentenmod.client.alien;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoObjectRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

/**
 * A hand-driven GeckoLib animatable for a rotating 3D alien preview in the GUI: one instance is
 * bound to whatever alien is drawn that frame.
 */
public final class AlienHologram implements GeoAnimatable {

  /**
   * Vertical extents keyed by alien id; entries stay until clearCache runs.
   */
  private static final Map<ResourceLocation, Float> HEIGHTS = new HashMap<>();

  /**
   * Created on the first render call; modelHeight reads it, so heights are only computed after
   * that point.
   */
  private static Renderer renderer;

  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

  private ResourceLocation alienId;
  private float alpha = 1f;

  public ResourceLocation alienId() {
    return alienId;
  }

  /**
   * Draws {@code alien} into the GUI at {@code x}, {@code y}, scaled so the model is {@code size}
   * pixels tall.
   */
  public void render(GuiGraphics graphics, ResourceLocation alien, float x, float y, float size,
      float spin, float alpha) {
    if (renderer == null) {
      renderer = new Renderer();
    }
    // The alien id and alpha must be set before drawing, because the model lookup, the animation
    // controller and getRenderColor all read these fields during the renderer call.
    this.alienId = alien;
    this.alpha = alpha;
    // Example: a size of 40 pixels and a model 2 units tall gives a scale of 20.
    float scale = size / modelHeight(alien);

    // Face the camera, tilted slightly and spun about the vertical axis.
    PoseStack pose = graphics.pose();
    pose.pushPose();
    pose.translate(x, y, 150f);
    // GUI y points down, so the 180 degree turn about Z stands the model upright; the negative z
    // scale mirrors depth to match.
    pose.scale(scale, scale, -scale);
    pose.mulPose(Axis.ZP.rotationDegrees(180f));
    pose.mulPose(Axis.XP.rotationDegrees(-12f));
    pose.mulPose(Axis.YP.rotationDegrees(spin));
    // Cancels the half-block offset that GeckoLib's object renderer applies, so the spin axis
    // passes through the model origin.
    pose.translate(-0.5, -0.51, -0.5);

    Lighting.setupForEntityInInventory();
    MultiBufferSource.BufferSource buffers = graphics.bufferSource();
    renderer.render(pose, this, buffers, null, null, LightTexture.FULL_BRIGHT);
    // Flushes while entity lighting and this pose are active; only after that can item lighting be
    // restored and the pose popped.
    graphics.flush();
    Lighting.setupFor3DItems();
    pose.popPose();
  }

  /** The alien geo model's vertical extent in model units, for fitting the preview box. */
  private static float modelHeight(ResourceLocation alien) {
    return HEIGHTS.computeIfAbsent(alien, id -> {
      BakedGeoModel model = renderer.getGeoModel().getBakedModel(AlienGeoModel.modelOf(id));
      // Min starts at the largest float and max at its negation, so the first vertex sets both.
      float[] bounds = { Float.MAX_VALUE, -Float.MAX_VALUE };
      model.topLevelBones().forEach(bone -> extendBounds(bone, bounds));
      float height = bounds[1] - bounds[0];
      // A model with no vertices yields max minus min overflowing to negative infinity. That case,
      // and any flat model, falls back to 2 units, which avoids an infinite or huge scale.
      return height > 0.1f ? height : 2f;
    });
  }

  private static void extendBounds(GeoBone bone, float[] bounds) {
    for (GeoCube cube : bone.getCubes()) {
      for (GeoQuad quad : cube.quads()) {
        // Null quads are skipped.
        if (quad == null) {
          continue;
        }
        for (GeoVertex vertex : quad.vertices()) {
          bounds[0] = Math.min(bounds[0], vertex.position().y());
          bounds[1] = Math.max(bounds[1], vertex.position().y());
        }
      }
    }
    // Recurses into child bones so nested parts count toward the extent.
    bone.getChildBones().forEach(child -> extendBounds(child, bounds));
  }

  /** Drops cached model heights. */
  public static void clearCache() {
    HEIGHTS.clear();
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    controllers.add(new AnimationController<>(this, "hologram", state -> {
      // Stops until a render call has bound an alien.
      if (this.alienId == null) {
        return PlayState.STOP;
      }
      return state.setAndContinue(
          RawAnimation.begin().thenLoop("animation." + this.alienId.getPath() + ".idle"));
    }));
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }

  @Override
  public double getTick(Object instance) {
    return RenderUtils.getCurrentTick();
  }

  private static final class Renderer extends GeoObjectRenderer<AlienHologram> {

    Renderer() {
      super(new AlienGeoModel<>(AlienHologram::alienId));
    }

    @Override
    public long getInstanceId(AlienHologram animatable) {
      // Keys animation state by alien, so switching the shown alien between draws does not carry
      // one alien's animation timeline over to another.
      return animatable.alienId == null ? 0L : animatable.alienId.hashCode();
    }

    @Override
    public RenderType getRenderType(AlienHologram animatable,
        ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
      // Translucent so the alpha from getRenderColor actually fades the model.
      return RenderType.entityTranslucent(texture);
    }

    @Override
    public Color getRenderColor(AlienHologram animatable,
        float partialTick, int packedLight) {
      // Green-tinted, translucent hologram look.
      return Color.ofRGBA(0.55f, 1f, 0.6f, animatable.alpha);
    }
  }
}
