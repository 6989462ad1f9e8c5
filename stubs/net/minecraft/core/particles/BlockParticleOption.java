// Stand-in for Minecraft 1.21.1 (not the real game): block break particles.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) implements ParticleOptions {
    @Override public ParticleType<?> getType() { return type; }
    @Override public String toString() { return type + "(" + state + ")"; }
}
