/*
 * Runs the Omnitrix Crafter's menu. Nine grid slots feed a server-side recipe lookup, and its
 * output sits in the single result slot. Any change to the grid calls slotsChanged, which
 * recomputes the result on a block-bound menu. Taking the result calls onCraft, which consumes one
 * item from each filled grid slot and so triggers further recomputes. The index constants must
 * follow the order in which the constructor adds slots: result 0, grid 1 to 9, main inventory 10
 * to 36, hotbar 37 to 45.
 */
package io.github.ralrovel.bentenmod.core.blocks.bententable;

import io.github.ralrovel.bentenmod.core.init.BlockInit;
import io.github.ralrovel.bentenmod.core.init.MenuTypeInit;
import io.github.ralrovel.bentenmod.core.init.RecipeTypeInit;
import io.github.ralrovel.bentenmod.platform.Services;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Omnitrix Crafter's menu: a 3x3 grid, a result slot and the player's inventory. The result
 * is computed on the server from the level's Omnitrix Crafter recipes.
 */
public class OmnitrixCrafterMenu extends AbstractContainerMenu {
    /**
     * Menu slot indices, in the order the constructor adds slots. Each END is exclusive, so
     * INVENTORY_END 46 covers 27 main inventory slots plus 9 hotbar slots.
     */
    private static final int RESULT_SLOT = 0;
    private static final int GRID_START = 1;
    private static final int GRID_END = 10;
    private static final int INVENTORY_START = 10;
    private static final int INVENTORY_END = 46;

    /**
     * Built with this menu and a 3 by 3 size; the recipe lookup, onCraft and removed all read this
     * same container.
     */
    private final OmnitrixCrafterContainer craftSlots = new OmnitrixCrafterContainer(this, 3, 3);
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;

    /**
     * The client's menu, not bound to a block.
     */
    public OmnitrixCrafterMenu(int id, Inventory inventory) {
        // ContainerLevelAccess.NULL runs no callbacks, so this menu never computes results or
        // clears its grid itself; only the server-side menu does that work.
        this(id, inventory, ContainerLevelAccess.NULL);
    }

    public OmnitrixCrafterMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuTypeInit.OmnitrixCrafterMenuType.get(), id);
        this.access = access;

        this.addSlot(new Slot(this.resultSlots, 0, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // Runs before super.onTake, so the crafting hook sees the grid before onCraft
                // removes the ingredients.
                OmnitrixCrafterMenu.this.onCraft(player, stack);
                super.onTake(player, stack);
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Grid container slot column + row * 3 sits 18 pixels apart from (30, 17); for
                // example, row 1, column 2 is container slot 5 at (66, 35).
                this.addSlot(new Slot(this.craftSlots, column + row * 3, 30 + column * 18, 17 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player inventory slots 9 to 35 form the three main rows; for example, row 2,
                // column 0 is inventory slot 27 at (8, 120).
                this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // Hotbar inventory slots 0 to 8, drawn below the main rows at y 142.
            this.addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public void slotsChanged(Container container) {
        this.access.execute((level, pos) -> this.updateResult(level));
    }

    private void updateResult(Level level) {
        if (level.isClientSide) {
            return;
        }
        // getRecipeFor yields a recipe of the crafter type whose matches accepts the grid. With no
        // match the result slot is set to EMPTY, so a stale result never stays.
        ItemStack result = level.getRecipeManager()
                .getRecipeFor(RecipeTypeInit.OMNITRIX_CRAFTER_TYPE.get(), this.craftSlots, level)
                .map(recipe -> recipe.assemble(this.craftSlots, level.registryAccess()))
                .orElse(ItemStack.EMPTY);
        this.resultSlots.setItem(0, result);
    }

    /**
     * Uses up one item of each filled grid slot. Each removal recomputes the result.
     */
    private void onCraft(Player player, ItemStack crafted) {
        Services.PLATFORM.setCraftingPlayer(player);
        Services.PLATFORM.onItemCrafted(player, crafted, this.craftSlots);
        Services.PLATFORM.setCraftingPlayer(null);
        // Takes one item from each non-empty slot, whatever its stack size, because a shaped match
        // tests one ingredient per cell.
        for (int i = 0; i < this.craftSlots.getContainerSize(); i++) {
            if (!this.craftSlots.getItem(i).isEmpty()) {
                this.craftSlots.removeItem(i, 1);
            }
        }
    }

    public RecipeBookType getRecipeBookType() {
        return Services.PLATFORM.omnitrixRecipeBookType();
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, BlockInit.OmnitrixCrafter.get());
    }

    /**
     * Gives the grid's items back to the player when the menu closes.
     */
    @Override
    public void removed(Player player) {
        super.removed(player);
        // The grid is emptied into the player's inventory only through a block-bound access, so
        // items are returned once, on the server.
        this.access.execute((level, pos) -> this.clearContainer(player, this.craftSlots));
    }

    /**
     * Shift-click: grid and result go to the inventory, inventory items go to the grid.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // Items from the grid and the result go to the inventory. The reverse flag fills from the
        // hotbar end first.
        if (index < INVENTORY_START) {
            if (!this.moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, GRID_START, GRID_END, false)) {
            return ItemStack.EMPTY;
        }
        // An emptied source slot is reset to EMPTY; otherwise setChanged lets the source container
        // react to the smaller stack.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // For the result slot, onTake runs after the move with the pre-move copy, so the full
        // crafted stack is reported and the grid is consumed once.
        if (index == RESULT_SLOT) {
            slot.onTake(player, moved);
        }
        return moved;
    }
}
