// Stand-in for Minecraft 1.21.1 (not the real game): a particle type.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String id;
    public ParticleType(String id) { this.id = id; }
    public String id() { return id; }
    @Override public String toString() { return "minecraft:" + id; }
}
