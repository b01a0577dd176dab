/*
 * Summons a Vilgax entity when the beacon is used on a block. The server requires the overworld
 * and a clicked block with a sturdy top face, then places a new entity on the bottom centre of the
 * block above, with a random facing. The summon is refused if the entity would pass the build
 * height, cross the world border or collide with anything. On success the entity begins its beacon
 * summon, portal particles and a beacon sound play, and the item is used up unless the player is
 * in creative mode. Each failure shows the same message and uses nothing up.
 */
package io.github.ralrovel.bentenmod.core.item;

import io.github.ralrovel.bentenmod.core.init.EntityTypesInit;
import io.github.ralrovel.bentenmod.entity.VilgaxEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class VilgaxBeaconItem extends Item {
    public VilgaxBeaconItem(Properties properties) {
        // Forces a stack size of one, whatever properties are passed in.
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel().isClientSide) {
            return InteractionResult.sidedSuccess(true);
        }
        // The pattern also binds level as a ServerLevel for the rest of the method.
        if (!(context.getLevel() instanceof ServerLevel level)
                || !level.dimension().equals(Level.OVERWORLD)
                || !level.getBlockState(context.getClickedPos()).isFaceSturdy(level,
                        context.getClickedPos(), Direction.UP)) {
            fail(context);
            return InteractionResult.FAIL;
        }

        BlockPos spawnPos = context.getClickedPos().above();
        Vec3 center = Vec3.atBottomCenterOf(spawnPos);
        VilgaxEntity vilgax = EntityTypesInit.VILGAX_ENTITY.get().create(level);
        if (vilgax == null) {
            fail(context);
            return InteractionResult.FAIL;
        }
        // Positioned before the checks below, because they read the entity's bounding box at this
        // spot.
        vilgax.moveTo(center.x, center.y, center.z, level.getRandom().nextFloat() * 360f,
                0f);
        if (center.y + vilgax.getBbHeight() > level.getMaxBuildHeight()
                || !level.getWorldBorder().isWithinBounds(vilgax.getBoundingBox())
                || !level.noCollision(vilgax)) {
            fail(context);
            return InteractionResult.FAIL;
        }

        // Three seconds at 20 ticks per second, set before the entity is added to the world.
        vilgax.beginBeaconSummon(3 * 20);
        if (!level.addFreshEntity(vilgax)) {
            fail(context);
            return InteractionResult.FAIL;
        }
        level.sendParticles(ParticleTypes.PORTAL, center.x, center.y + 1, center.z, 40,
                0.8, 1.5, 0.8, 0.2);
        level.playSound(null, spawnPos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 1f,
                0.7f);

        // Without a player nothing is removed; instabuild is true in creative mode, where the
        // beacon is kept.
        if (context.getPlayer() != null && !context.getPlayer().getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Only tells the player; each caller still returns FAIL itself.
     */
    private static void fail(UseOnContext context) {
        if (context.getPlayer() != null) {
            context.getPlayer().displayClientMessage(
                    Component.translatable("message.bentenmod.vilgax_beacon_failed"),
                    true);
        }
    }
}
