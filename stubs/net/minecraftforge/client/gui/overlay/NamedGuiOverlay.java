// Stand-in for Forge 47, not the library.
package net.minecraftforge.client.gui.overlay;

public final class NamedGuiOverlay {
}
