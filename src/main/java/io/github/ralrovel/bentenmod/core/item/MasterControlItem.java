/*
 * Uses one Master Control on the server when OmnitrixService accepts it, then sends the updated
 * Omnitrix state to that player. The client side only reports success.
 */
package io.github.ralrovel.bentenmod.core.item;

import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.platform.Services;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlocks every alien and ends the timeout of the user's Omnitrix. Used up on success.
 */
public class MasterControlItem extends Item {
    public MasterControlItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) {
            // The client reports success at once, but the real check happens on the server.
            return InteractionResultHolder.sidedSuccess(stack, true);
        }
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.pass(stack);
        }
        // Refused when no Omnitrix is equipped; the stack is kept.
        if (!OmnitrixService.applyMasterControl(serverPlayer)) {
            return InteractionResultHolder.fail(stack);
        }
        // The item is used up only after applyMasterControl succeeds.
        stack.shrink(1);
        // Syncs after the change so the client sees the new Omnitrix state.
        Services.PLATFORM.syncOmnitrixState(serverPlayer);
        return InteractionResultHolder.consume(stack);
    }
}
