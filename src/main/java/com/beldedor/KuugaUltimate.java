/*
 * Tracks a corruption counter and a cooldown for the two Ultimate forms in the player's persistent
 * NBT, and turns that counter into rising penalties. tick raises corruption while an Ultimate form
 * is worn and lowers it otherwise. At BLACK_EYES_TICKS it forces the switch to ULTIMATE_DARK_EYES,
 * and at higher thresholds it adds smoke, slowness, darkness and blindness. Leaving the dark-eyed
 * form, whether reported through onExit or noticed by tick, starts a cooldown that blocks
 * canActivate. flameBurst spends energy and adds corruption to strike nearby entities and open a
 * flame window, during which onPlayerHurt sets direct attackers on fire.
 */
package com.beldedor;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public final class KuugaUltimate {
    /**
     * Counts ticks spent in an Ultimate form, capped at 12000. It feeds the control value and
     * every penalty threshold below.
     */
    public static final String CORRUPTION = "kuuga_ultimate_corruption_ticks";
    public static final String COOLDOWN = "kuuga_ultimate_cooldown_ticks";
    private static final String WAS_BLACK = "kuuga_ultimate_was_black", EXIT_HANDLED = "kuuga_ultimate_exit_handled";
    private static final String FLAME_TICKS = "kuuga_ultimate_flame_ticks", FLAME_READY = "kuuga_ultimate_flame_ready";
    private static final String BLINDNESS_APPLIED = "kuuga_ultimate_blindness_applied", DARKNESS_APPLIED = "kuuga_ultimate_darkness_applied";
    /**
     * While corruption stays high, each vision effect is granted for 1200 ticks and topped up once
     * 200 or fewer remain.
     */
    private static final int VISION_EFFECT_DURATION = 1_200, VISION_EFFECT_RENEW_AT = 200;
    /**
     * All values are in ticks: 2400 forces dark eyes, 3600 brings slowness and darkness, 4800
     * brings blindness, and the cooldown is 3600 ticks (180 s).
     */
    public static final int BLACK_EYES_TICKS = 40 * 60, SLOW_TICKS = 60 * 60, DARKNESS_TICKS = 60 * 60, BLIND_TICKS = 80 * 60, COOLDOWN_TICKS = 60 * 60;
    /**
     * The flame window lasts 600 ticks, costs 10 energy and adds 200 corruption.
     */
    private static final int FLAME_DURATION = 30 * 20, FLAME_COST = 10, FLAME_CORRUPTION_BONUS = 10 * 20;

    private KuugaUltimate() {}
    public static boolean isUltimate(KuugaForm f) { return f == KuugaForm.ULTIMATE || f == KuugaForm.ULTIMATE_DARK_EYES; }
    /**
     * Both overloads apply the same rule: energy of at least 50 and a cooldown that has run out.
     */
    public static boolean canActivate(ServerPlayer player) { return KuugaSurvival.energy(player) >= 50 && player.getPersistentData().getInt(COOLDOWN) <= 0; }
    public static boolean canActivate(Player player) { return KuugaSurvival.energy(player) >= 50 && player.getPersistentData().getInt(COOLDOWN) <= 0; }
    public static void warnUnavailable(ServerPlayer player) {
        int cooldown = player.getPersistentData().getInt(COOLDOWN);
        // Converts ticks to seconds, rounding up, so 21 ticks shows as (21+19)/20 = 2s. If neither
        // condition holds, no message is sent.
        if (cooldown > 0) player.displayClientMessage(Component.literal("Ultimate: recuperacao do Amadam (" + ((cooldown + 19) / 20) + "s)").withStyle(ChatFormatting.GOLD), true);
        else if (KuugaSurvival.energy(player) < 50) player.displayClientMessage(Component.literal("Ultimate requer pelo menos 50% de energia do Amadam.").withStyle(ChatFormatting.RED), true);
    }

    /**
     * Removes an effect only when its flag says this class applied it, so a player never flagged
     * keeps blindness or darkness from other sources.
     */
    private static void clearVisionEffects(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (data.getBoolean(BLINDNESS_APPLIED)) { player.removeEffect(MobEffects.BLINDNESS); data.remove(BLINDNESS_APPLIED); }
        if (data.getBoolean(DARKNESS_APPLIED)) { player.removeEffect(MobEffects.DARKNESS); data.remove(DARKNESS_APPLIED); }
    }

    /**
     * Sets appliedKey whenever it adds the effect, which is how clearVisionEffects later knows to
     * remove it.
     */
    private static void maintainVisionEffect(ServerPlayer player, Holder<MobEffect> effect, String appliedKey) {
        MobEffectInstance current = player.getEffect(effect);
        // An infinite duration is never replaced. Finite effects are renewed to
        // 1200 ticks once 200 or fewer remain, so they never lapse between 10-tick checks.
        if (current == null || (current.getDuration() != MobEffectInstance.INFINITE_DURATION && current.getDuration() <= VISION_EFFECT_RENEW_AT)) {
            // Amplifier 0, ambient, with no particles and no icon.
            player.addEffect(new MobEffectInstance(effect, VISION_EFFECT_DURATION, 0, true, false, false));
            player.getPersistentData().putBoolean(appliedKey, true);
        }
    }

    /**
     * Vision effects are cleared for both Ultimate forms. EXIT_HANDLED makes the dark-eyes branch
     * run once per dark-eyes stint, even though a direct call and tick's own detection can both
     * reach it; only the forced switch in tick re-arms it.
     */
    public static void onExit(ServerPlayer player, KuugaForm form) {
        if (isUltimate(form)) clearVisionEffects(player);
        if (form == KuugaForm.ULTIMATE_DARK_EYES) {
            CompoundTag d = player.getPersistentData();
            if (d.getBoolean(EXIT_HANDLED)) return;
            d.putBoolean(EXIT_HANDLED, true);
            // When this 3600-tick cooldown counts down, tick resets corruption to zero.
            d.putInt(COOLDOWN, COOLDOWN_TICKS);
            // Clearing WAS_BLACK stops tick from detecting the same exit again.
            d.putBoolean(WAS_BLACK, false);
            d.putInt(FLAME_TICKS, 0);
            player.displayClientMessage(Component.literal("Amadam sobrecarregado: Ultimate bloqueada por 3 minutos.").withStyle(ChatFormatting.DARK_RED), true);
        } else if (form == KuugaForm.ULTIMATE) {
            player.getPersistentData().putInt(FLAME_TICKS, 0);
        }
    }

    public static void tick(ServerPlayer player) {
        CompoundTag d = player.getPersistentData(); KuugaForm form = KuugaPlayerEvents.wornForm(player);
        boolean ultimate = isUltimate(form), black = form == KuugaForm.ULTIMATE_DARK_EYES;
        // WAS_BLACK still holds last tick's state here, so this catches leaving ULTIMATE_DARK_EYES
        // without a direct onExit call. It waits until kuuga_mode_ticks is 0 and must run before
        // WAS_BLACK is overwritten. WAS_BLACK keeps its value while a mode change runs, so an exit
        // during the change is caught once it ends.
        if (d.getBoolean(WAS_BLACK) && !black && d.getInt("kuuga_mode_ticks") == 0) onExit(player, KuugaForm.ULTIMATE_DARK_EYES);
        if (black || d.getInt("kuuga_mode_ticks") == 0) d.putBoolean(WAS_BLACK, black);

        int cooldown = d.getInt(COOLDOWN);
        // The tick that takes the cooldown from 1 to 0 also wipes corruption. The local still
        // holds 1, so decay is skipped on that tick.
        if (cooldown > 0) { d.putInt(COOLDOWN, cooldown - 1); if (cooldown == 1) {
            d.putInt(CORRUPTION, 0);
            player.displayClientMessage(Component.literal("O Amadam se recuperou. Ultimate disponivel novamente.").withStyle(ChatFormatting.GREEN), true);
        } }
        int corruption = Math.max(0, d.getInt(CORRUPTION));
        // Rises one per tick in Ultimate. Outside it, it falls one every other tick, and only
        // while no cooldown runs, so 2400 corruption takes about 4800 ticks to drain.
        if (ultimate) corruption = Math.min(12000, corruption + 1);
        else if (cooldown == 0 && player.tickCount % 2 == 0) corruption = Math.max(0, corruption - 1);
        d.putInt(CORRUPTION, corruption);
        // Control falls from 100 to 0 as corruption climbs to BLIND_TICKS
        d.putInt("kuuga_ultimate_control", Math.max(0, 100 - (int) (100L * Math.min(corruption, BLIND_TICKS) / BLIND_TICKS)));
        // Outside Ultimate, the flame window is also cancelled and no penalties are processed.
        if (!ultimate) { clearVisionEffects(player); d.putInt(FLAME_TICKS, 0); return; }
        // Vision effects belong only to the dark-eyed form, so plain ULTIMATE drops them.
        if (!black) clearVisionEffects(player);

        // Smoke starts at 3600/3 = 1200 corruption: heavier and every 5 ticks when dark-eyed,
        // lighter and every 9 ticks otherwise.
        if (corruption >= SLOW_TICKS / 3 && player.tickCount % (black ? 5 : 9) == 0) {
            player.serverLevel().sendParticles(ParticleTypes.LARGE_SMOKE, player.getX(), player.getY() + 1, player.getZ(),
                    black ? 7 : 3, .38, .65, .38, .015);
            if (black) player.serverLevel().sendParticles(ParticleTypes.ASH, player.getX(), player.getY() + 1.1, player.getZ(), 4, .4, .55, .4, .025);
        }

        // The forced switch waits until no mode change, henshin or revert is under way. Once it is
        // equipped, the next tick sees black as true.
        if (form == KuugaForm.ULTIMATE && corruption >= BLACK_EYES_TICKS && d.getInt("kuuga_mode_ticks") == 0
                && d.getInt("kuuga_henshin_ticks") == 0 && !KuugaVisualEffects.reverting(player)) {
            // Re-arms onExit so the coming exit from dark eyes starts a cooldown.
            d.putBoolean(EXIT_HANDLED, false);
            KuugaPlayerEvents.equip(player, KuugaForm.ULTIMATE_DARK_EYES);
            player.serverLevel().sendParticles(ParticleTypes.LARGE_SMOKE, player.getX(), player.getY() + 1, player.getZ(), 30, .42, .7, .42, .02);
            player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, .5F, .7F);
            player.displayClientMessage(Component.literal("A escuridao esta consumindo o Amadam...").withStyle(ChatFormatting.DARK_RED), true);
        }

        if (black && player.tickCount % 10 == 0) {
            if (corruption >= SLOW_TICKS) player.removeEffect(MobEffects.MOVEMENT_SPEED);
            if (corruption >= BLIND_TICKS) player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 25, 1, true, false));
            else if (corruption >= SLOW_TICKS) player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 25, 0, true, false));
            if (corruption >= SLOW_TICKS) maintainVisionEffect(player, MobEffects.DARKNESS, DARKNESS_APPLIED);
            else if (d.getBoolean(DARKNESS_APPLIED)) { player.removeEffect(MobEffects.DARKNESS); d.remove(DARKNESS_APPLIED); }
            if (corruption >= BLIND_TICKS) maintainVisionEffect(player, MobEffects.BLINDNESS, BLINDNESS_APPLIED);
            else if (d.getBoolean(BLINDNESS_APPLIED)) { player.removeEffect(MobEffects.BLINDNESS); d.remove(BLINDNESS_APPLIED); }
        }
        // Counts down the flame window set by flameBurst and shows flame particles every 6 ticks
        // while it lasts.
        int flame = d.getInt(FLAME_TICKS);
        if (flame > 0) { d.putInt(FLAME_TICKS, flame - 1);
            if (player.tickCount % 6 == 0) player.serverLevel().sendParticles(ParticleTypes.FLAME, player.getX(), player.getY() + .95, player.getZ(), 12, .45, .75, .45, .025);
        }
    }

    public static void flameBurst(ServerPlayer player) {
        // Usable only in plain ULTIMATE, not the dark-eyed form, and not while reverting.
        if (KuugaPlayerEvents.wornForm(player) != KuugaForm.ULTIMATE || KuugaVisualEffects.reverting(player)) return;
        // FLAME_READY stores an absolute game time, so the 800-tick (40 s) cooldown needs no
        // per-tick countdown.
        CompoundTag d = player.getPersistentData(); long now = player.level().getGameTime(), ready = d.getLong(FLAME_READY);
        if (now < ready) { player.displayClientMessage(Component.literal("Ultimate Flame Burst: " + ((ready - now + 19L) / 20L) + "s"), true); return; }
        // Requires at least 11 energy, so paying 10 always leaves at least 1.
        if (KuugaSurvival.energy(player) < FLAME_COST + 1) { player.displayClientMessage(Component.literal("Energia insuficiente para Ultimate Flame Burst."), true); return; }
        d.putInt(KuugaSurvival.ENERGY, KuugaSurvival.energy(player) - FLAME_COST);
        // Each burst moves corruption 200 ticks closer to the dark-eyes threshold.
        d.putInt(CORRUPTION, Math.min(12000, d.getInt(CORRUPTION) + FLAME_CORRUPTION_BONUS));
        d.putInt(FLAME_TICKS, FLAME_DURATION); d.putLong(FLAME_READY, now + 40L * 20L);
        AABB area = player.getBoundingBox().inflate(6);
        // The box is inflated by 6, then filtered by a squared distance of 36, which keeps targets
        // within 6 blocks of the player's position.
        for (LivingEntity target : player.serverLevel().getEntitiesOfClass(LivingEntity.class, area, e -> e != player && e.isAlive() && e.distanceToSqr(player) <= 36)) {
            if (!player.hasLineOfSight(target)) continue;
            // Deals 14 damage as a player attack and keeps any longer burn already running rather
            // than cutting it to 80 ticks.
            target.hurt(player.damageSources().playerAttack(player), 14);
            target.setRemainingFireTicks(Math.max(target.getRemainingFireTicks(), 80));
            // Passing the player's position minus the target's pushes the target away from the
            // player.
            target.knockback(1.7, player.getX() - target.getX(), player.getZ() - target.getZ());
        }
        // Draws four rings at radii 1.5, 3, 4.5 and 6, with 24 points spaced 15 degrees apart; the
        // outer ring matches the hit radius.
        for (int ring = 1; ring <= 4; ring++) { double radius = ring * 1.5;
            for (int i = 0; i < 24; i++) { double angle = i * Math.PI * 2 / 24;
                player.serverLevel().sendParticles(ParticleTypes.FLAME, player.getX() + Math.cos(angle) * radius, player.getY() + .25,
                        player.getZ() + Math.sin(angle) * radius, 1, .08, .14, .08, .025);
            } }
        player.serverLevel().sendParticles(ParticleTypes.FLAME, player.getX(), player.getY() + 1, player.getZ(), 90, 1, .85, 1, .15);
        player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, .85F, .85F);
        // Runs after the energy change so the new value is sent out.
        KuugaSurvival.sync(player);
    }

    /**
     * Acts only while the flame window is open and an Ultimate form is worn, after the damage has
     * been applied.
     */
    @SubscribeEvent public static void onPlayerHurt(LivingDamageEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.getPersistentData().getInt(FLAME_TICKS) <= 0
                || !isUltimate(KuugaPlayerEvents.wornForm(player))) return;
        // The direct entity and the responsible entity must be the same living attacker, so a hit
        // landed through a projectile ignites no one.
        if (event.getSource().getDirectEntity() instanceof LivingEntity attacker && attacker != player && event.getSource().getEntity() == attacker) {
            attacker.setRemainingFireTicks(Math.max(attacker.getRemainingFireTicks(), 80));
            player.serverLevel().sendParticles(ParticleTypes.FLAME, attacker.getX(), attacker.getY() + 1, attacker.getZ(), 12, .3, .5, .3, .06);
        }
    }
}
