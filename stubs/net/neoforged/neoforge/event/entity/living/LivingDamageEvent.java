// Stand-in for NeoForge 21.1 (not the real one): damage taken by a living entity.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
    private final DamageSource source;
    protected LivingDamageEvent(LivingEntity entity, DamageSource source) { super(entity); this.source = source; }
    public DamageSource getSource() { return source; }

    /** After the damage was applied. */
    public static class Post extends LivingDamageEvent {
        private final float damage;
        public Post(LivingEntity entity, DamageSource source, float damage) { super(entity, source); this.damage = damage; }
        public float getNewDamage() { return damage; }
    }
}
