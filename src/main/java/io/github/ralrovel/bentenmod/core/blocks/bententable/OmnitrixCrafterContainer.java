/*
 * Stores a width × height grid of stacks for the crafter. removeItem and setItem notify the owning
 * menu through slotsChanged so it can recompute its result. removeItemNoUpdate and clearContent
 * change the grid without notifying. Reads outside the grid return EMPTY, while setItem with a bad
 * slot throws.
 */
package io.github.ralrovel.bentenmod.core.blocks.bententable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The crafting grid of the Omnitrix Crafter. Every change is reported to the menu so it can
 * recompute the result.
 */
public class OmnitrixCrafterContainer implements Container {
    /**
     * The grid is flattened into a list of width × height stacks, and every slot starts as EMPTY.
     */
    private final NonNullList<ItemStack> items;
    private final int width;
    private final int height;
    private final AbstractContainerMenu menu;

    public OmnitrixCrafterContainer(AbstractContainerMenu menu, int width, int height) {
        this.items = NonNullList.withSize(width * height, ItemStack.EMPTY);
        this.width = width;
        this.height = height;
        this.menu = menu;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : this.items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        // An out-of-range slot gives EMPTY instead of throwing.
        return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = this.getItem(slot);
        if (!stack.isEmpty()) {
            this.items.set(slot, ItemStack.EMPTY);
        }
        return stack;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = this.getItem(slot);
        if (stack.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        // split takes at most what the stack holds. Taking 2 from 5 returns 2 and leaves 3; asking
        // for 10 from 5 returns all 5 and leaves an empty stack in the slot.
        ItemStack removed = stack.split(amount);
        this.menu.slotsChanged(this);
        return removed;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Stores the given stack as it is, with no bounds check and no size limit, then notifies
        // the menu.
        this.items.set(slot, stack);
        this.menu.slotsChanged(this);
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true, so the menu never closes on its own for distance or other reasons.
        return true;
    }

    @Override
    public void clearContent() {
        // Resets every slot to EMPTY and keeps the grid size, but does not notify the menu.
        this.items.clear();
    }
}
