/*
 * Fires a gravity-free snowball-based bolt that trails glowing dust and damages entities it
 * strikes. The rising flag picks the displayed item and a gold rather than green colour. The
 * damage value comes from the shooter. Particles are sent only from the server, and there the bolt
 * removes itself on impact or after 45 ticks.
 */
package com.beldedor;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3f;

/** 空我天马狙击弹：自带发光/拖尾，命中对实体造成伤害。 */
public final class KuugaPegasusBolt extends Snowball {
    private final boolean rising;
    private final float damage;

    public KuugaPegasusBolt(Level level, LivingEntity shooter, boolean rising, float damage) {
        super(level, shooter);
        this.rising = rising;
        this.damage = damage;
        setNoGravity(true);
        setItem(new ItemStack(rising ? BeldeDor.RISING_PEGASUS_BOLT_ITEM.get()
                : BeldeDor.PEGASUS_BOLT_ITEM.get()));
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick() may already have run onHit and discarded the bolt, so a removed bolt emits
        // no trail.
        if (!(level() instanceof ServerLevel server) || isRemoved()) return;
        // Past 45 ticks the bolt vanishes with no impact burst.
        if (tickCount > 45) { discard(); return; }
        DustParticleOptions glow = new DustParticleOptions(
                rising ? new Vector3f(0.96F, 0.85F, 0.30F)
                       : new Vector3f(0.16F, 0.96F, 0.48F),
                rising ? 1.15F : 0.95F);
        server.sendParticles(glow, getX(), getY() + 0.06D, getZ(), 3, 0.055D, 0.055D, 0.055D, 0.006D);
        // One END_ROD spark every third tick, e.g. ticks 3, 6 and 9.
        if (tickCount % 3 == 0) {
            server.sendParticles(ParticleTypes.END_ROD, getX(), getY(), getZ(), 1, 0.03D, 0.03D, 0.03D, 0.002D);
        }
    }

    @Override
    protected void onHit(HitResult hit) {
        if (!(level() instanceof ServerLevel server)) return;
        // The owner takes no damage, but block and owner hits still burst and discard.
        if (hit instanceof EntityHitResult entityHit && entityHit.getEntity() != getOwner()) {
            entityHit.getEntity().hurt(damageSources().thrown(this, getOwner()), damage);
        }
        DustParticleOptions glow = new DustParticleOptions(
                rising ? new Vector3f(0.96F, 0.84F, 0.28F)
                       : new Vector3f(0.14F, 0.97F, 0.46F),
                1.35F);
        server.sendParticles(glow, getX(), getY(), getZ(), 18, 0.18D, 0.18D, 0.18D, 0.075D);
        server.sendParticles(ParticleTypes.END_ROD, getX(), getY(), getZ(), 5, 0.14D, 0.14D, 0.14D, 0.045D);
        discard();
    }
}
