/*
 * Holds the form skill actions. activate is the entry point: it reads the full worn form and
 * either toggles weapons or runs a form-specific skill. The skills are a heal, hostile-mob
 * highlighting, a dash, a resistance buff or an area strike. A shared game-time cooldown is kept
 * in the kuuga_skill_ready NBT key, and perception is also public for direct use.
 */
package com.beldedor;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class KuugaSkills {
    /** While sneaking in a Pegasus form, briefly makes nearby hostile mobs glow. */
    public static void perception(ServerPlayer player) {
        KuugaForm form = KuugaPlayerEvents.wornForm(player);
        if (!player.isShiftKeyDown() || (form != KuugaForm.PEGASUS && form != KuugaForm.RISING_PEGASUS)) return;
        // The box is inflated by the radius, then a squared-distance check trims it to a sphere.
        // Glowing lasts only 12 ticks, so the highlight fades unless this is called again.
        int radius = form == KuugaForm.RISING_PEGASUS ? 30 : 15;
        for (LivingEntity mob : player.serverLevel().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius),
                e -> e instanceof Enemy && e.isAlive() && e.distanceToSqr(player) <= radius * radius))
            mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 12, 0, true, false, false));
    }
    public static void activate(ServerPlayer player) {
        if (KuugaVisualEffects.reverting(player)) return;
        KuugaForm form = KuugaPlayerEvents.wornForm(player);
        if (form == null) return;
        // Without sneaking, the six weapon-bearing forms toggle their weapon, and no cooldown is
        // set. Sneaking makes them fall through to their skill, while all other forms always reach
        // the skill.
        if (!player.isShiftKeyDown() && switch (form) {
            case DRAGON, RISING_DRAGON, PEGASUS, RISING_PEGASUS, TITAN, RISING_TITAN -> true;
            default -> false;
        }) { KuugaWeapons.toggle(player); return; }
        long now = player.level().getGameTime(); long ready = player.getPersistentData().getLong("kuuga_skill_ready");
        // Remaining ticks are rounded up to whole seconds. With 21 ticks left, (21+19)/20 shows 2.
        if (now < ready) { player.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.skill_cooldown", (ready - now + 19) / 20), true); return; }
        // Heals 4 health points, then sets a 600-tick (30 s) cooldown.
        if (form == KuugaForm.GROWING) { player.heal(4); player.getPersistentData().putLong("kuuga_skill_ready", now + 600); player.serverLevel().sendParticles(ParticleTypes.HAPPY_VILLAGER, player.getX(), player.getY() + 1, player.getZ(), 20, .5, .7, .5, .05); return; }
        if (form == KuugaForm.PEGASUS || form == KuugaForm.RISING_PEGASUS) {
            // Sneaking is already guaranteed here, because a non-sneaking Pegasus returned through
            // the weapon toggle above.
            perception(player);
            player.getPersistentData().putLong("kuuga_skill_ready", now + 100); return;
        }
        if (form == KuugaForm.DRAGON || form == KuugaForm.RISING_DRAGON) {
            Vec3 look = player.getLookAngle(); double impulse = form == KuugaForm.RISING_DRAGON ? 2.4 : 1.5;
            // The vertical push is at least 0.2, so even a downward look lifts the player.
            // hurtMarked makes the server send the new velocity to the client.
            player.push(look.x * impulse, Math.max(.2, look.y * .6), look.z * impulse); player.hurtMarked = true;
            player.getPersistentData().putLong("kuuga_skill_ready", now + (form == KuugaForm.RISING_DRAGON ? 100 : 140));
            player.serverLevel().sendParticles(ParticleTypes.CLOUD, player.getX(), player.getY() + .4, player.getZ(), 14, .3, .2, .3, .04); return;
        }
        if (form == KuugaForm.TITAN || form == KuugaForm.RISING_TITAN) {
            // Resistance III (amplifier 2) for 80 ticks, or 120 for Rising Titan, shown with
            // particles and an icon.
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, form == KuugaForm.RISING_TITAN ? 120 : 80, 2, false, true, true));
            player.getPersistentData().putLong("kuuga_skill_ready", now + 400); return;
        }
        float damage = switch (form) { case MIGHTY -> 4; case RISING_MIGHTY -> 7; case AMAZING_MIGHTY -> 10; case ULTIMATE, ULTIMATE_DARK_EYES -> 14; default -> 0; };
        // Forms with no damage value end here without setting a cooldown.
        if (damage <= 0) return;
        // The 5-block reach applies only to ULTIMATE. ULTIMATE_DARK_EYES uses 3 despite its damage
        // of 14.
        double range = form == KuugaForm.ULTIMATE ? 5 : 3; AABB box = player.getBoundingBox().inflate(range, 1.5, range);
        for (LivingEntity mob : player.level().getEntitiesOfClass(LivingEntity.class, box, e -> e != player && e.isAlive())) {
            if (!player.hasLineOfSight(mob)) continue;
            mob.hurt(player.damageSources().playerAttack(player), damage);
            // Knockback takes the direction from the mob toward the player, which the method
            // treats as the source, so mobs are pushed away.
            mob.knockback(form == KuugaForm.ULTIMATE ? 2 : 1.2, player.getX() - mob.getX(), player.getZ() - mob.getZ());
            if (form == KuugaForm.ULTIMATE) mob.setRemainingFireTicks(80);
        }
        // The cooldown is set even when no mob was in range or in sight.
        player.getPersistentData().putLong("kuuga_skill_ready", now + (form == KuugaForm.ULTIMATE ? 600 : 300));
        player.serverLevel().sendParticles(ParticleTypes.ELECTRIC_SPARK, player.getX(), player.getY() + 1, player.getZ(), 45, range / 2, 1, range / 2, .16);
    }
}
