/*
 * Resolves an animatable's GeckoLib model, texture and animation files from one alien id read off
 * the animatable. Each file keeps the id's namespace and wraps its path in a fixed folder and
 * suffix. The static helpers do this rewriting, and other renderers call them directly to look up
 * a baked model. For example, an id with path foo becomes geo/alien/foo.geo.json,
 * textures/entity/alien/foo.png and animations/foo.animation.json.
 */
package io.github.ralrovel.bentenmod.client.alien;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model resolving per-alien assets: {@code geo/alien/<id>.geo.json},
 * {@code textures/entity/alien/<id>.png} and {@code animations/<id>.animation.json}.
 *
 * @param <T>
 *            the animatable type the alien id is resolved from
 */
public class AlienGeoModel<T extends GeoAnimatable> extends GeoModel<T> {

  /**
   * Applied anew on every lookup, so the resolved files follow whichever alien the animatable
   * reports at that moment.
   */
  private final Function<T, ResourceLocation> alienId;

  public AlienGeoModel(Function<T, ResourceLocation> alienId) {
    this.alienId = alienId;
  }

  public static ResourceLocation modelOf(ResourceLocation alien) {
    return alien.withPath(path -> "geo/alien/" + path + ".geo.json");
  }

  public static ResourceLocation textureOf(ResourceLocation alien) {
    return alien.withPath(path -> "textures/entity/alien/" + path + ".png");
  }

  public static ResourceLocation animationsOf(ResourceLocation alien) {
    return alien.withPath(path -> "animations/" + path + ".animation.json");
  }

  @Override
  public ResourceLocation getModelResource(T animatable) {
    return modelOf(alienId.apply(animatable));
  }

  @Override
  public ResourceLocation getTextureResource(T animatable) {
    return textureOf(alienId.apply(animatable));
  }

  @Override
  public ResourceLocation getAnimationResource(T animatable) {
    return animationsOf(alienId.apply(animatable));
  }
}
