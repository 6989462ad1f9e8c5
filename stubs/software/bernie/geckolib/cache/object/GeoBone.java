// Stand-in for GeckoLib 4 (not the real library): one bone of a baked geo model, with its boxes and live pose.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** Pivot and boxes in model pixels, x mirrored from the Bedrock file; position is an offset from the pivot; rotations in radians. */
public class GeoBone {
    private final GeoBone parent;
    private final String name;
    private final float pivotX, pivotY, pivotZ;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<ModelPart.Cube> cubes = new ArrayList<>();
    private float posX, posY, posZ, rotX, rotY, rotZ, scaleX = 1F, scaleY = 1F, scaleZ = 1F;
    private boolean hidden;

    public GeoBone(GeoBone parent, String name, float pivotX, float pivotY, float pivotZ) {
        this.parent = parent;
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    public GeoBone getParent() { return parent; }
    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public List<ModelPart.Cube> getCubes() { return cubes; }
    public float getPivotX() { return pivotX; }
    public float getPivotY() { return pivotY; }
    public float getPivotZ() { return pivotZ; }
    public float getPosX() { return posX; }
    public float getPosY() { return posY; }
    public float getPosZ() { return posZ; }
    public void setPosX(float v) { posX = v; }
    public void setPosY(float v) { posY = v; }
    public void setPosZ(float v) { posZ = v; }
    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getRotZ() { return rotZ; }
    public void setRotX(float v) { rotX = v; }
    public void setRotY(float v) { rotY = v; }
    public void setRotZ(float v) { rotZ = v; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getScaleZ() { return scaleZ; }
    public void setScaleX(float v) { scaleX = v; }
    public void setScaleY(float v) { scaleY = v; }
    public void setScaleZ(float v) { scaleZ = v; }
    /** A hidden bone is not drawn, and neither are its children. */
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
