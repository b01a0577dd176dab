package io.github.ralrovel.bentenmod.client.alien;

import io.github.ralrovel.bentenmod.omnitrix.PlayerAnimationStateCache;

import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GeckoLib animatable for a player wearing an alien. One instance owns the per-player animation
 * state cache and is bound to whichever player is rendered that frame: its controllers drive the
 * alien's movement ({@code alien_movement}) and attack swings ({@code alien_attack}) from the
 * player's state.
 */
public final class AlienPlayerAnimatable implements GeoAnimatable {

  private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
  private final PlayerAnimationStateCache playerStates = new PlayerAnimationStateCache();
  /**
   * Null until bind; while null the controllers stop and getTick returns 0.
   */
  private AbstractClientPlayer player;

  /** Points this animatable at {@code player}; must be called before rendering. */
  public void bind(AbstractClientPlayer player, ResourceLocation alienId, long expiresAt) {
    this.player = player;
    // Records the player's current tickCount, which isTransforming is later checked against.
    this.playerStates.bind(player.getUUID(), alienId, expiresAt, player.tickCount);
  }

  public ResourceLocation alienId() {
    // Null when unbound or when the cache holds no state for the bound player.
    PlayerAnimationStateCache.State state = currentState();
    return state == null ? null : state.alienId();
  }

  public void forgetPlayer(UUID playerId) {
    this.playerStates.forget(playerId);
  }

  public void clearPlayerStates() {
    this.playerStates.clear();
  }

  private PlayerAnimationStateCache.State currentState() {
    return this.player == null ? null : this.playerStates.get(this.player.getUUID());
  }

  @Override
  public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    controllers.add(new AnimationController<>(this, "alien_movement", state -> {
      PlayerAnimationStateCache.State playerState = currentState();
      if (this.player == null || playerState == null) {
        return PlayState.STOP;
      }
      String base = "animation." + playerState.alienId().getPath() + ".";
      RawAnimation animation;
      // The transform clip plays once, ahead of walk or idle.
      if (playerState.isTransforming(this.player.tickCount)) {
        animation = RawAnimation.begin().thenPlay(base + "transform");
      } else if (this.player.getDeltaMovement().horizontalDistanceSqr() > 1.0E-4) {
        animation = RawAnimation.begin().thenLoop(base + "walk");
      } else {
        animation = RawAnimation.begin().thenLoop(base + "idle");
      }
      return state.setAndContinue(animation);
    }));

    controllers.add(new AnimationController<>(this, "alien_attack", state -> {
      PlayerAnimationStateCache.State playerState = currentState();
      // No attack clip plays while transforming.
      if (this.player == null || playerState == null
          || playerState.isTransforming(this.player.tickCount)) {
        return PlayState.STOP;
      }
      // Play the attack clip while the player is swinging.
      if (this.player.swinging) {
        String base = "animation." + playerState.alienId().getPath() + ".";
        return state.setAndContinue(RawAnimation.begin().thenPlay(base + "attack"));
      }
      // Reset the attack controller so the next swing plays from its first keyframe.
      state.getController().forceAnimationReset();
      return PlayState.STOP;
    }));
  }

  @Override
  public AnimatableInstanceCache getAnimatableInstanceCache() {
    return this.cache;
  }

  @Override
  public double getTick(Object instance) {
    // Animation time follows the bound player's ticks, so it matches that player's transform
    // timing.
    return this.player == null ? 0 : this.player.tickCount;
  }
}
