// Stand-in for Minecraft 1.21.1 (not the real game): the structures placed in one level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    public void place(Structure structure, AABB box) { starts.add(new StructureStart(structure, box)); }
    /**
     * This tests one box per start, not each piece's box as vanilla does.
     */
    public StructureStart getStructureWithPieceAt(BlockPos pos, Structure structure) {
        Vec3 point = new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        for (StructureStart start : starts) if (start.structure().equals(structure) && start.box().contains(point)) return start;
        return StructureStart.INVALID_START;
    }
}
