/*
 * Declares the mod's blocks through a block registration provider for the "bentenmod" namespace.
 * Each constant goes through register, which also registers a BlockItem under the same name, so
 * every block here has an item of the same id. Only suppliers are passed, so nothing is built
 * while this class loads; init exists only to load it.
 */
package io.github.ralrovel.bentenmod.core.init;

import io.github.ralrovel.bentenmod.core.blocks.bententable.OmnitrixCrafterBlock;
import io.github.ralrovel.bentenmod.platform.registry.RegistrationProvider;
import io.github.ralrovel.bentenmod.platform.registry.RegistryObject;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mod's blocks. Each one also gets a block item of the same id in ItemInit.ITEMS.
 */
public final class BlockInit {
    private BlockInit() {}

    public static final RegistrationProvider<Block> BLOCKS =
            RegistrationProvider.get(Registries.BLOCK, "bentenmod");

    /**
     * strength takes destroy time, then explosion resistance; here 1.5 to break and 6.0 against
     * explosions.
     */
    public static final RegistryObject<Block> NULL_VOID_STONE =
            register("null_void_stone", () -> new Block(BlockBehaviour.Properties.of().strength(1.5F, 6.0F)));

    public static final RegistryObject<Block> NULL_VOID_STONE_BRICKS =
            register("null_void_stone_bricks", () -> new Block(BlockBehaviour.Properties.of().strength(2.0F, 6.0F)));

    public static final RegistryObject<Block> NULL_CRYSTAL_ORE =
            register("null_crystal_ore", () -> new Block(BlockBehaviour.Properties.of().strength(3.0F, 3.0F)));

    public static final RegistryObject<Block> OMNITRIX_POD =
            register("omnitrix_pod", () -> new Block(BlockBehaviour.Properties.of().strength(2.0F, 6.0F)));

    /**
     * The menu's stillValid compares the block at the menu's position against this entry.
     */
    public static final RegistryObject<Block> OmnitrixCrafter =
            register("omnitrix_crafter",
                    () -> new OmnitrixCrafterBlock(BlockBehaviour.Properties.of().strength(2.5F, 2.5F)));

    public static final RegistryObject<Block> RUBY_ORE =
            register("ruby_ore", () -> new Block(BlockBehaviour.Properties.of().strength(3.0F, 3.0F)));

    public static final RegistryObject<Block> RUBY_BLOCK =
            register("ruby_block", () -> new Block(BlockBehaviour.Properties.of().strength(5.0F, 6.0F)));

    public static final RegistryObject<Block> INFINITUM_ORE =
            register("infinitum_ore", () -> new Block(BlockBehaviour.Properties.of().strength(3.0F, 3.0F)));

    private static RegistryObject<Block> register(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // The item supplier calls registered.get() only when it runs, so the block must be
        // registered by then.
        ItemInit.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * Calling this loads the class, which runs the static register calls above.
     */
    public static void init() {
        // Force static class initialization.
    }
}
