/*
 * Plays the particle and sound effects around Kuuga form changes, keeping every timer in the
 * player's persistent data so one per-tick call can advance it. Callers either fire a burst at
 * once or queue work: a delayed finish, a twelve-tick reversion that ends by removing weapons and
 * armor, or a ring. Forms are stored as ordinals and read back through form.
 */
package com.beldedor;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

import org.joml.Vector3f;

public final class KuugaVisualEffects {
    /**
     * Only one ring exists at a time: its current tick (from 1 up to its length, absent when
     * idle), its form ordinal and its kind code.
     */
    private static final String RING_TICK = "kuuga_fx_ring_tick", RING_FORM = "kuuga_fx_ring_form", RING_KIND = "kuuga_fx_ring_kind";
    private static final String REVERT_TICKS = "kuuga_revert_ticks", REVERT_FORM = "kuuga_revert_form";
    private static final String FINISH_DELAY = "kuuga_fx_finish_delay", FINISH_FORM = "kuuga_fx_finish_form", FINISH_QUICK = "kuuga_fx_finish_quick";

    private KuugaVisualEffects() {}

    private static DustParticleOptions dust(float r, float g, float b, float size) {
        return new DustParticleOptions(new Vector3f(r, g, b), size);
    }

    /**
     * This switch has no default, so the compiler demands a colour for every KuugaForm. Paired
     * forms such as MIGHTY and RISING_MIGHTY share a colour, and dust size rises with the tier,
     * from 1.10 to 1.50.
     */
    public static DustParticleOptions primary(KuugaForm form) {
        return switch (form) {
            case GROWING -> dust(0.96F, 0.97F, 1.00F, 1.10F);
            case MIGHTY, RISING_MIGHTY -> dust(0.96F, 0.14F, 0.10F, 1.25F);
            case DRAGON, RISING_DRAGON -> dust(0.10F, 0.37F, 1.00F, 1.25F);
            case PEGASUS, RISING_PEGASUS -> dust(0.10F, 0.85F, 0.35F, 1.25F);
            case TITAN, RISING_TITAN -> dust(0.53F, 0.18F, 0.79F, 1.30F);
            case AMAZING_MIGHTY -> dust(0.63F, 0.09F, 0.08F, 1.35F);
            case ULTIMATE, ULTIMATE_DARK_EYES -> dust(0.19F, 0.12F, 0.17F, 1.50F);
        };
    }

    public static DustParticleOptions secondary(KuugaForm form) {
        return switch (form) {
            case GROWING -> dust(0.73F, 0.89F, 1.00F, 0.90F);
            case MIGHTY -> dust(1.00F, 0.43F, 0.26F, 0.90F);
            case DRAGON -> dust(0.38F, 0.80F, 1.00F, 0.90F);
            case PEGASUS -> dust(0.68F, 1.00F, 0.41F, 0.90F);
            case TITAN -> dust(0.80F, 0.43F, 1.00F, 0.90F);
            case RISING_MIGHTY, RISING_DRAGON, RISING_PEGASUS, RISING_TITAN, AMAZING_MIGHTY, ULTIMATE, ULTIMATE_DARK_EYES -> dust(1.00F, 0.79F, 0.26F, 1.18F);
        };
    }

    private static KuugaForm form(int ordinal) {
        var values = KuugaForm.values();
        // floorMod keeps any stored number inside the enum: an absent key reads as 0 and gives the
        // first constant, and -1 would wrap to the last.
        return values[Math.floorMod(ordinal, values.length)];
    }

    public static boolean reverting(ServerPlayer player) {
        return player.getPersistentData().getInt(REVERT_TICKS) > 0;
    }

