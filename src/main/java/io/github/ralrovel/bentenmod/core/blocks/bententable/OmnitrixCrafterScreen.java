/*
 * Draws the Omnitrix Crafter menu: the background texture first, then the slots and items through
 * the base screen, then any hovered tooltip.
 */
package io.github.ralrovel.bentenmod.core.blocks.bententable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The Omnitrix Crafter's screen.
 */
public class OmnitrixCrafterScreen extends AbstractContainerScreen<OmnitrixCrafterMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("bentenmod", "textures/gui/omnitrix_crafter.png");

    public OmnitrixCrafterScreen(OmnitrixCrafterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Copies the texture's top-left region, sized to the screen image, to the origin that
        // leftPos and topPos give.
        graphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The order matters: the dimmed background goes first, and the tooltip goes last so it
        // draws over the items.
        this.renderBackground(graphics);
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }
}
