/*
 * Runs a timed combat buff for players wearing a Titan or Rising Titan form, along with the ground
 * shockwaves they launch during it. toggle spends energy, records a Session in ACTIVE and adds
 * attack and armor modifiers. seismicStrike charges energy and queues a GroundWave in WAVES.
 * serverTick first advances waves pulse by pulse, placing short-lived crack overlays and damaging
 * entities, then checks each session, draining energy and ending it when a condition fails.
 * Logout, respawn and server stop clear the shared static state.
 */
package com.beldedor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.joml.Vector3f;

public final class KuugaTitanBreaker {
    private KuugaTitanBreaker() {}

    /**
     * Session length in server ticks; at the standard 20 ticks per second this is 30 seconds.
     */
    private static final int DURATION = 600;
    /**
     * toggle requires at least this plus one energy, so a fresh session always starts with at
     * least 1 energy and is not ended on its first check by the energy <= 0 test in serverTick.
     */
    private static final int ACTIVATION_COST = 15;
    /**
     * A wave fires WAVE_STEPS pulses TICKS_PER_STEP apart, at offsets 0, 2, ..., 14 ticks from its
     * start; its last cracks clear 8 ticks after the last pulse.
     */
    private static final int WAVE_STEPS = 8;
    private static final int TICKS_PER_STEP = 2;
    /**
     * Fixed modifier ids let modifier() replace an earlier value and let remove() find it again.
     */
    private static final ResourceLocation ATTACK_ID =
        ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "titan_breaker_attack");
    private static final ResourceLocation ARMOR_ID =
        ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "titan_breaker_armor");

    /**
     * Presence of a key is what toggle treats as "on"; expiry and form are checked separately by
     * active() and serverTick.
     */
    private static final Map<UUID, Session> ACTIVE = new HashMap<>();
    private static final List<GroundWave> WAVES = new ArrayList<>();
    private static final DustParticleOptions PURPLE =
        new DustParticleOptions(new Vector3f(0.48F, 0.13F, 0.77F), 1.25F);
    private static final DustParticleOptions VIOLET =
        new DustParticleOptions(new Vector3f(0.77F, 0.41F, 1.0F), 0.95F);
    private static final DustParticleOptions GOLD =
        new DustParticleOptions(new Vector3f(1.0F, 0.73F, 0.22F), 0.95F);
    /**
     * Incremented once per wave and reset to 1 on server stop; it feeds the crack progress ids
     * built in pulse.
     */
    private static int nextWaveId = 1;

    /**
     * expires and startTick are absolute server tick counts; startTick drives the activation
     * animation age.
     */
    private record Session(int expires, boolean rising, int startTick) {}
    /**
     * id is the block-breaking progress id used both to show and to clear the overlay, and
     * clearTick is the tick at or after which it is cleared.
     */
    private record Crack(BlockPos pos, int id, int clearTick) {}

    /**
     * Snapshot of the caster's position and horizontal facing at launch, so the wave travels in a
     * straight line even if the player moves; hit stops an entity being damaged twice by the same
     * wave.
     */
    private static final class GroundWave {
        final ResourceKey<Level> dimension;
        final UUID caster;
        final Vec3 origin;
        final Vec3 forward;
        final Vec3 right;
        final boolean rising;
        final int startTick;
        final int waveId;
        final Set<UUID> hit = new HashSet<>();
        final List<Crack> cracks = new ArrayList<>();
        int nextStep;

        GroundWave(ServerPlayer player, boolean rising, int tick, int id) {
            this.dimension = player.level().dimension();
            this.caster = player.getUUID();
            this.origin = player.position();
            Vec3 look = player.getLookAngle();
            // The look vector is flattened to the horizontal plane; for look (0.6, -0.8, 0) the
            // length is 0.6 and forward becomes (1, 0, 0).
            double length = Math.sqrt(look.x * look.x + look.z * look.z);
            // Looking straight up or down leaves almost no horizontal component, so +Z is used
            // instead of dividing by near zero.
            this.forward = length < 0.0001
                ? new Vec3(0, 0, 1)
                : new Vec3(look.x / length, 0, look.z / length);
            // forward rotated a quarter turn in the horizontal plane: forward (1, 0, 0) gives
            // right (0, 0, 1); pulse uses it to offset the side lanes.
            this.right = new Vec3(-this.forward.z, 0, this.forward.x);
            this.rising = rising;
            this.startTick = tick;
            this.waveId = id;
        }
    }

    private static boolean titan(KuugaForm form) {
        return form == KuugaForm.TITAN || form == KuugaForm.RISING_TITAN;
    }

    /**
     * True only while a session exists, has not reached its expiry tick and the player still wears
     * a Titan form.
     */
    public static boolean active(ServerPlayer player) {
        Session session = ACTIVE.get(player.getUUID());
        return session != null
            && player.server.getTickCount() < session.expires()
            && titan(KuugaPlayerEvents.wornForm(player));
    }

    /**
     * Removing the id first means a repeat call replaces the old amount instead of clashing with
     * it; players without the attribute are skipped.
     */
    private static void modifier(
        ServerPlayer player,
        Holder<Attribute> attribute,
        ResourceLocation id,
        double amount
    ) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) return;
        instance.removeModifier(id);
        instance.addTransientModifier(new AttributeModifier(
            id, amount, AttributeModifier.Operation.ADD_VALUE));
    }

    private static void remove(ServerPlayer player) {
        AttributeInstance attack = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attack != null) attack.removeModifier(ATTACK_ID);
        AttributeInstance armor = player.getAttribute(Attributes.ARMOR);
        if (armor != null) armor.removeModifier(ARMOR_ID);
    }

    public static void stop(ServerPlayer player) {
        // Returns quietly when no session exists, so the "off" message is shown only when
        // something was actually stopped.
        if (ACTIVE.remove(player.getUUID()) == null) return;
        remove(player);
        player.displayClientMessage(
            Component.translatable("message.neo_kamen_rider_time.titan_off")
                .withStyle(ChatFormatting.GRAY),
            true);
    }

    /**
     * A second call while a session exists ends it. Otherwise the player must wear a Titan form,
     * not be reverting, and have no pending henshin or mode ticks.
     */
    public static void toggle(ServerPlayer player) {
        if (ACTIVE.containsKey(player.getUUID())) {
            stop(player);
            return;
        }

        KuugaForm form = KuugaPlayerEvents.wornForm(player);
        if (!titan(form) || KuugaVisualEffects.reverting(player)
            || player.getPersistentData().getInt("kuuga_henshin_ticks") > 0
            || player.getPersistentData().getInt("kuuga_mode_ticks") > 0) {
            return;
        }

        // With 16 energy the check passes and 1 remains after the cost is deducted; with 15 the
        // player only gets the energy message.
        if (KuugaSurvival.exhausted(player)
            || KuugaSurvival.energy(player) < ACTIVATION_COST + 1) {
            player.displayClientMessage(
                Component.translatable("message.neo_kamen_rider_time.titan_energy"), true);
            return;
        }

        boolean rising = form == KuugaForm.RISING_TITAN;
        player.getPersistentData().putInt(
            KuugaSurvival.ENERGY, KuugaSurvival.energy(player) - ACTIVATION_COST);
        int startTick = player.server.getTickCount();
        ACTIVE.put(player.getUUID(), new Session(startTick + DURATION, rising, startTick));
        // Rising Titan gets +6 attack and +10 armor, plain Titan +4 and +7, both added flat to the
        // base value.
        modifier(player, Attributes.ATTACK_DAMAGE, ATTACK_ID, rising ? 6.0D : 4.0D);
        modifier(player, Attributes.ARMOR, ARMOR_ID, rising ? 10.0D : 7.0D);
        // Age 0 is drawn here; serverTick draws the later even ages up to 12.
        activationFx(player, rising, 0);
        player.serverLevel().playSound(
            null,
            player.blockPosition(),
            SoundEvents.GENERIC_EXPLODE.value(),
            SoundSource.PLAYERS,
            0.36F,
            rising ? 0.67F : 0.54F);
        player.serverLevel().playSound(
            null,
            player.blockPosition(),
            SoundEvents.BEACON_ACTIVATE,
            SoundSource.PLAYERS,
            0.72F,
            rising ? 0.84F : 0.69F);
        player.displayClientMessage(
            Component.translatable("message.neo_kamen_rider_time.titan_on")
                .withStyle(ChatFormatting.LIGHT_PURPLE),
            true);
        // Sent after the energy write so the client sees the deducted value.
        KuugaSurvival.sync(player);
    }

    private static void activationFx(ServerPlayer player, boolean rising, int age) {
        ServerLevel level = player.serverLevel();
        double x = player.getX();
        double y = player.getY();
        double z = player.getZ();
        // The ring widens with age: 0.46 blocks at age 0 and 1.6 at age 12. Its 18 points sit 20
        // degrees apart and turn 0.11 radians per age step.
        double radius = 0.46D + age * 0.095D;
        int count = 18;
        for (int index = 0; index < count; index++) {
            double angle = Math.PI * 2.0D * index / count + age * 0.11D;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            level.sendParticles(
                rising && index % 3 == 0 ? GOLD : PURPLE,
                px, y + 0.09D, pz, 1, 0.0D, 0.015D, 0.0D, 0.0D);
            if (index % 3 == 0) {
                level.sendParticles(
                    ParticleTypes.CLOUD,
                    px, y + 0.12D, pz, 1, 0.045D, 0.015D, 0.045D, 0.012D);
            }
        }

        for (int index = 0; index < 9; index++) {
            // 2π/9 spaces the 9 rising particles 40 degrees apart.
            double angle = age * 0.68D + index * (Math.PI * 2.0D / 9);
            // Height climbs with age, from 0.18 at age 0 to 1.46 at age 12, with each particle
            // staggered a further 0.035 up.
            double h = 0.18D + age / 12.0D * 1.28D + index * 0.035D;
            level.sendParticles(
                VIOLET,
                x + Math.cos(angle) * 0.49D,
                y + h,
                z + Math.sin(angle) * 0.49D,
                1, 0.0D, 0.0D, 0.0D, 0.0D);
            // Rising Titan adds gold particles at the mirrored angle and a wider radius, giving a
            // spiral that turns the other way.
            if (rising && index % 2 == 0) {
                level.sendParticles(
                    GOLD,
                    x + Math.cos(-angle) * 0.58D,
                    y + h,
                    z + Math.sin(-angle) * 0.58D,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }

        // Ground dust appears only at ages 0, 4 and 8; age 0 comes from toggle and 4 and 8 from
        // serverTick, which passes only even ages from 2 to 12.
        if (age == 0 || age == 4 || age == 8) {
            BlockPos ground = groundAt(level, x, y, z);
            if (ground != null) {
                BlockState state = level.getBlockState(ground);
                if (!state.isAir()) {
                    // Using the collision shape's top rather than the block's y places the dust on
                    // the visible surface of slabs and similar partial blocks.
                    double surfaceY = ground.getY()
                        + state.getCollisionShape(level, ground).max(Direction.Axis.Y);
                    level.sendParticles(
                        new BlockParticleOption(ParticleTypes.BLOCK, state),
                        x,
                        surfaceY + 0.13D,
                        z,
                        age == 0 ? 30 : 13,
                        0.44D + age * 0.035D,
                        0.07D,
                        0.44D + age * 0.035D,
                        0.12D);
                }
            }

            level.sendParticles(
                ParticleTypes.POOF,
                x, y + 0.12D, z,
                age == 0 ? 11 : 5,
                0.37D,
                0.07D,
                0.37D,
                0.035D);
        }

        // A one-time burst around the body at activation, with extra gold for Rising Titan.
        if (age == 0) {
            level.sendParticles(
                PURPLE,
                x, y + 1.02D, z, 18, 0.32D, 0.57D, 0.32D, 0.06D);
            if (rising) {
                level.sendParticles(
                    GOLD,
                    x, y + 1.06D, z, 12, 0.30D, 0.50D, 0.30D, 0.045D);
            }
        }
    }

    /**
     * Returns true only when a wave was queued. It needs an active session, no exhaustion, and a
     * sword that matches the form: the rising sword only in Rising Titan and the other only in
     * Titan. Cost is 5 or 4 energy and the held item gets an 18 or 24 tick cooldown.
     */
    public static boolean seismicStrike(ServerPlayer player, boolean risingSword) {
        if (!active(player) || KuugaSurvival.exhausted(player)) {
            return false;
        }
        KuugaForm form = KuugaPlayerEvents.wornForm(player);
        if (risingSword != (form == KuugaForm.RISING_TITAN)) {
            return false;
        }

        int cost = risingSword ? 5 : 4;
        if (KuugaSurvival.energy(player) < cost) {
            player.displayClientMessage(
                Component.translatable("message.neo_kamen_rider_time.titan_slash_energy"), true);
            return false;
        }
        player.getPersistentData().putInt(
            KuugaSurvival.ENERGY, KuugaSurvival.energy(player) - cost);
        // The current id goes to this wave and the counter moves on, so waves launched before a
        // server stop have distinct ids.
        WAVES.add(new GroundWave(
            player, risingSword, player.server.getTickCount(), nextWaveId++));
        ServerLevel level = player.serverLevel();
        level.playSound(
            null,
            player.blockPosition(),
            SoundEvents.PLAYER_ATTACK_SWEEP,
            SoundSource.PLAYERS,
            1.0F,
            risingSword ? 0.64F : 0.75F);
        level.playSound(
            null,
            player.blockPosition(),
            SoundEvents.GENERIC_EXPLODE.value(),
            SoundSource.PLAYERS,
            0.38F,
            risingSword ? 0.85F : 0.7F);
        player.getCooldowns().addCooldown(
            player.getMainHandItem().getItem(), risingSword ? 18 : 24);
        KuugaSurvival.sync(player);
        return true;
    }

    /**
     * Scans five blocks downward starting one block above the given height and returns the first
     * block with collision whose block above has none; null if none qualifies. For playerY 64.0 it
     * checks y 65, 64, 63, 62 and 61.
     */
    private static BlockPos groundAt(ServerLevel level, double x, double playerY, double z) {
        BlockPos probe = BlockPos.containing(x, playerY + 1.0D, z);
        for (int offset = 0; offset < 5; offset++) {
            BlockPos pos = probe.below(offset);
            BlockState state = level.getBlockState(pos);
            if (!state.getCollisionShape(level, pos).isEmpty()) {
                BlockPos above = pos.above();
                if (level.getBlockState(above).getCollisionShape(level, above).isEmpty()) {
                    return pos;
                }
            }
        }
        return null;
    }

    private static void pulse(
        ServerLevel level,
        ServerPlayer player,
        GroundWave wave,
        int step,
        int now
    ) {
        // Each step reaches 0.7 blocks further: step 0 is 1.0 block ahead of the origin and step 7
        // is 5.9.
        double distance = 1.0D + step * 0.70D;
        Vec3 center = wave.origin.add(wave.forward.scale(distance));
        boolean hasGround = false;
        double damageY = wave.origin.y;
        // Three lanes are sampled 0.6 blocks apart across the wave's path, always at the origin
        // height, so the wave follows ground only within groundAt's five-block window.
        for (int lane = -1; lane <= 1; lane++) {
            Vec3 point = center.add(wave.right.scale(lane * 0.60D));
            BlockPos ground = groundAt(level, point.x, wave.origin.y, point.z);
            if (ground == null) continue;
            BlockState state = level.getBlockState(ground);
            double surfaceY = ground.getY()
                + state.getCollisionShape(level, ground).max(Direction.Axis.Y);
            // Damage height follows the centre lane's surface when it has ground, otherwise the
            // first side lane that does.
            if (lane == 0 || !hasGround) damageY = surfaceY;
            hasGround = true;

            double px = ground.getX() + 0.5D;
            double pz = ground.getZ() + 0.5D;
            level.sendParticles(
                new BlockParticleOption(ParticleTypes.BLOCK, state),
                px,
                surfaceY + 0.12D,
                pz,
                8,
                0.23D,
                0.12D,
                0.23D,
                0.16D);
            level.sendParticles(
                wave.rising && lane != 0 ? GOLD : PURPLE,
                px, surfaceY + 0.17D, pz, 5, 0.24D, 0.05D, 0.24D, 0.02D);
            level.sendParticles(
                VIOLET,
                px, surfaceY + 0.08D, pz, 3, 0.20D, 0.03D, 0.20D, 0.01D);
            if (lane == 0) {
                level.sendParticles(
                    ParticleTypes.POOF,
                    px, surfaceY + 0.13D, pz, 2, 0.20D, 0.07D, 0.20D, 0.025D);
            }

            // Only blocks with a non-negative destroy speed and no block entity get a crack; the
            // block itself is never broken, only shown at stage 6 of the 0 to 9 breaking
            // animation.
            if (state.getDestroySpeed(level, ground) >= 0.0F
                && !state.hasBlockEntity()) {
                // Breaking-progress id unique per wave, step and lane
                int id = -200_000_000
                    + (wave.waveId % 1_000_000) * 32
                    + step * 3
                    + lane + 1;
                level.destroyBlockProgress(id, ground, 6);
                // The overlay is kept for 8 ticks and removed by serverTick once that tick is
                // reached.
                wave.cracks.add(new Crack(ground.immutable(), id, now + 8));
            }
        }
        // With no ground in any lane the pulse does no damage, but the wave still goes on to its
        // later steps.
        if (!hasGround) return;

        // The box is 1.9 blocks square and 2.4 tall, from 0.3 below the surface; boxes of
        // consecutive steps overlap since centres are only 0.7 apart, which is why hit is checked.
        AABB hitBox = new AABB(
            center.x - 0.95D,
            damageY - 0.30D,
            center.z - 0.95D,
            center.x + 0.95D,
            damageY + 2.10D,
            center.z + 0.95D);
        for (LivingEntity target : level.getEntitiesOfClass(
            LivingEntity.class,
            hitBox,
            entity -> entity != player && entity.isAlive() && !entity.isSpectator())) {
            // Targets behind blocks are skipped but not recorded, so a later pulse can still hit
            // them if they come into view.
            if (wave.hit.contains(target.getUUID()) || !player.hasLineOfSight(target)) {
                continue;
            }
            wave.hit.add(target.getUUID());
            target.hurt(
                player.damageSources().playerAttack(player),
                wave.rising ? 12.0F : 8.0F);
            // Passing caster minus target pushes the target away from the caster.
            target.knockback(
                wave.rising ? 0.95D : 0.75D,
                player.getX() - target.getX(),
                player.getZ() - target.getZ());
        }
        // The final step marks the end of the wave with a single explosion particle.
        if (step == WAVE_STEPS - 1) {
            level.sendParticles(
                ParticleTypes.EXPLOSION,
                center.x, damageY + 0.15D, center.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    private static void clearCracks(ServerLevel level, GroundWave wave) {
        for (Crack crack : wave.cracks) {
            // Progress -1 removes the crack overlay for that id.
            level.destroyBlockProgress(crack.id(), crack.pos(), -1);
        }
        wave.cracks.clear();
    }

    @SubscribeEvent
    public static void serverTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        int now = server.getTickCount();
        Iterator<GroundWave> waves = WAVES.iterator();
        while (waves.hasNext()) {
            GroundWave wave = waves.next();
            ServerLevel level = server.getLevel(wave.dimension);
            ServerPlayer caster = server.getPlayerList().getPlayer(wave.caster);
            if (level == null || caster == null || caster.level() != level) {
                if (level != null) {
                    clearCracks(level, wave);
                }
                waves.remove();
                continue;
            }

            // A loop rather than a single check fires every pulse that is due, so no step is
            // skipped if the tick count has passed several due ticks; step 0 fires as soon as now
            // reaches startTick.
            while (wave.nextStep < WAVE_STEPS
                && now >= wave.startTick + wave.nextStep * TICKS_PER_STEP) {
                pulse(level, caster, wave, wave.nextStep++, now);
            }
            Iterator<Crack> cracks = wave.cracks.iterator();
            while (cracks.hasNext()) {
                Crack crack = cracks.next();
                if (now >= crack.clearTick()) {
                    level.destroyBlockProgress(crack.id(), crack.pos(), -1);
                    cracks.remove();
                }
            }
            // A wave is kept after its last pulse until every crack has been cleared, about 8 more
            // ticks.
            if (wave.nextStep == WAVE_STEPS && wave.cracks.isEmpty()) {
                waves.remove();
            }
        }

        Iterator<Map.Entry<UUID, Session>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Session> entry = it.next();
            ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
            Session session = entry.getValue();
            // A departed player is dropped without touching attributes, since there is no player
            // object to change.
            if (player == null) {
                it.remove();
                continue;
            }
            // These endings remove the modifiers silently, unlike stop, which also sends a
            // message.
            if (!player.isAlive()
                || !titan(KuugaPlayerEvents.wornForm(player))
                || KuugaVisualEffects.reverting(player)
                || now >= session.expires()
                || KuugaSurvival.exhausted(player)
                || KuugaSurvival.energy(player) <= 0) {
                it.remove();
                remove(player);
                continue;
            }
            int activationAge = now - session.startTick();
            // Draws six animation frames, at ages 2, 4, ..., 12, after the age 0 frame from
            // toggle.
            if (activationAge > 0 && activationAge <= 12 && activationAge % 2 == 0) {
                activationFx(player, session.rising(), activationAge);
            }
            // Drain runs on the global tick count, not on the session's start, so the first point
            // can come anywhere from 1 to 20 ticks after activation; a full 600-tick session costs
            // about 30 energy on top of the activation cost.
            if (now % 20 == 0) {
                int energy = Math.max(0, KuugaSurvival.energy(player) - 1);
                player.getPersistentData().putInt(KuugaSurvival.ENERGY, energy);
                KuugaSurvival.sync(player);
                // Reaching zero ends the session at once instead of waiting for the next tick's
                // energy check.
                if (energy == 0) {
                    it.remove();
                    remove(player);
                    KuugaSurvival.debugEnergy(player, 0);
                }
            }
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        stop(player);
        Iterator<GroundWave> it = WAVES.iterator();
        while (it.hasNext()) {
            GroundWave wave = it.next();
            if (wave.caster.equals(player.getUUID())) {
                ServerLevel level = player.server.getLevel(wave.dimension);
                if (level != null) clearCracks(level, wave);
                it.remove();
            }
        }
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ACTIVE.remove(player.getUUID());
        remove(player);
    }

    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) {
        ACTIVE.clear();
        WAVES.clear();
        nextWaveId = 1;
    }
}
