/*
 * Reads the local player's snapshot from ClientOmnitrixState. While a form with a timeout is
 * active, it draws the time left right of center near the bottom of the screen and plays one
 * rising chime per second during the final ten seconds. tick() owns lastBeepSecond, and render()
 * only draws.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/** Displays the remaining-duration countdown for durable transformations. */
public final class OmnitrixHud {
	/**
	 * -1 means no second has been chimed yet, so the next second in range always sounds.
	 */
	private static int lastBeepSecond = -1;

	private OmnitrixHud() {}

	public static void tick(final Minecraft client) {
		if (client.player == null || client.level == null) {
			lastBeepSecond = -1;
			return;
		}
		var state = ClientOmnitrixState.get(client.player.getUUID());
		if (state == null || state.currentAlien() == null || state.timeoutDisabled()) {
			lastBeepSecond = -1;
			return;
		}
		var remain = remainingSeconds(state.expiresAt() - client.level.getGameTime());
		if (remain < 1 || remain > 10) {
			lastBeepSecond = -1;
			return;
		}
		// This prevents a repeat beep while the rounded second stays the same across the 20 ticks
		// it covers.
		if (remain == lastBeepSecond) {
			return;
		}
		client.level.playLocalSound(client.player.blockPosition(), SoundEvents.NOTE_BLOCK_PLING.value(),
				SoundSource.PLAYERS, 0.35f, 1.55f + (10 - remain) * 0.04f, false);
		lastBeepSecond = remain;
	}

	public static void render(final GuiGraphics graphics, final Minecraft client) {
		if (client.player == null || client.level == null) {
			return;
		}
		var state = ClientOmnitrixState.get(client.player.getUUID());
		if (state == null || state.currentAlien() == null || state.timeoutDisabled()) {
			return;
		}
		var remaining = state.expiresAt() - client.level.getGameTime();
		if (remaining <= 0) {
			return;
		}
		var seconds = remainingSeconds(remaining);
		// The text turns red once 10 seconds or less remain, the same window in which tick()
		// chimes.
		var color = seconds <= 10 ? 0xFFFF5555 : 0xFF55FF55;
		var x = client.getWindow().getGuiScaledWidth() / 2 + 96;
		var y = client.getWindow().getGuiScaledHeight() - 22;
		graphics.drawString(client.font, Component.literal(formatTicks(remaining)), x, y, color, true);
	}

	public static void reset() {
		lastBeepSecond = -1;
	}

	public static String formatTicks(final long ticks) {
		final var seconds = remainingSeconds(ticks);
		// For example, 1300 ticks is 65 s, shown as 1:05.
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * For example, 21 ticks gives (21+19)/20 = 2, 20 ticks gives 1, and negative counts give 0;
	 * the cap keeps very large values inside an int.
	 */
	private static int remainingSeconds(final long ticks) {
		// Round up so a partial second still shows as 1s.
		return (int) Math.min(Integer.MAX_VALUE, Math.max(0L, (ticks + 19L) / 20L));
	}
}
