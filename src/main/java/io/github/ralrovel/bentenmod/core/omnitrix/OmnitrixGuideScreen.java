/*
 * Shows a paged guide with one page per entry in CHAPTERS, whose title and body come from
 * translation keys built from the chapter name. The only state is the page index, which keyPressed
 * and mouseClicked clamp to the range 0 to CHAPTERS.size() - 1 and render reads. render and
 * mouseClicked work out the same button rectangles from the centred page origin, and contains
 * hit-tests both.
 */
package io.github.ralrovel.bentenmod.core.omnitrix;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.lwjgl.glfw.GLFW;

/**
 * The in-game guide book: one chapter per page, drawn from
 * {@code textures/gui/omnitrix_guide.png}, with previous / next buttons near the bottom of the page.
 */
public final class OmnitrixGuideScreen extends Screen {
  private static final ResourceLocation PAGE =
      new ResourceLocation("bentenmod", "textures/gui/omnitrix_guide.png");

  private static final int PAGE_SIZE = 192;       // visible page is 192x192
  /**
   * Size in pixels of each button, both on screen and in the texture.
   */
  private static final int BUTTON_WIDTH = 23;
  private static final int BUTTON_HEIGHT = 13;

  private static final List<String> CHAPTERS = List.of(
      "getting_started",
      "finding_the_omnitrix",
      "equipping_the_dial",
      "aliens_and_dna",
      "timeout_and_recharge",
      "ores_and_armour",
      "bosses",
      "null_void",
      "master_control"
  );

  /**
   * Zero-based chapter index.
   */
  private int page;

  public OmnitrixGuideScreen() {
    super(Component.translatable("screen.bentenmod.guide"));
  }

  @Override
  public boolean isPauseScreen() {
    return false;
  }

  @Override
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    graphics.fill(0, 0, this.width, this.height, 0xB000_0000);
    // Top-left of the centred page; odd leftover space rounds toward the left and top.
    int x = (this.width - PAGE_SIZE) / 2;
    int y = (this.height - PAGE_SIZE) / 2;
    // Draws the top-left 192x192 region of a 256x256 texture.
    graphics.blit(PAGE, x, y, 0, 0, PAGE_SIZE, PAGE_SIZE, 256, 256);

    String chapter = CHAPTERS.get(page);
    // Positions are in page-texture pixels.
    graphics.drawCenteredString(this.font,
        Component.translatable("guide.bentenmod.chapter." + chapter + ".title"), x + 96, y + 17, 0x0026_322B);

    // The body wraps at 154 px, and at most 12 lines, 10 px apart, are drawn, so longer text is
    // cut off.
    List<FormattedCharSequence> lines = this.font.split(
        Component.translatable("guide.bentenmod.chapter." + chapter + ".body"), 154);
    int lineY = y + 39;
    for (int index = 0; index < Math.min(lines.size(), 12); index++) {
      graphics.drawString(this.font, lines.get(index), x + 19, lineY, 0x0039_3D36, false);
      lineY += 10;
    }

    // The counter is one-based, so page 0 shows as 1 of 9.
    graphics.drawCenteredString(this.font,
        Component.translatable("guide.bentenmod.page", page + 1, CHAPTERS.size()),
        x + 96, y + PAGE_SIZE - 15, 0x004A_5549);

    // Prev / Next buttons; the hovered state uses the texture cell to the right.
    int buttonY = y + PAGE_SIZE - 31;
    // Buttons sit 13 px in from each side of the page; next starts at x + 156.
    int prevX = x + 13;
    int nextX = x + PAGE_SIZE - 13 - BUTTON_WIDTH;
    boolean hoverPrev = contains(mouseX, mouseY, prevX, buttonY);
    boolean hoverNext = contains(mouseX, mouseY, nextX, buttonY);
    // Prev reads from v = 205 and next from v = 192; the hovered look shifts u right by one button
    // width.
    graphics.blit(PAGE, prevX, buttonY, hoverPrev ? BUTTON_WIDTH : 0, 205,
        BUTTON_WIDTH, BUTTON_HEIGHT, 256, 256);
    graphics.blit(PAGE, nextX, buttonY, hoverNext ? BUTTON_WIDTH : 0, 192,
        BUTTON_WIDTH, BUTTON_HEIGHT, 256, 256);
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_A) {
      // Paging stops at either end rather than wrapping.
      page = Math.max(0, page - 1);
      return true;
    }
    if (keyCode == GLFW.GLFW_KEY_RIGHT || keyCode == GLFW.GLFW_KEY_D) {
      page = Math.min(CHAPTERS.size() - 1, page + 1);
      return true;
    }
    return super.keyPressed(keyCode, scanCode, modifiers);
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (button != 0) {
      return super.mouseClicked(mouseX, mouseY, button);
    }
    int x = (this.width - PAGE_SIZE) / 2;
    // Same button row as buttonY in render.
    int y = (this.height - PAGE_SIZE) / 2 + PAGE_SIZE - 31;
    if (contains(mouseX, mouseY, x + 13, y)) {
      page = Math.max(0, page - 1);
      return true;
    }
    if (contains(mouseX, mouseY, x + PAGE_SIZE - 13 - BUTTON_WIDTH, y)) {
      page = Math.min(CHAPTERS.size() - 1, page + 1);
      return true;
    }
    return super.mouseClicked(mouseX, mouseY, button);
  }

  private static boolean contains(double mouseX, double mouseY, int x, int y) {
    // Half-open bounds: the right and bottom edges fall outside the button.
    return mouseX >= x && mouseX < x + BUTTON_WIDTH && mouseY >= y && mouseY < y + BUTTON_HEIGHT;
  }
}
