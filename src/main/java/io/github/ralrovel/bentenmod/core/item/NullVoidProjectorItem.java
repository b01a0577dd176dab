/*
 * Implements an item that moves a player between the Null Void dimension and where they came from.
 * A server use chooses entering or returning by the player's current dimension. Entering stores a
 * return point in OmnitrixSavedData and lands the player on a safe surface found by a ring search,
 * or on a built platform. Returning reads that point back and lifts the player if the stored spot
 * is no longer safe. Only a successful teleport costs durability, starts the cooldown and plays a
 * sound.
 */
package io.github.ralrovel.bentenmod.core.item;

import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSavedData;
import io.github.ralrovel.bentenmod.worldgen.NullVoidWorldgen;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

public class NullVoidProjectorItem extends Item {
    /**
     * At 20 ticks per second, 100 ticks is a five second cooldown.
     */
    private static final int COOLDOWN_TICKS = 100;

    public NullVoidProjectorItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player,
            InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only reports success so the hand swings; every teleport decision is made on
        // the server.
        if (level.isClientSide) {
            return InteractionResultHolder.sidedSuccess(stack, true);
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.pass(stack);
        }
        // Failing here leaves durability and cooldown untouched.
        if (serverPlayer.getCooldowns().isOnCooldown(this)) {
            return InteractionResultHolder.fail(stack);
        }

        OmnitrixSavedData data =
                OmnitrixSavedData.get(serverPlayer.serverLevel());
        // Using the item inside the Null Void returns the player; using it anywhere else sends
        // them in.
        boolean returning = serverPlayer.serverLevel().dimension()
                .equals(NullVoidWorldgen.DIMENSION);
        boolean teleported = returning
                ? returnPlayer(serverPlayer, data)
                : enterNullVoid(serverPlayer, data);
        // A failed teleport costs nothing: no durability, no cooldown and no sound.
        if (!teleported) {
            serverPlayer.displayClientMessage(Component.translatable(
                    "message.bentenmod.null_void_projector_failed"), true);
            return InteractionResultHolder.fail(stack);
        }

