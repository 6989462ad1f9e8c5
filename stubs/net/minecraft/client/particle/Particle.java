// Stand-in for Minecraft 1.21.1 client (not the real game): one client particle that ages and expires.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public class Particle {
    public final ParticleOptions options;
    public double x, y, z;
    private final double dx, dy, dz;
    private int age;
    private final int lifetime;

    public Particle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz, int lifetime) {
        this.options = options; this.x = x; this.y = y; this.z = z; this.dx = dx; this.dy = dy; this.dz = dz; this.lifetime = lifetime;
    }
    public int getAge() { return age; }
    /** Moves by its speed and ages one tick; false once it has lived its lifetime. */
    public boolean tick() { x += dx; y += dy; z += dz; return ++age < lifetime; }
}
