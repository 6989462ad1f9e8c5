// Stand-in for Minecraft 1.21.1 (not the real game): factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource(DamageTypes.ARROW, arrow, owner); }
    public DamageSource thrown(Entity projectile, Entity owner) { return new DamageSource(DamageTypes.THROWN, projectile, owner); }
    public DamageSource lightningBolt() { return new DamageSource(DamageTypes.LIGHTNING_BOLT, null, null); }
    public DamageSource genericKill() { return new DamageSource(DamageTypes.GENERIC_KILL, null, null); }
}
