// Stand-in for Minecraft 1.21.1 client (not the real game): the client's live particles.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();

    public Particle createParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // All particles live 20 ticks; game particle types set their own.
        Particle particle = new Particle(options, x, y, z, dx, dy, dz, 20);
        particles.add(particle);
        return particle;
    }
    public void tick() { particles.removeIf(p -> !p.tick()); }
    public List<Particle> particles() { return particles; }
    public void clearParticles() { particles.clear(); }
}
