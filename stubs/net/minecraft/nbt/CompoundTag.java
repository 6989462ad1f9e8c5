// Stand-in for Minecraft 1.21.1 (not the real game): an NBT map of named values.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CompoundTag implements Tag {
    /**
     * Keys stay sorted, so getAllKeys and toString list them alphabetically, unlike the game's
     * hash-ordered map.
     */
    private final Map<String, Tag> tags = new TreeMap<>();

    private long number(String key) { return tags.get(key) instanceof NumericTag n ? n.value() : 0; }
    public int getInt(String key) { return (int) number(key); }
    public long getLong(String key) { return number(key); }
    public boolean getBoolean(String key) { return number(key) != 0; }
    public void putInt(String key, int value) { tags.put(key, new NumericTag('i', value)); }
    public void putLong(String key, long value) { tags.put(key, new NumericTag('L', value)); }
    public void putBoolean(String key, boolean value) { tags.put(key, new NumericTag('b', value ? 1 : 0)); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public void remove(String key) { tags.remove(key); }
    public Tag get(String key) { return tags.get(key); }
    public Tag put(String key, Tag value) { return tags.put(key, value); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    @Override public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }
    @Override public String toString() { return tags.toString(); }
}
