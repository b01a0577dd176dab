// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String joined = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && width(joined) > maxWidth) {
                    lines.add(FormattedCharSequence.of(line.toString()));
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(joined);
                }
            }
            lines.add(FormattedCharSequence.of(line.toString()));
        }
        return lines;
    }
}
