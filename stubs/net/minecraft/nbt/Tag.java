// Stand-in for Minecraft 1.21.1 (not the real game): an NBT value.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
