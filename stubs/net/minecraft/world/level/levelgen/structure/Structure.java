// Stand-in for Minecraft 1.21.1 (not the real game): a kind of structure.
package net.minecraft.world.level.levelgen.structure;

public record Structure(String id) {}
