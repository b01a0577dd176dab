// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    /**
     * The name and category are dropped, so mappings here have no translation key or category.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.key = type.getOrCreate(keyCode);
        ALL.add(this);
    }

    public static void click(InputConstants.Key key) {
        ALL.stream().filter(m -> m.key == key).forEach(m -> m.clickCount++);
    }

    public static void set(InputConstants.Key key, boolean down) {
        ALL.stream().filter(m -> m.key == key).forEach(m -> m.isDown = down);
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return isDown;
    }
}
