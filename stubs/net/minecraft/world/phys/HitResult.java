// Stand-in for Minecraft 1.21.1 (not the real game): the result of a ray cast.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    protected final Vec3 location;
    protected HitResult(Vec3 location) { this.location = location; }
    public Vec3 getLocation() { return location; }
    public abstract Type getType();
}
