// Stand-in for Minecraft 1.21.1 (not the real game): coloured dust particles.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override public ParticleType<?> getType() { return ParticleTypes.DUST; }
    @Override public String toString() {
        return String.format(java.util.Locale.ROOT, "minecraft:dust(%.2f %.2f %.2f)", color.x, color.y, color.z);
    }
}
