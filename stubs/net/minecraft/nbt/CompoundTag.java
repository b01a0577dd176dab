// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public boolean contains(String key) { return tags.containsKey(key); }

    /**
     * Type 99 is not treated as "any numeric type" here, unlike Minecraft, where it matches byte
     * through double tags.
     */
    public boolean contains(String key, int type) { return tags.get(key) != null && tags.get(key).getId() == type; }

    private Number number(String key) { return tags.get(key) instanceof Value v && v.value instanceof Number n ? n : 0; }
    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
    public String getString(String key) { return tags.get(key) instanceof StringTag tag ? tag.value() : ""; }
    public void putLong(String key, long value) { put(key, new Value((byte) 4, value)); }
    public long getLong(String key) { return number(key).longValue(); }
    public void putFloat(String key, float value) { put(key, new Value((byte) 5, value)); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public void putDouble(String key, double value) { put(key, new Value((byte) 6, value)); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public void putBoolean(String key, boolean value) { put(key, new Value((byte) 1, (byte) (value ? 1 : 0))); }
    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
    public void putUUID(String key, UUID value) { put(key, new Value((byte) 11, value)); }
    public boolean hasUUID(String key) { return tags.get(key) instanceof Value v && v.value instanceof UUID; }

    public UUID getUUID(String key) {
        if (!hasUUID(key)) { throw new IllegalArgumentException("Expected UUID-Tag to be of type 11"); }
        return (UUID) ((Value) tags.get(key)).value;
    }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type) ? list : new ListTag();
    }

    private record Value(byte id, Object value) implements Tag {
        @Override
        public byte getId() { return id; }
    }
}
