/*
 * Draws a client-side dial of the local player's unlocked aliens and sends the chosen
 * transformation or a revert through OmnitrixClientHooks. Each frame, render reads the player's
 * snapshot again from ClientOmnitrixState, eases the fractional turn toward the integer
 * targetTurn, and draws the rotating wheel, the icon ring, a hologram of the selected alien and
 * status text. Input handlers move targetTurn and selected together through turnBy, so the index
 * and the wheel angle stay in step. A transform starts a timed slam that blocks further input, and
 * render closes the screen once the slam's progress reaches one.
 */
package io.github.ralrovel.bentenmod.core.omnitrix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import io.github.ralrovel.bentenmod.client.alien.AlienHologram;
import io.github.ralrovel.bentenmod.omnitrix.ClientOmnitrixState;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixClientHooks;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixHud;
import io.github.ralrovel.bentenmod.omnitrix.OmnitrixSnapshot;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

/**
 * The Omnitrix dial. Unlocked aliens sit on a ring around a turning wheel; the selected one's
 * hologram is shown above the face, and transforming plays a short slam before the screen closes.
 */
public final class OmnitrixDialScreen extends Screen {
  private static final ResourceLocation ATLAS = new ResourceLocation("bentenmod", "textures/gui/omnitrix.png");
  private static final ResourceLocation WHEEL = new ResourceLocation("bentenmod", "textures/gui/omnitrix_wheel.png");

  // Alien icon order in the atlas: 32px cells, eight per row, starting at v=128.
  private static final List<String> ATLAS_ORDER = List.of(
      "heatblast", "wildmutt", "diamondhead", "xlr8",
      "greymatter", "fourarms", "stinkfly", "ripjaws", "upgrade", "ghostfreak");

  /**
   * Durations in milliseconds for the dial's fade-in, the hologram pop after a selection change,
   * and the transform slam.
   */
  private static final long OPEN_MS = 220L;
  private static final long POP_MS = 320L;
  private static final long SLAM_MS = 180L;

  private final AlienHologram hologram = new AlienHologram();
  private final long openedAt = Util.getMillis();

  /**
   * Index into the current unlocked list; it is wrapped with floorMod wherever the list size may
   * have changed.
   */
  private int selected;
  /**
   * Set the first time the list is non-empty, so the start position is applied once even if the
   * snapshot arrives after the screen opens.
   */
  private boolean selectionInitialised;
  /**
   * Wheel position counted in alien steps: turn is the shown, eased value and targetTurn is the
   * integer it moves toward. targetTurn is never wrapped, so the wheel keeps turning the same way
   * across the seam.
   */
  private float turn;
  private int targetTurn;

  private long lastFrame = Util.getMillis();
  /**
   * Restarts the hologram pop each time the selection changes.
   */
  private long selectedAt = Util.getMillis();
  /**
   * Slam start time, or -1 while no transform is running; any value of zero or more blocks
   * turning, transforming, reverting and clicks.
   */
  private long slamAt = -1L;
  /**
   * Alien captured at transform time, so the hologram keeps showing it even if a sync changes the
   * list during the slam.
   */
  private ResourceLocation slamAlien;

  public OmnitrixDialScreen() {
    super(Component.translatable("screen.bentenmod.omnitrix"));
  }

  @Override
  protected void init() {
    // Opening without an equipped Omnitrix shows an action-bar message and closes the screen at
    // once.
    OmnitrixSnapshot state = localState();
    if (state == null || !state.equipped()) {
      Minecraft client = Minecraft.getInstance();
      if (client.player != null) {
        client.player.displayClientMessage(Component.translatable("message.bentenmod.omnitrix_not_equipped"), true);
      }
      client.setScreen(null);
    }
  }

  @Override
  public boolean isPauseScreen() {
    return false;
  }

  @Override
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    long now = Util.getMillis();
    // Frame time is capped at 0.1 s so a stall does not snap the wheel in one jump; at 60 fps dt
    // is about 0.0167 s, so each frame the ease closes about 21% of the remaining gap (1 -
    // e^-0.233 ≈ 0.208).
    float dt = Math.min(0.1F, (now - lastFrame) / 1000.0F);
    lastFrame = now;

