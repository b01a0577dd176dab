/*
 * Turns a use of the block into the crafter menu. On the client the use just reports success. On
 * the server it opens a menu built by a factory that ties the new OmnitrixCrafterMenu to this
 * level and position, titled with the block's name.
 */
package io.github.ralrovel.bentenmod.core.blocks.bententable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Omnitrix Crafter. Using it opens its crafting menu, titled with the block's name.
 */
public class OmnitrixCrafterBlock extends Block {
    public OmnitrixCrafterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.isClientSide) {
            // The client claims success without opening anything, so the hand swings while the
            // server opens the menu.
            return InteractionResult.SUCCESS;
        }
        player.openMenu(new SimpleMenuProvider(
                (id, inventory, menuPlayer) -> new OmnitrixCrafterMenu(id, inventory, ContainerLevelAccess.create(level, pos)),
                this.getName()));
        // CONSUME tells the server the use was handled, so no other interaction runs for this
        // click.
        return InteractionResult.CONSUME;
    }
}
