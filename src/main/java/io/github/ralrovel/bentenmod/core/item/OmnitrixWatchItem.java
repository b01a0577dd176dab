/*
 * Makes the omnitrix an item that, when used, equips the player through OmnitrixService and is
 * then removed from the hand. All work happens on the server, while the client only reports
 * success. If equipping is refused, the stack is kept and the player is told the omnitrix is
 * already equipped. After a successful equip, the player's omnitrix state is synced through the
 * platform service when the player has a network connection.
 */
package io.github.ralrovel.bentenmod.core.item;

import io.github.ralrovel.bentenmod.omnitrix.OmnitrixService;
import io.github.ralrovel.bentenmod.platform.Services;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class OmnitrixWatchItem extends Item {
    public OmnitrixWatchItem(Item.Properties properties) {
        // Forces a stack size of one, whatever properties are passed in.
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide) {
            return InteractionResultHolder.sidedSuccess(stack, true);
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // A false result is reported as already equipped, and the stack is left unchanged.
            if (!OmnitrixService.equip(serverPlayer)) {
                serverPlayer.displayClientMessage(
                        Component.translatable("message.bentenmod.omnitrix_already_equipped"), true);
                return InteractionResultHolder.consume(stack);
            }
            stack.shrink(1);
            serverPlayer.displayClientMessage(Component.translatable("message.bentenmod.omnitrix_equipped"), true);
            level.playSound(null, serverPlayer.blockPosition(), SoundEvents.ARMOR_EQUIP_IRON, SoundSource.PLAYERS, 1f, 1f);
            // A null connection means there is no client to send the state to, so the sync is
            // skipped.
            if (serverPlayer.connection != null) {
                Services.PLATFORM.syncOmnitrixState(serverPlayer);
            }
            return InteractionResultHolder.consume(stack);
        }
        return InteractionResultHolder.pass(stack);
    }
}