    // The wheel settles toward its target with exponential ease.
    turn += (targetTurn - turn) * (1.0F - (float) Math.exp(-dt * 14.0F));

    // Cubic ease-out of the first 220 ms, e.g. halfway through the fade open is 0.875.
    float open = ease(Mth.clamp((now - openedAt) / (float) OPEN_MS, 0.0F, 1.0F));
    // Backdrop alpha rises from 0 to 176 as open goes from 0 to 1, and is shifted into the top
    // byte of the ARGB colour.
    graphics.fill(0, 0, this.width, this.height, (int) (176.0F * open) << 24 | 0x0004_100A);

    OmnitrixSnapshot state = localState();
    // A missing snapshot counts as an empty list with no active alien.
    List<ResourceLocation> aliens = state == null ? List.of() : state.unlockedAlienIds();
    ResourceLocation active = state == null ? null : state.currentAlien();
    initialiseSelection(aliens, active);
    // A sync can shrink the list while the dial is open, so selected wraps into it again.
    selected = aliens.isEmpty() ? selected : Math.floorMod(selected, aliens.size());

    float radius = radius();
    float cx = this.width / 2.0F;
    float cy = centreY(radius);
    // Degrees between neighbouring icons, e.g. 72 for five aliens; zero for an empty list avoids
    // dividing by zero.
    float step = aliens.isEmpty() ? 0.0F : 360.0F / aliens.size();

    // Slam progress from 0 to 1 over 180 ms. The dial scale runs from 0.75 to 1 as open completes
    // and dips by up to 8% at the slam's midpoint, where sin(0.5π) = 1.
    float slam = slamAt < 0 ? 0.0F : Mth.clamp((now - slamAt) / (float) SLAM_MS, 0.0F, 1.0F);
    // Open pop plus a brief shove on transform.
    float dialScale = (0.75F + 0.25F * open) * (1.0F - 0.08F * (float) Math.sin(slam * Math.PI));

