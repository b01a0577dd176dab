/*
 * Runs the active alien's special power for a server player and keeps the per-player timers that
 * later ticks enforce. use finds the active definition, refuses while the stored cooldown is still
 * ahead of the overworld game time, dispatches on the power type through activate and records a
 * new cooldown only when a handler ran. tick compares the time it is given against the stored end
 * times to keep dash fall protection and phase target clearing going, and drops expired entries;
 * forget clears all three maps for a player. The nested projectile subclasses skip every entity
 * that protects shields from their owner.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import io.github.ralrovel.bentenmod.alien.AlienDefinition;
import io.github.ralrovel.bentenmod.alien.power.AlienPower;
import io.github.ralrovel.bentenmod.alien.power.PowerTypes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class OmnitrixPowerService {
    /**
     * Player UUID to the game tick from which the power may be used again; a missing entry means
     * the power is ready.
     */
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();
    /**
     * Player UUID to the tick at which dash's fall-damage suppression ends; read and cleared by
     * tick.
     */
    private static final Map<UUID, Long> FALL_PROTECTION = new HashMap<>();
    /**
     * Player UUID to the tick at which phase stops clearing mob targets; read and cleared by tick.
     */
    private static final Map<UUID, Long> PHASE_UNTIL = new HashMap<>();

    private OmnitrixPowerService() {
    }

    /**
     * Returns true only when a power fired and a cooldown was stored. With cooldownTicks 40 used
     * at tick 1000, 1040 is stored; a call at 1039 is refused with an action-bar message, while
     * one at 1040 passes because the check is strictly greater.
     */
    public static boolean use(ServerPlayer player) {
        AlienDefinition definition = OmnitrixService.activeDefinition(player).orElse(null);
        if (definition == null || definition.power().isEmpty()) {
            return false;
        }
        AlienPower power = definition.power().orElseThrow();
        // One level's clock is used for every dimension, so a stored end time stays comparable
        // wherever the player goes.
        long gameTime = player.serverLevel().getServer().overworld().getGameTime();
        if (COOLDOWNS.getOrDefault(player.getUUID(), 0L) > gameTime) {
            player.displayClientMessage(
                Component.translatable("message.bentenmod.power_recharging"), true);
            return false;
        }
        // An unknown power type returns before the cooldown is written, so a failed activation
        // costs no recharge.
        if (!activate(player, player.serverLevel(), power, gameTime)) {
            return false;
        }
        COOLDOWNS.put(player.getUUID(), gameTime + power.cooldownTicks());
        return true;
    }

    /**
     * Each timer is applied while the given time is before its end and removed once it is reached,
     * so an entry lasts for exactly one window.
     */
    public static void tick(ServerPlayer player, long gameTime) {
        UUID uuid = player.getUUID();
        Long fallUntil = FALL_PROTECTION.get(uuid);
        if (fallUntil != null) {
            if (gameTime < fallUntil) {
                // Resetting the fall distance every tick means a landing inside the window deals
                // no fall damage.
                player.fallDistance = 0.0F;
            } else {
                FALL_PROTECTION.remove(uuid);
            }
        }
        Long phaseUntil = PHASE_UNTIL.get(uuid);
        if (phaseUntil != null) {
            if (gameTime < phaseUntil) {
                AABB area = player.getBoundingBox().inflate(48.0D);
                // Targets are cleared on every tick, so a mob that picks the player up again
                // within 48 blocks is dropped on the next one.
                player.serverLevel().getEntitiesOfClass(Mob.class, area,
                    mob -> mob.getTarget() == player).forEach(mob -> mob.setTarget(null));
            } else {
                PHASE_UNTIL.remove(uuid);
            }
        }
        Long cooldownUntil = COOLDOWNS.get(uuid);
        // Only housekeeping: use already treats a past end time as ready.
        if (cooldownUntil != null && gameTime >= cooldownUntil) {
            COOLDOWNS.remove(uuid);
        }
    }

    /**
     * After this, use sees the player as ready and no dash or phase effect carries over.
     */
    public static void forget(ServerPlayer player) {
        UUID uuid = player.getUUID();
        COOLDOWNS.remove(uuid);
        FALL_PROTECTION.remove(uuid);
        PHASE_UNTIL.remove(uuid);
    }

    /**
     * Compares the power's type id with each PowerTypes id in turn and runs the first match; a new
     * power type needs its own branch here or use always reports false for it.
     */
    private static boolean activate(ServerPlayer player, ServerLevel level, AlienPower power,
        long gameTime) {
        if (power.type().equals(PowerTypes.FIREBALL.id())) {
            fireball(player, level);
        } else if (power.type().equals(PowerTypes.GROUND_SLAM.id())) {
            groundSlam(player, level);
        } else if (power.type().equals(PowerTypes.DASH.id())) {
            dash(player, gameTime);
        } else if (power.type().equals(PowerTypes.CRYSTAL_SHARD_VOLLEY.id())) {
            shardVolley(player, level);
        } else if (power.type().equals(PowerTypes.SLIME_SPIT.id())) {
            slimeSpit(player, level);
        } else if (power.type().equals(PowerTypes.POUNCE.id())) {
            pounce(player, level);
        } else if (power.type().equals(PowerTypes.LUNGE_BITE.id())) {
            lungeBite(player, level);
        } else if (power.type().equals(PowerTypes.EMP_PULSE.id())) {
            empPulse(player, level);
        } else if (power.type().equals(PowerTypes.PHASE.id())) {
            phase(player, gameTime);
        } else if (power.type().equals(PowerTypes.ANALYSE.id())) {
            analyse(player, level);
        } else {
            return false;
        }
        return true;
    }

    private static void fireball(ServerPlayer player, ServerLevel level) {
        Vec3 direction = player.getLookAngle();
        SmallFireball fireball = new SafeSmallFireball(level, player, direction);
        // Spawning 0.7 blocks ahead of the eyes along the look keeps the projectile from starting
        // inside the player.
        Vec3 origin = player.getEyePosition().add(direction.scale(0.7D));
        fireball.setPos(origin.x, origin.y, origin.z);
        level.addFreshEntity(fireball);
    }

    private static void groundSlam(ServerPlayer player, ServerLevel level) {
        // Every living, unprotected entity within 4.5 blocks of the player's box takes 8 damage
        // and is knocked back.
        AABB area = player.getBoundingBox().inflate(4.5D);
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, area,
            entity -> entity.isAlive() && !protects(player, entity))) {
            target.hurt(player.damageSources().playerAttack(player), 8.0F);
            // The vector runs from target to player, which knockback turns into a push away from
            // the player.
            double x = player.getX() - target.getX();
            double z = player.getZ() - target.getZ();
            // When the target stands within 0.01 blocks horizontally of the player the vector is
            // near zero and gives no direction, so the reversed look pushes it the way the player
            // faces.
            if (x * x + z * z < 1.0E-4D) {
                Vec3 look = player.getLookAngle();
                x = -look.x;
                z = -look.z;
            }
            target.knockback(1.35D, x, z);
        }
        level.sendParticles(ParticleTypes.CLOUD, player.getX(), player.getY() + 0.15D,
            player.getZ(), 36, 2.4D, 0.08D, 2.4D, 0.02D);
        level.sendParticles(ParticleTypes.CRIT, player.getX(), player.getY() + 0.2D, player.getZ(),
            24, 1.8D, 0.1D, 1.8D, 0.12D);
    }

    private static void dash(ServerPlayer player, long gameTime) {
        Vec3 direction = player.getLookAngle();
        // Look times 1.65 plus a 0.18 upward lift; setting hurtMarked sends the new velocity to
        // the client.
        player.setDeltaMovement(direction.scale(1.65D).add(0.0D, 0.18D, 0.0D));
        player.hurtMarked = true;
        player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 60), player);
        // Matches the 60-tick slow falling, so both protections end together.
        FALL_PROTECTION.put(player.getUUID(), gameTime + 60L);
    }

    private static void shardVolley(ServerPlayer player, ServerLevel level) {
        Vec3 look = player.getLookAngle();
        // Turning the look 90 degrees in the horizontal plane gives a sideways axis; looking
        // straight up or down makes it near zero, so the x axis is used instead.
        Vec3 horizontal = new Vec3(-look.z, 0.0D, look.x);
        horizontal = horizontal.lengthSqr() < 1.0E-4D ? new Vec3(1.0D, 0.0D, 0.0D)
            : horizontal.normalize();
        // Each shard bends the look sideways by the offset; looking along +z, the outer directions
        // are (±0.22, 0, 1) normalized, about 12 degrees either side.
        for (double spread : new double[] {-0.22D, 0.0D, 0.22D}) {
            Vec3 direction = look.add(horizontal.scale(spread)).normalize();
            Arrow arrow = new SafeArrow(level, player);
            Vec3 origin = player.getEyePosition().add(direction.scale(0.7D));
            arrow.setPos(origin.x, origin.y, origin.z);
            arrow.shoot(direction.x, direction.y, direction.z, 1.8F, 0.0F);
            arrow.setBaseDamage(4.0D);
            // Disallowed pickup stops the shards from being collected as arrows.
            arrow.pickup = AbstractArrow.Pickup.DISALLOWED;
            level.addFreshEntity(arrow);
        }
    }

    private static void slimeSpit(ServerPlayer player, ServerLevel level) {
        Vec3 direction = player.getLookAngle();
        LlamaSpit spit = new SafeLlamaSpit(level, player);
        Vec3 origin = player.getEyePosition().add(direction.scale(0.7D));
        spit.setPos(origin.x, origin.y, origin.z);
        // Inaccuracy 0.6 adds random scatter, unlike the exact shard volley.
        spit.shoot(direction.x, direction.y, direction.z, 1.55F, 0.6F);
        level.addFreshEntity(spit);
    }

    private static void pounce(ServerPlayer player, ServerLevel level) {
        Vec3 direction = player.getLookAngle();
        player.setDeltaMovement(direction.scale(1.35D).add(0.0D, 0.52D, 0.0D));
        player.hurtMarked = true;
        // Every living mob within 12 blocks glows for 200 ticks, without the protects check used
        // by the attacking powers.
        for (Mob mob : level.getEntitiesOfClass(Mob.class,
            player.getBoundingBox().inflate(12.0D), LivingEntity::isAlive)) {
            mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200), player);
        }
    }

    private static void lungeBite(ServerPlayer player, ServerLevel level) {
        Vec3 eye = player.getEyePosition();
        Vec3 direction = player.getLookAngle();
        // The player's box stretched 4.5 blocks along the look and padded by 1.2 gathers
        // candidates for the narrower test below.
        AABB area = player.getBoundingBox().expandTowards(direction.scale(4.5D)).inflate(1.2D);
        LivingEntity target = level
            .getEntitiesOfClass(LivingEntity.class, area,
                entity -> entity.isAlive() && !protects(player, entity))
            .stream().filter(entity -> {
                Vec3 center = entity.getBoundingBox().getCenter();
                Vec3 toward = center.subtract(eye);
                // Keeps targets whose centre is within 4.5 blocks of the eyes (20.25 is 4.5
                // squared), inside a cone whose cosine is at least 0.78, about 39 degrees off the
                // look, and with no block collider between eyes and centre.
                return toward.lengthSqr() <= 20.25D
                    && toward.normalize().dot(direction) >= 0.78D && level.clip(new ClipContext(
                        eye, center, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                            .getType() == HitResult.Type.MISS;
            })
            .min((first, second) -> Double.compare(first.distanceToSqr(player),
                second.distanceToSqr(player)))
            .orElse(null);
        // The lunge happens whether or not anything was bitten, and is stronger in water.
        player.setDeltaMovement(
            direction.scale(player.isInWater() ? 1.0D : 0.75D)
                .add(0.0D, 0.12D, 0.0D));
        player.hurtMarked = true;
        if (target != null) {
            // Water on either side raises the bite from 12 to 16 damage.
            float damage = player.isInWater() || target.isInWater() ? 16.0F : 12.0F;
            target.hurt(player.damageSources().playerAttack(player), damage);
        }
    }

    private static void empPulse(ServerPlayer player, ServerLevel level) {
        AABB area = player.getBoundingBox().inflate(12.0D);
        // Only monsters and golems are hit, and entities the player protects are left out.
        for (Mob mob : level.getEntitiesOfClass(Mob.class, area,
            mob -> (mob instanceof Monster || mob instanceof AbstractGolem)
                && !protects(player, mob))) {
            // Amplifier 3 is slowness level IV, for 100 ticks, alongside 100 ticks of weakness.
            mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 3), player);
            mob.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100), player);
        }
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, player.getX(), player.getY() + 0.8D,
            player.getZ(), 48, 4.0D, 1.0D, 4.0D, 0.08D);
    }

    private static void phase(ServerPlayer player, long gameTime) {
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 100), player);
        // The phase window matches the 100-tick invisibility, so tick keeps clearing mob targets
        // for as long as the player is invisible.
        PHASE_UNTIL.put(player.getUUID(), gameTime + 100L);
    }

    private static void analyse(ServerPlayer player, ServerLevel level) {
        // Reveals every living mob within 24 blocks for 200 ticks and gives the player haste and
        // night vision for the same time.
        for (Mob mob : level.getEntitiesOfClass(Mob.class,
            player.getBoundingBox().inflate(24.0D), LivingEntity::isAlive)) {
            mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200), player);
        }
        player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 200), player);
        player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 200), player);
    }

    /**
     * True for the player, for anything on an allied team, and for ownable entities whose owner
     * UUID is the player's; attacking powers and the projectiles below use it to spare these.
     */
    private static boolean protects(ServerPlayer player, Entity entity) {
        if (entity == player || entity.isAlliedTo(player)) {
            return true;
        }
        return entity instanceof OwnableEntity ownable && player.getUUID().equals(ownable.getOwnerUUID());
    }

    private static final class SafeSmallFireball extends SmallFireball {
        private SafeSmallFireball(ServerLevel level, ServerPlayer owner, Vec3 direction) {
            super(level, owner, direction.x, direction.y, direction.z);
        }

        @Override
        protected boolean canHitEntity(Entity entity) {
            // Protection applies only while the owner is a ServerPlayer; otherwise the default hit
            // rules decide alone.
            return !(getOwner() instanceof ServerPlayer owner && protects(owner, entity))
                && super.canHitEntity(entity);
        }

        @Override
        protected void onHitBlock(BlockHitResult result) {
            // The block's own hit runs, but not SmallFireball's, which sets fire for a player
            // owner whatever the rules. Fire is placed only on the server and only when mob
            // griefing is on, into the empty block on the face that was hit.
            BlockState hit = level().getBlockState(result.getBlockPos());
            hit.onProjectileHit(level(), hit, result, this);
            if (level().isClientSide || !level().getGameRules()
                .getBoolean(GameRules.RULE_MOBGRIEFING)) {
                return;
            }
            // Fire goes into the neighbour on the face that was hit, so hitting the top of a block
            // at height 64 places it at 65.
            BlockPos firePosition = result.getBlockPos().relative(result.getDirection());
            if (level().isEmptyBlock(firePosition)) {
                level().setBlockAndUpdate(firePosition,
                    BaseFireBlock.getState(level(), firePosition));
            }
        }
    }

    private static final class SafeArrow extends Arrow {
        private SafeArrow(ServerLevel level, ServerPlayer owner) {
            super(level, owner);
        }

        @Override
        protected boolean canHitEntity(Entity entity) {
            return !(getOwner() instanceof ServerPlayer owner && protects(owner, entity))
                && super.canHitEntity(entity);
        }
    }

    private static final class SafeLlamaSpit extends LlamaSpit {
        private SafeLlamaSpit(ServerLevel level, ServerPlayer owner) {
            // Built from the entity type and given its owner afterwards rather than from a llama.
            super(EntityType.LLAMA_SPIT, level);
            setOwner(owner);
        }

        @Override
        protected boolean canHitEntity(Entity entity) {
            return !(getOwner() instanceof ServerPlayer owner && protects(owner, entity))
                && super.canHitEntity(entity);
        }

        @Override
        protected void onHitEntity(EntityHitResult result) {
            Entity owner = getOwner();
            // A second protection check at impact discards the spit without calling the default
            // hit, so a protected entity takes neither damage nor effects.
            if (owner instanceof ServerPlayer player && protects(player, result.getEntity())) {
                discard();
                return;
            }
            super.onHitEntity(result);
            // After the default hit, a living target gets slowness II for 100 ticks and poison for
            // 80, both credited to the owning player.
            if (owner instanceof ServerPlayer player
                && result.getEntity() instanceof LivingEntity target) {
                target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1),
                    player);
                target.addEffect(new MobEffectInstance(MobEffects.POISON, 80), player);
            }
        }
    }
}
