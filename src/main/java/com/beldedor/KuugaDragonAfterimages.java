package com.beldedor;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side afterimages of the time-slow owner: a short trail of its recent positions, shown as
 * particles in the Dragon colour.
 */
public final class KuugaDragonAfterimages {
    /**
     * A position is sampled every 3 client ticks and the last 5 are kept.
     */
    private static final int SAMPLE_TICKS = 3, KEEP = 5;
    private static final Deque<Vec3> TRAIL = new ArrayDeque<>();

    private KuugaDragonAfterimages() {}

    public static void clear() { TRAIL.clear(); }

    public static void sample(ClientLevel level, Entity owner, long clientTick) {
        // A missing or removed owner adds nothing to the trail.
        if (owner == null || owner.isRemoved() || clientTick % SAMPLE_TICKS != 0) return;
        TRAIL.addFirst(owner.position());
        while (TRAIL.size() > KEEP) TRAIL.removeLast();
        DustParticleOptions colour = KuugaVisualEffects.primary(KuugaForm.DRAGON);
        for (Vec3 pos : TRAIL) {
            for (double h = 0.2; h < owner.getBbHeight(); h += 0.4) level.addParticle(colour, pos.x, pos.y + h, pos.z, 0, 0, 0);
        }
    }
}
