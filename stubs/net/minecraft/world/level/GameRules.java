// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.level;

public class GameRules {
    public static final Key<BooleanValue> RULE_MOBGRIEFING = new Key<>(true);

    /**
     * Always gives the key's default, whereas Minecraft gives the rule's current value.
     */
    public boolean getBoolean(Key<BooleanValue> key) { return key.defaultValue; }

    public static final class Key<T> {
        private final boolean defaultValue;

        private Key(boolean defaultValue) { this.defaultValue = defaultValue; }
    }

    public static class BooleanValue {
    }
}
