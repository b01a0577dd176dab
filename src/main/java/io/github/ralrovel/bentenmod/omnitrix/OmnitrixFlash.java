/*
 * Counts a flash down from 12 ticks. trigger() restarts the count at full length, tick() lowers it
 * by one per call and clears the timeout flag when it reaches zero, and alpha() turns the count
 * into opacity.
 */
package io.github.ralrovel.bentenmod.omnitrix;

/** Brief, non-blocking flash for transformation events. */
public final class OmnitrixFlash {
	private static final int DURATION_TICKS = 12;
	private static int remainingTicks;
	private static boolean timeoutFlash;

	private OmnitrixFlash() {}

	public static void trigger() {
		trigger(false);
	}

	public static void trigger(final boolean timeout) {
		remainingTicks = DURATION_TICKS;
		timeoutFlash = timeout;
	}

	public static void reset() {
		remainingTicks = 0;
		timeoutFlash = false;
	}

	public static void tick() {
		if (remainingTicks > 0) {
			remainingTicks--;
			if (remainingTicks == 0) {
				timeoutFlash = false;
			}
		}
	}

	/** True while the current flash was triggered by a timeout. */
	public static boolean isTimeoutFlash() {
		return timeoutFlash;
	}

	public static float alpha(final float partialTick) {
		// For example, 12 remaining with partialTick 0 gives 1.0, and 6 remaining at 0.5 gives
		// 5.5/12 ≈ 0.46. At 0 remaining, the negative result is clamped to 0.
		return Math.max(0.0f, Math.min(1.0f, (remainingTicks - partialTick) / DURATION_TICKS));
	}
}
