// Stand-in for Minecraft 1.21.1 (not the real game): the vanilla particle types the mod uses.
package net.minecraft.core.particles;

/**
 * Only a handful of vanilla types, each a plain object rather than a registered entry.
 */
public final class ParticleTypes {
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod"), HAPPY_VILLAGER = new SimpleParticleType("happy_villager"),
            FIREWORK = new SimpleParticleType("firework"), ELECTRIC_SPARK = new SimpleParticleType("electric_spark"),
            CLOUD = new SimpleParticleType("cloud"), SMOKE = new SimpleParticleType("smoke"), LARGE_SMOKE = new SimpleParticleType("large_smoke"),
            ASH = new SimpleParticleType("ash"), FLAME = new SimpleParticleType("flame"), GUST = new SimpleParticleType("gust"),
            GUST_EMITTER_SMALL = new SimpleParticleType("gust_emitter_small"), POOF = new SimpleParticleType("poof"),
            EXPLOSION = new SimpleParticleType("explosion");
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("dust");
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("block");
}