    public static void activation(ServerPlayer p, KuugaForm f, boolean modeChange) {
        double x = p.getX(), y = p.getY(), z = p.getZ();
        p.serverLevel().sendParticles(primary(f), x, y + 0.92, z, modeChange ? 7 : 13, 0.22, 0.12, 0.22, 0.010);
        p.serverLevel().sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y + 0.92, z, modeChange ? 3 : 7, 0.20, 0.09, 0.20, 0.016);
    }

    public static void queueFinish(ServerPlayer p, KuugaForm f, boolean quick) {
        CompoundTag d = p.getPersistentData();
        // Delay is 7 ticks for a quick finish and 60 otherwise; a second call overwrites any
        // finish still pending.
        d.putInt(FINISH_DELAY, quick ? 7 : 60);
        d.putInt(FINISH_FORM, f.ordinal());
        d.putBoolean(FINISH_QUICK, quick);
    }

    public static void finish(ServerPlayer p, KuugaForm f, boolean quick) {
        scheduleRing(p, f, quick ? 1 : 0);
        p.serverLevel().sendParticles(primary(f), p.getX(), p.getY() + 1.0, p.getZ(), quick ? 17 : 34, 0.33, 0.62, 0.33, 0.055);
        p.serverLevel().sendParticles(secondary(f), p.getX(), p.getY() + 1.2, p.getZ(), quick ? 9 : 20, 0.30, 0.58, 0.30, 0.040);
        p.serverLevel().sendParticles(ParticleTypes.END_ROD, p.getX(), p.getY() + 1.0, p.getZ(), quick ? 6 : 13, 0.27, 0.52, 0.27, 0.060);
        if (!quick) p.level().playSound(null, p.blockPosition(), SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.PLAYERS, 0.27F, 1.32F);
    }

    public static void forcedRegression(ServerPlayer p, KuugaForm old) {
        scheduleRing(p, old, 2);
        p.serverLevel().sendParticles(ParticleTypes.SMOKE, p.getX(), p.getY() + 1.0, p.getZ(), 25, 0.40, 0.65, 0.40, 0.035);
        p.serverLevel().sendParticles(ParticleTypes.ELECTRIC_SPARK, p.getX(), p.getY() + 1.0, p.getZ(), 18, 0.35, 0.60, 0.35, 0.100);
        p.level().playSound(null, p.blockPosition(), SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 0.42F, 0.65F);
    }

    public static void beginReversion(ServerPlayer p, KuugaForm old) {
        // Returning early stops a second call from restarting the countdown or replaying the sound
        // while a reversion is running.
        if (reverting(p)) return;
        CompoundTag d = p.getPersistentData();
        // Dropping the pending finish keeps tick from playing a finish burst over the reversion.
        d.remove(FINISH_DELAY); d.remove(FINISH_FORM); d.remove(FINISH_QUICK);
        d.putInt(REVERT_TICKS, 12); d.putInt(REVERT_FORM, old.ordinal());
        var release = BeldeDor.SOUND_REGISTRY.get("kuuga_release");
        if (release != null) p.level().playSound(null, p.blockPosition(), release.get(), SoundSource.PLAYERS, 0.42F, 1.0F);
        scheduleRing(p, old, 3);
        p.serverLevel().sendParticles(ParticleTypes.END_ROD, p.getX(), p.getY() + 1.0, p.getZ(), 10, 0.35, 0.55, 0.35, 0.020);
    }

    // kind: 0 finish, 1 quick finish, 2 forced regression, 3 reversion (ring contracts)
    private static void scheduleRing(ServerPlayer p, KuugaForm f, int kind) {
        CompoundTag d = p.getPersistentData();
        // Scheduling always restarts at tick 1, replacing whatever ring was still running.
        d.putInt(RING_TICK, 1); d.putInt(RING_KIND, kind); d.putInt(RING_FORM, f.ordinal());
    }

    public static void tick(ServerPlayer p) {
        CompoundTag d = p.getPersistentData();
        int finishDelay = d.getInt(FINISH_DELAY);
        if (finishDelay > 0) {
            // Pre-decrement makes a delay of 7 fire on the seventh tick; the finish plays only if
            // no reversion runs and the queued form is still worn.
            if (--finishDelay == 0) {
                KuugaForm expected = form(d.getInt(FINISH_FORM));
                if (!reverting(p) && expected == KuugaPlayerEvents.wornForm(p)) finish(p, expected, d.getBoolean(FINISH_QUICK));
                d.remove(FINISH_DELAY); d.remove(FINISH_FORM); d.remove(FINISH_QUICK);
            } else d.putInt(FINISH_DELAY, finishDelay);
        }
        int remaining = d.getInt(REVERT_TICKS);
        if (remaining > 0) {
            KuugaForm f = form(d.getInt(REVERT_FORM));
            if (remaining % 2 == 0) {
                // h goes from 0 at remaining 12 to 10/12 at remaining 2, so the dust climbs from
                // 0.20 to about 1.49 blocks on even ticks; smoke joins at 6, 4 and 2.
                double h = (12 - remaining) / 12.0;
                p.serverLevel().sendParticles(primary(f), p.getX(), p.getY() + 0.20 + h * 1.55, p.getZ(), 9, 0.34, 0.11, 0.34, 0.012);
                if (remaining < 8) p.serverLevel().sendParticles(ParticleTypes.SMOKE, p.getX(), p.getY() + 1.0, p.getZ(), 4, 0.24, 0.45, 0.24, 0.020);
            }
            // The final countdown tick removes the weapons and armor; writing 0 next makes
            // reverting false.
            if (remaining == 1) { KuugaWeapons.clear(p); KuugaPlayerEvents.removeKuugaArmor(p); p.serverLevel().sendParticles(secondary(f), p.getX(), p.getY() + 1.0, p.getZ(), 15, 0.38, 0.65, 0.38, 0.028); }
            d.putInt(REVERT_TICKS, remaining - 1);
        }
        int tick = d.getInt(RING_TICK);
        if (tick <= 0) return;
        int kind = d.getInt(RING_KIND); KuugaForm f = form(d.getInt(RING_FORM));
        // Quick rings last 8 ticks and others 12. Drawing only odd ticks gives progress 1/8
        // through 7/8, or 1/12 through 11/12.
        int max = kind == 1 ? 8 : 12;
        if (tick % 2 == 1) drawRing(p, f, kind, tick / (double) max);
        if (tick >= max) d.remove(RING_TICK); else d.putInt(RING_TICK, tick + 1);
    }

    private static void drawRing(ServerPlayer p, KuugaForm f, int kind, double progress) {
        int count = kind == 1 ? 26 : 38;
        // Expanding rings grow from 0.22 by progress times 2.55 (1.65 if quick), so 11/12 gives
        // about 2.56. Kind 3 shrinks from 2.3: 1/12 gives 2.13 and 11/12 about 0.43.
        double r = kind == 3 ? 2.3 - progress * 2.04 : 0.22 + progress * (kind == 1 ? 1.65 : 2.55);
        double x = p.getX(), y = p.getY() + 0.12, z = p.getZ();
        DustParticleOptions primary = primary(f), accent = secondary(f);
        for (int i = 0; i < count; i++) {
            // Points are spaced evenly round the circle, and the whole ring turns by progress×0.28
            // radians, backwards when it contracts, so it seems to spin.
            double a = Math.PI * 2.0 * i / count + (kind == 3 ? -progress : progress) * 0.28;
            double px = x + Math.cos(a) * r, pz = z + Math.sin(a) * r;
            DustParticleOptions particle = kind == 2 ? (i % 3 == 0 ? accent : primary) : (i % 4 == 0 ? accent : primary);
            p.serverLevel().sendParticles(particle, px, y + 0.035 * Math.sin(a * 3.0), pz, 1, 0, 0, 0, 0);
            if (i % 4 == 0) p.serverLevel().sendParticles(accent, px, y + 0.60 + p.getBbHeight() * 0.12, pz, 1, 0, 0, 0, 0);
        }
        // The END_ROD burst appears late in non-contracting rings: ticks 9 and 11 of a 12-tick
        // ring, but only tick 7 of a quick one, since 5/8 = 0.625 is below 0.64.
        if (kind != 3 && progress > 0.64) p.serverLevel().sendParticles(ParticleTypes.END_ROD, x, p.getY() + 0.95, z, 5, 0.35, 0.60, 0.35, 0.045);
    }
}