        // Takes one point of durability; if that breaks the item, the break event is broadcast for
        // the hand that held it.
        stack.hurtAndBreak(1, serverPlayer,
                user -> user.broadcastBreakEvent(hand));
        serverPlayer.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        serverPlayer.serverLevel().playSound(null, serverPlayer.blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.8f,
                0.8f);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        // Lets the projector be repaired with null crystals.
        return repair.is(ItemInit.NULL_CRYSTAL.get());
    }

    private static boolean enterNullVoid(ServerPlayer player,
            OmnitrixSavedData data) {
        ServerLevel nullVoid = player.serverLevel().getServer()
                .getLevel(NullVoidWorldgen.DIMENSION);
        // Without a loaded Null Void level, entering fails before any blocks are placed or a
        // return point is saved.
        if (nullVoid == null) {
            return false;
        }

        // Searches around the same x and z the player has in their current dimension.
        BlockPos landing = findSafeLanding(nullVoid, player.blockPosition());
        double x;
        double y;
        double z;
        if (landing == null) {
            // No safe spot nearby: build a small platform at a fixed height
            BlockPos center = player.blockPosition();
            // The platform sits at y 100 with air cleared at 101 and 102, so the build range must
            // hold all three heights; otherwise entering fails.
            if (100 <= nullVoid.getMinBuildHeight()
                    || 102 >= nullVoid.getMaxBuildHeight()) {
                return false;
            }

            // Builds a 5x5 platform centred on the player's column.
            for (int xOffset = -2; xOffset <= 2; xOffset++) {
                for (int zOffset = -2; zOffset <= 2; zOffset++) {
                    BlockPos platform = new BlockPos(center.getX() + xOffset,
                            100, center.getZ() + zOffset);
                    nullVoid.setBlock(platform,
                            BlockInit.NULL_VOID_STONE_BRICKS.get()
                                    .defaultBlockState(),
                            Block.UPDATE_ALL);
                }
            }
            // Clears the feet and head blocks, so terrain above the platform cannot trap the
            // player.
            nullVoid.setBlock(new BlockPos(center.getX(), 101, center.getZ()),
                    Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            nullVoid.setBlock(new BlockPos(center.getX(), 102, center.getZ()),
                    Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            // Stands the player on top of the platform, centred in the cleared column.
            x = center.getX() + 0.5;
            y = 101;
            z = center.getZ() + 0.5;
        } else {
            x = landing.getX() + 0.5;
            y = landing.getY();
            z = landing.getZ() + 0.5;
        }
        // Saved only once a landing is settled, so a missing dimension or an unbuildable platform
        // leaves any earlier return point in place.
        data.setReturnPoint(player.getUUID(),
                new OmnitrixSavedData.ReturnPoint(
                        player.serverLevel().dimension().location(), player.getX(),
                        player.getY(), player.getZ(), player.getYRot(),
                        player.getXRot()));
        // The empty set means no relative movement flags, so the coordinates and rotation are
        // absolute.
        return player.teleportTo(nullVoid, x, y, z, Set.of(), player.getYRot(),
                player.getXRot());
    }

    private static boolean returnPlayer(ServerPlayer player,
            OmnitrixSavedData data) {
        OmnitrixSavedData.ReturnPoint point =
                data.returnPoint(player.getUUID());
        // Stays null when no point is stored or the stored dimension is not loaded.
        ServerLevel target = null;
        if (point != null) {
            ResourceKey<Level> dimension = ResourceKey
                    .create(Registries.DIMENSION, point.dimension());
            target = player.serverLevel().getServer().getLevel(dimension);
        }
        // Without a usable point, the player is sent one block above the overworld shared spawn,
        // facing the spawn angle.
        if (target == null) {
            target = player.serverLevel().getServer().overworld();
            BlockPos spawn = target.getSharedSpawnPos();
            return player.teleportTo(target, spawn.getX() + 0.5,
                    spawn.getY() + 1, spawn.getZ() + 0.5, Set.of(),
                    target.getSharedSpawnAngle(), 0);
        }

        double x = point.x();
        double y = point.y();
        double z = point.z();
        // Keeps the stored x and z and changes only y: first the lowest safe height at or above
        // the stored one, otherwise the top of the motion-blocking heightmap, which ignores
        // leaves.
        if (!isSafeReturn(target, player, x, y, z)) {
            BlockPos upward = findUpwardReturn(target, player, x, y, z);
            y = upward != null
                    ? upward.getY()
                    : target
                            .getHeightmapPos(
                                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                    BlockPos.containing(x, 0,
                                            z))
                            .getY();
        }
        // Restores the yaw and pitch saved on entry.
        return player.teleportTo(target, x, y, z, Set.of(), point.yaw(),
                point.pitch());
    }

    private static boolean isSafeReturn(ServerLevel level, ServerPlayer player,
            double x, double y, double z) {
        // Safe means the feet block is in world bounds, the block below has a sturdy top face, and
        // the player's bounding box placed there collides with nothing.
        BlockPos feet = BlockPos.containing(x, y, z);
        BlockPos ground = feet.below();
        return level.isInWorldBounds(feet)
                && level.getBlockState(ground).isFaceSturdy(level, ground,
                        Direction.UP)
                && level.noCollision(player, player.getType().getDimensions()
                        .makeBoundingBox(x, y, z));
    }

    private static BlockPos findUpwardReturn(ServerLevel level,
            ServerPlayer player, double x, double y, double z) {
        // Tests whole heights from the floor of y up to just below the build limit and returns the
        // first safe one; for y 64.7 it tries 64, then 65, and so on.
        for (int feetY =
                (int) Math.floor(y); feetY < level
                        .getMaxBuildHeight(); feetY++) {
            if (isSafeReturn(level, player, x, feetY, z)) {
                return BlockPos.containing(x, feetY, z);
            }
        }
        return null;
    }

    private static BlockPos findSafeLanding(ServerLevel level, BlockPos origin) {
        // Search square rings of growing radius around the origin
        for (int radius = 0; radius <= 16; radius++) {
            for (int xOffset = -radius; xOffset <= radius; xOffset++) {
                for (int zOffset = -radius; zOffset <= radius; zOffset++) {
                    // Skips cells inside the ring, so each radius tests only new columns: radius 0
                    // is the origin alone, radius 1 its 8 neighbours, radius 2 the next 16, out to
                    // a 33 by 33 area at radius 16.
                    if (Math.max(Math.abs(xOffset),
                            Math.abs(zOffset)) != radius) {
                        continue;
                    }
                    int x = origin.getX() + xOffset;
                    int z = origin.getZ() + zOffset;
                    // The heightmap position is the block just above the highest motion-blocking
                    // block, ignoring leaves, and is used as the feet position.
                    BlockPos feet = level.getHeightmapPos(
                            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                            new BlockPos(x, 0, z));
                    BlockPos ground = feet.below();
                    // Needs feet and head inside the build range and world border, a sturdy floor,
                    // and two air blocks without fluid; the first match wins, so nearer rings are
                    // preferred.
                    if (feet.getY() > level.getMinBuildHeight()
                            && feet.getY() + 1 < level.getMaxBuildHeight()
                            && level.getWorldBorder().isWithinBounds(feet)
                            && level.getBlockState(ground).isFaceSturdy(level,
                                    ground, Direction.UP)
                            && level.getBlockState(feet).isAir()
                            && level.getBlockState(feet.above()).isAir()
                            && level.getFluidState(feet).isEmpty()
                            && level.getFluidState(feet.above()).isEmpty()) {
                        return feet;
                    }
                }
            }
        }
        return null;
    }
}
