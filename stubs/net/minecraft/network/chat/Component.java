// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.network.chat;

/**
 * Only the literal and translatable factories exist here.
 */
public interface Component extends FormattedText {
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