    PoseStack pose = graphics.pose();
    pose.pushPose();
    pose.translate(cx, cy, 0.0F);
    pose.scale(dialScale, dialScale, 1.0F);
    RenderSystem.enableBlend();
    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, open);

    // The left half of the wheel texture turns with the selection; the right half is drawn fixed on top.
    int size = Math.round(radius * 2.0F);
    // Negative half offsets centre the texture on the translated origin.
    int half = size / 2;
    pose.pushPose();
    // Rotating by -turn * step brings the selected slot to the top, matching the icon angles in
    // renderIcons.
    pose.mulPose(Axis.ZP.rotationDegrees(-turn * step));
    // Each blit reads one 256x256 half of a 512x256 texture and stretches it to the dial's
    // diameter.
    graphics.blit(WHEEL, -half, -half, size, size, 0.0F, 0.0F, 256, 256, 512, 256);
    pose.popPose();
    graphics.blit(WHEEL, -half, -half, size, size, 256.0F, 0.0F, 256, 256, 512, 256);

    renderIcons(graphics, aliens, active, radius, step, open);
    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    pose.popPose();

    if (!aliens.isEmpty()) {
      // During a slam the captured alien is shown instead of the current selection.
      ResourceLocation shown = slamAlien != null ? slamAlien : aliens.get(selected);
      renderHologram(graphics, shown, cx, cy, radius, now, open, slam);
      Component name = alienName(shown);
      graphics.drawCenteredString(this.font, name, (int) cx, (int) (cy + radius * 1.5F), 0x009C_FF9C);
    } else {
      graphics.drawCenteredString(this.font, Component.translatable("screen.bentenmod.no_dna"), (int) cx, (int) cy, 0x009C_FF9C);
    }

    // Remaining recharge in ticks; zero or less means no warning line.
    long recharge = rechargeTicks(state);
    if (recharge > 0L) {
      graphics.drawCenteredString(this.font,
          Component.translatable("screen.bentenmod.recharging", OmnitrixHud.formatTicks(recharge)),
          (int) cx, this.height - 38, 0xFFFF_6565);
    }

    graphics.drawCenteredString(this.font, this.title, (int) cx, 8, 0x00E8_FFE8);
    // The hint changes depending on whether the player is already transformed.
    Component hint = Component.translatable(active != null
        ? "screen.bentenmod.dial_hint_transformed" : "screen.bentenmod.dial_hint");
    graphics.drawCenteredString(this.font, hint, (int) cx, this.height - 14, 0x007F_BF8A);

    // Once the slam has run its full 180 ms the screen closes.
    if (slam >= 1.0F) {
      onClose();
    }
    super.render(graphics, mouseX, mouseY, partialTick);
  }

  /** Alien icons on the rim; the selected one is enlarged and framed. */
  private void renderIcons(GuiGraphics graphics, List<ResourceLocation> aliens, ResourceLocation active,
      float radius, float step, float open) {
    // Icons sit on a ring 24% outside the wheel's radius, with a base size of at least 16 px.
    float ring = radius * 1.24F;
    int icon = Math.max(16, Math.round(radius * 0.30F));
    for (int i = 0; i < aliens.size(); i++) {
      // The -90 puts the slot whose index equals turn straight up, since screen y grows downward;
      // e.g. with step 72 and turn 0, index 1 sits at -18 degrees, up and to the right.
      double angle = Math.toRadians((i - turn) * step - 90.0F);
      float x = (float) Math.cos(angle) * ring;
      float y = (float) Math.sin(angle) * ring;
      boolean isSelected = i == selected;
      float scale = isSelected ? 1.35F : 0.9F;
      int drawn = Math.round(icon * scale);
      PoseStack pose = graphics.pose();
      pose.pushPose();
      pose.translate(x, y, 0.0F);
      if (isSelected) {
        // The outer fill and the inner fill one pixel smaller leave a one-pixel coloured border
        // around a dark backing.
        graphics.fill(-drawn / 2 - 2, -drawn / 2 - 2, drawn / 2 + 2, drawn / 2 + 2, 0xCC4A_E65C);
        graphics.fill(-drawn / 2 - 1, -drawn / 2 - 1, drawn / 2 + 1, drawn / 2 + 1, 0xEE0E_1110);
      }
      float shade = isSelected ? 1.0F : 0.55F;
      RenderSystem.setShaderColor(shade, shade, shade, open);
      // Lookup uses only the path, not the namespace; an id missing from ATLAS_ORDER draws no icon
      // but keeps its slot and frame.
      int atlasIndex = ATLAS_ORDER.indexOf(aliens.get(i).getPath());
      if (atlasIndex >= 0) {
        // e.g. ghostfreak, index 9, reads the cell at u = 32, v = 160.
        graphics.blit(ATLAS, -drawn / 2, -drawn / 2, drawn, drawn,
            (atlasIndex % 8) * 32, 128 + (atlasIndex / 8) * 32, 32, 32, 256, 256);
      }
      // A short bar under the icon marks the alien the player is now.
      if (aliens.get(i).equals(active)) {
        graphics.fill(-3, drawn / 2 + 3, 3, drawn / 2 + 5, 0xFF4A_E65C);
      }
      pose.popPose();
    }
    // Leaves the shader colour at the dial's fade alpha for the wheel drawing that follows.
    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, open);
  }

  /** The chosen transformation: a flickering beam under the spinning alien model. */
  private void renderHologram(GuiGraphics graphics, ResourceLocation alien, float cx, float cy,
      float radius, long now, float open, float slam) {
    // easeOutBack runs from 0 at t = 0 to 1 at t = 1 with an overshoot in between, so the hologram
    // grows a little past full height after each selection change.
    float pop = easeOutBack(Mth.clamp((now - selectedAt) / (float) POP_MS, 0.0F, 1.0F));
    // Two sines at different speeds give an uneven flicker between about 0.63 and 0.97.
    float flicker = 0.8F + 0.12F * (float) Math.sin(now / 55.0) + 0.05F * (float) Math.sin(now / 13.0);
    // The slam stretches the hologram up to 1.25 times its height and fades its alpha to 40% of
    // normal as it completes.
    float height = radius * 1.05F * pop * (1.0F + 0.25F * slam);
    float alpha = Mth.clamp(flicker * open * (1.0F - slam * 0.6F), 0.0F, 1.0F);

    int beamTop = (int) (cy - height - radius * 0.1F);
    int beamHalf = (int) (radius * 0.32F * pop);
    // The beam shades from fully transparent at the top to the scaled alpha at the dial's centre
    // line.
    graphics.fillGradient((int) cx - beamHalf, beamTop, (int) cx + beamHalf, (int) cy,
        0x0040_FF60, (int) (96.0F * alpha) << 24 | 0x0040_FF60);

    // One full turn every 9 seconds, with a 25-degree offset.
    float spin = (now % 9_000L) / 9_000.0F * 360.0F + 25.0F;
    hologram.render(graphics, alien, cx, cy + radius * 0.2F, height, spin, alpha);
  }

  @Override
  public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
    // Scrolling up turns back by one slot; the event is consumed even when delta is zero.
    if (delta != 0.0D) {
      turnBy(delta > 0.0D ? -1 : 1);
    }
    return true;
  }

  @Override
  public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
    // A/left and D/right turn, Enter/Space transform, R reverts; any other key goes to the base
    // screen.
    switch (keyCode) {
      case GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_LEFT -> turnBy(-1);
      case GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_RIGHT -> turnBy(1);
      case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER, GLFW.GLFW_KEY_SPACE -> transform();
      case GLFW.GLFW_KEY_R -> revert();
      default -> {
        return super.keyPressed(keyCode, scanCode, modifiers);
      }
    }
    return true;
  }

  @Override
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    // While a slam runs, every click is swallowed.
    if (slamAt >= 0) {
      return true;
    }
    OmnitrixSnapshot state = localState();
    List<ResourceLocation> aliens = state == null ? List.of() : state.unlockedAlienIds();
    // A right-click reverts wherever it lands.
    if (button == 1) {
      revert();
      return true;
    }
    if (button != 0 || aliens.isEmpty()) {
      return super.mouseClicked(mouseX, mouseY, button);
    }
    float radius = radius();
    float cx = this.width / 2.0F;
    float cy = centreY(radius);
    float step = 360.0F / aliens.size();
    float ring = radius * 1.24F;
    // Half-width of each icon's square hit box, at least 10 px.
    float hit = Math.max(10.0F, radius * 0.22F);
    for (int i = 0; i < aliens.size(); i++) {
      double angle = Math.toRadians((i - turn) * step - 90.0F);
      float x = cx + (float) Math.cos(angle) * ring;
      float y = cy + (float) Math.sin(angle) * ring;
      if (Math.abs(mouseX - x) < hit && Math.abs(mouseY - y) < hit) {
        if (i == selected) {
          transform();
        } else {
          // Turns the shorter way round: with 5 aliens, selected 0 and index 4 clicked, forward is
          // 4, which is more than 2, so the wheel turns by -1.
          int forward = Math.floorMod(i - selected, aliens.size());
          turnBy(forward <= aliens.size() / 2 ? forward : forward - aliens.size());
        }
        return true;
      }
    }
    // Clicking the face itself slams with the current selection.
    if (Math.hypot(mouseX - cx, mouseY - cy) < radius) {
      // Any left-click on the face that misses the icons transforms with the current selection.
      transform();
      return true;
    }
    return super.mouseClicked(mouseX, mouseY, button);
  }

  /**
   * Does nothing with no aliens or during a slam; otherwise it shifts targetTurn and selected by
   * the same steps, wraps selected, restarts the pop and plays a click.
   */
  private void turnBy(int steps) {
    OmnitrixSnapshot state = localState();
    int count = state == null ? 0 : state.unlockedAlienIds().size();
    if (count == 0 || slamAt >= 0) {
      return;
    }
    targetTurn += steps;
    selected = Math.floorMod(selected + steps, count);
    selectedAt = Util.getMillis();
    Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(
        SoundEvents.UI_BUTTON_CLICK.value(), 1.8F, 0.35F));
  }

  private void transform() {
    OmnitrixSnapshot state = localState();
    // Guards against no snapshot, no aliens and a slam that is already running.
    if (state == null || state.unlockedAlienIds().isEmpty() || slamAt >= 0) {
      return;
    }
    long recharge = rechargeTicks(state);
    // While recharging it only shows the remaining time and starts no slam.
    if (recharge > 0L) {
      Minecraft client = Minecraft.getInstance();
      if (client.player != null) {
        client.player.displayClientMessage(Component.translatable("message.bentenmod.omnitrix_recharging",
            OmnitrixHud.formatTicks(recharge)), true);
      }
      return;
    }
    // Wraps again in case the list shrank since the last frame.
    selected = Math.floorMod(selected, state.unlockedAlienIds().size());
    slamAlien = state.unlockedAlienIds().get(selected);
    slamAt = Util.getMillis();
    Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.BEACON_POWER_SELECT, 1.4F));
    // The selection is sent when the slam starts, not when it ends.
    OmnitrixClientHooks.select(slamAlien);
    // The screen stays open through the slam; render closes it once the slam ends.
  }

  private void revert() {
    OmnitrixSnapshot state = localState();
    // A slam already running ignores the revert too.
    if (state == null || state.currentAlien() == null || slamAt >= 0) {
      return;
    }
    // Reverting plays a sound and closes at once, with no slam.
    Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.BEACON_DEACTIVATE, 1.6F));
    OmnitrixClientHooks.revert();
    onClose();
  }

  private void initialiseSelection(List<ResourceLocation> aliens, ResourceLocation active) {
    if (selectionInitialised || aliens.isEmpty()) {
      return;
    }
    selectionInitialised = true;
    // Start the dial on the alien you already are.
    int index = active == null ? 0 : Math.max(0, aliens.indexOf(active));
    // An active alien missing from the list gives indexOf -1, which Math.max turns into 0.
    selected = index;
    targetTurn = index;
    turn = index;
  }

  private float radius() {
    // Radius is the smaller of 26% of the height and 22% of the width, kept between 40 and 96;
    // e.g. a 480x270 screen gives min(70.2, 105.6) = 70.2.
    return Math.max(40.0F, Math.min(Math.min(this.height * 0.26F, this.width * 0.22F), 96.0F));
  }

  private float centreY(float radius) {
    // The dial centre sits below mid-screen by 12% of the radius.
    return this.height / 2.0F + radius * 0.12F;
  }

  private static float ease(float t) {
    return 1.0F - (1.0F - t) * (1.0F - t) * (1.0F - t);
  }

  /** Overshooting ease for the hologram's pop. */
  private static float easeOutBack(float t) {
    float c = 1.9F;
    float u = t - 1.0F;
    // Gives 0 at t = 0 (1 - 2.9 + 1.9) and 1 at t = 1, rising above 1 in between.
    return 1.0F + (c + 1.0F) * u * u * u + c * u * u;
  }

  private OmnitrixSnapshot localState() {
    // With no local player there is no snapshot, and callers treat null as empty.
    if (Minecraft.getInstance().player == null) {
      return null;
    }
    return ClientOmnitrixState.get(Minecraft.getInstance().player.getUUID());
  }

  private static long rechargeTicks(OmnitrixSnapshot state) {
    Minecraft client = Minecraft.getInstance();
    // Ticks left until rechargeUntil, never negative; zero when there is no snapshot or no level.
    return state == null || client.level == null ? 0L
        : Math.max(0L, state.rechargeUntil() - client.level.getGameTime());
  }

  private Component alienName(ResourceLocation alien) {
    // e.g. bentenmod:heatblast becomes the key alien.bentenmod.heatblast.
    return Component.translatable("alien.%s.%s".formatted(alien.getNamespace(), alien.getPath()));
  }
}
