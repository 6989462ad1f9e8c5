// Stand-in for Minecraft 1.21.1 (not the real game): a placed structure, or none.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.phys.AABB;

public record StructureStart(Structure structure, AABB box) {
    public static final StructureStart INVALID_START = new StructureStart(null, null);
    public boolean isValid() { return structure != null; }
}
