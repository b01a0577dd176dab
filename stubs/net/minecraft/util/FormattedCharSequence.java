// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence of(String text) { return () -> text; }
}
