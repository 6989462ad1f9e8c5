// Stand-in for Minecraft 1.21.1 client rendering (not the real game): a baked model part with boxes and child parts.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import org.joml.Quaternionf;

public final class ModelPart {
    /** A box in model pixels (1/16 block), deformation already applied. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}

    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void setInitialPose(PartPose pose) { initialPose = pose; loadPose(pose); }
    public void resetPose() { loadPose(initialPose); }
    public void loadPose(PartPose pose) {
        x = pose.x(); y = pose.y(); z = pose.z();
        setRotation(pose.xRot(), pose.yRot(), pose.zRot());
    }
    public void setRotation(float xRot, float yRot, float zRot) { this.xRot = xRot; this.yRot = yRot; this.zRot = zRot; }

    public void copyFrom(ModelPart other) {
        x = other.x; y = other.y; z = other.z;
        setRotation(other.xRot, other.yRot, other.zRot);
    }

    public void translateAndRotate(PoseStack pose) {
        pose.translate(x / 16F, y / 16F, z / 16F);
        // The game also applies the part's scale after rotating; parts here carry no scale.
        if (xRot != 0F || yRot != 0F || zRot != 0F) pose.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    public void render(PoseStack pose, VertexConsumer buffer, int packedLight, int packedOverlay) {
        render(pose, buffer, packedLight, packedOverlay, -1);
    }

    public void render(PoseStack pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible) return;
        pose.pushPose();
        translateAndRotate(pose);
        for (Cube c : cubes) {
            // Each box goes to the buffer whole here, where the game emits its six textured faces
            // as vertices.
            buffer.addCube(pose.last().pose(), c.minX() / 16F, c.minY() / 16F, c.minZ() / 16F,
                    c.maxX() / 16F, c.maxY() / 16F, c.maxZ() / 16F, packedLight, packedOverlay, color);
        }
        for (ModelPart child : children.values()) child.render(pose, buffer, packedLight, packedOverlay, color);
        pose.popPose();
    }
}
