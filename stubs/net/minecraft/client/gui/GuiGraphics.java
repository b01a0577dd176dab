// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    private final List<String> texts = new ArrayList<>();
    private int fills;
    private int blits;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    public List<String> texts() {
        return texts;
    }

    public int fills() {
        return fills;
    }

    public int blits() {
        return blits;
    }

    public PoseStack pose() {
        return pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    /**
     * Does nothing here; Minecraft draws buffered geometry on flush.
     */
    public void flush() {
    }

    /**
     * Records the text instead of drawing it; position, color and shadow are ignored.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        texts.add(text.text());
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        texts.add(text.getString());
    }

    /**
     * Only counts the call; nothing is drawn.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        fills++;
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits++;
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits++;
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        blits++;
    }
}
