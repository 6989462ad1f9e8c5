// Stand-in for Minecraft 1.21.1 client rendering (not the real game): receives the boxes of a model instead of vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** One box of a model, its corners in blocks in the space of the given matrix. */
    void addCube(Matrix4f pose, float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                 int packedLight, int packedOverlay, int color);
}
