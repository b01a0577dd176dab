/*
 * Holds replaceable actions for opening the dial, opening the guide, selecting an alien and
 * reverting. Shared code calls the static methods, and whichever action was installed last runs.
 * Until install() or installGuide() is called, each call does nothing.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

/** Lets shared client input route work to actions installed by the loader module. */
public final class OmnitrixClientHooks {
	private static Runnable openDial = () -> {};
	private static Runnable openGuide = () -> {};
	private static Consumer<ResourceLocation> selectAlien = ignore -> {};
	private static Runnable revert = () -> {};

	private OmnitrixClientHooks() {}

	/**
	 * This replaces the dial, select and revert actions together; the guide action is set only
	 * through installGuide.
	 */
	public static void install(final Runnable open,
			final Consumer<ResourceLocation> select, final Runnable revertAction) {
		openDial = open;
		selectAlien = select;
		revert = revertAction;
	}

	public static void openDial() {
		openDial.run();
	}

	public static void installGuide(final Runnable open) {
		openGuide = open;
	}

	public static void openGuide() {
		openGuide.run();
	}

	public static void select(final ResourceLocation alien) {
		selectAlien.accept(alien);
	}

	public static void revert() {
		revert.run();
	}
}
