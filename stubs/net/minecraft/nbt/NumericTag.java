// Stand-in for Minecraft 1.21.1 (not the real game): a numeric NBT value (int, byte, long).
package net.minecraft.nbt;

public record NumericTag(char kind, long value) implements Tag {
    @Override public Tag copy() { return this; }
    @Override public String toString() { return kind == 'b' ? (value != 0 ? "true" : "false") : kind == 'L' ? value + "L" : String.valueOf(value); }
}
