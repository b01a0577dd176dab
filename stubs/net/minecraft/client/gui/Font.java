// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;

    /**
     * Every code point counts as six pixels and lines break only at spaces, unlike the game's
     * per-glyph widths.
     */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String joined = line + " " + word;
                if (line.isEmpty()) {
                    line = word;
                } else if (joined.codePointCount(0, joined.length()) * CHAR_WIDTH > maxWidth) {
                    lines.add(FormattedCharSequence.of(line));
                    line = word;
                } else {
                    line = joined;
                }
            }
            lines.add(FormattedCharSequence.of(line));
        }
        return lines;
    }
}
