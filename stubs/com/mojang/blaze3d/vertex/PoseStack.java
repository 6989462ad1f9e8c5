// Stand-in for Minecraft 1.21.1 client rendering (not the real game): a stack of JOML model matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Holds only the model matrix; Minecraft's Pose also keeps a normal matrix.
     */
    public record Pose(Matrix4f pose) {}

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f())); }

    public void translate(double x, double y, double z) { last().pose().translate((float) x, (float) y, (float) z); }
    public void scale(float x, float y, float z) { last().pose().scale(x, y, z); }
    public void mulPose(Quaternionf rotation) { last().pose().rotate(rotation); }
    public void pushPose() { stack.addLast(new Pose(new Matrix4f(last().pose()))); }
    public void popPose() { stack.removeLast(); }
    public Pose last() { return stack.getLast(); }
}
