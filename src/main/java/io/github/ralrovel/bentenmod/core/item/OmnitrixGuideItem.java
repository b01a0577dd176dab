package io.github.ralrovel.bentenmod.core.item;

import io.github.ralrovel.bentenmod.omnitrix.OmnitrixClientHooks;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The field guide. Using it opens the guide screen on the client.
 */
public class OmnitrixGuideItem extends Item {
    public OmnitrixGuideItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The guide is a client screen; the server only acknowledges the use.
        if (level.isClientSide) {
            OmnitrixClientHooks.openGuide();
        }
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}
