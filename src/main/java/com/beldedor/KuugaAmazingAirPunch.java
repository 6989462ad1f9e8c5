/*
 * Fires a short-range air punch for a player in the AMAZING_MIGHTY form. A client-side left click
 * on empty air with an empty hand, while not sneaking, sends a control packet to the server.
 * tryPunch checks the same conditions again on the server, along with a per-player cooldown, then
 * queues an AirWave in the shared static list. Each server tick moves every queued wave forward by
 * one block and drops it when it hits a block, hurts an entity, goes out of range or loses its
 * caster. The list is cleared when the server stops.
 */
package com.beldedor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class KuugaAmazingAirPunch
{
    /**
     * COOLDOWN is in game ticks; MAX_STEPS is the number of one-block segments a wave may travel.
     */
    private static final int COOLDOWN = 40, MAX_STEPS = 8;
    /**
     * tryPunch adds to this list and serverTick advances and removes entries; it is shared by all
     * players and dimensions.
     */
    private static final List<AirWave> WAVES = new ArrayList<>();

    private KuugaAmazingAirPunch()
    {
    }

    @EventBusSubscriber(modid = BeldeDor.MODID, value = Dist.CLIENT)
    public static final class Client
    {
        @SubscribeEvent
        public static void leftClickEmpty(final PlayerInteractEvent.LeftClickEmpty event)
        {
            var player = event.getEntity();
            // Returns unless this runs on the client; the server only acts once the packet
            // arrives.
            if (!player.level().isClientSide() || player.isShiftKeyDown() || !player.getMainHandItem().isEmpty())
                return;
            if (KuugaPlayerEvents.wornForm(player) != KuugaForm.AMAZING_MIGHTY)
                return;
            PacketDistributor.sendToServer(new KuugaControlPacket(9, 0));
        }
    }

    public static void tryPunch(final ServerPlayer player)
    {
        // Re-checks the client conditions, because only the server holds the authoritative state,
        // and also blocks punches while reverting or while mode or henshin ticks are still
        // counting down.
        if (KuugaPlayerEvents.wornForm(player) != KuugaForm.AMAZING_MIGHTY || player.isShiftKeyDown() || !player.getMainHandItem().isEmpty()
            || KuugaVisualEffects.reverting(player) || player.getPersistentData().getInt("kuuga_mode_ticks") > 0
            || player.getPersistentData().getInt("kuuga_henshin_ticks") > 0)
            return;
        var now = player.level().getGameTime();
        // The stored value is the next allowed game time; a punch at 1000 stores 1040, so a try at
        // 1039 is ignored.
        if (now < player.getPersistentData().getLong("kuuga_air_punch_ready"))
            return;
        player.getPersistentData().putLong("kuuga_air_punch_ready", now + COOLDOWN);
        WAVES.add(new AirWave(player));
        player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.BREEZE_SHOOT, SoundSource.PLAYERS,
            0.65F, 0.66F);
        player.serverLevel().sendParticles(ParticleTypes.GUST, player.getX(),
            player.getEyeY() - 0.2D, player.getZ(), 3, 0.18D, 0.18D, 0.18D, 0.015D);
    }

    @SubscribeEvent
    public static void serverTick(final ServerTickEvent.Post event)
    {
        var server = event.getServer();
        // An explicit iterator lets waves be removed safely during the loop.
        var iterator = WAVES.iterator();
        while (iterator.hasNext())
        {
            var wave = iterator.next();
            var player = server.getPlayerList().getPlayer(wave.caster);
            var level = server.getLevel(wave.dimension);
            // Drops waves whose caster has logged out, died or changed dimension, since the stored
            // origin only makes sense in the original level.
            if (player == null || level == null || !player.isAlive() || player.level() != level || wave.step >= MAX_STEPS)
            {
                iterator.remove();
                continue;
            }
            // Since direction is unit length, step n covers blocks n to n+1 from the origin; for
            // example, step 3 traces from 3 to 4.
            var from = wave.origin.add(wave.direction.scale(wave.step));
            var to = wave.origin.add(wave.direction.scale(wave.step + 1));
            var blockHit = level.clip(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player));
            if (blockHit.getType() != HitResult.Type.MISS)
            {
                level.sendParticles(ParticleTypes.GUST, blockHit.getLocation().x, blockHit.getLocation().y,
                    blockHit.getLocation().z, 2, 0.1D, 0.1D, 0.1D, 0.01D);
                iterator.remove();
                continue;
            }
            level.sendParticles(ParticleTypes.GUST, to.x, to.y, to.z, 2, 0.19D, 0.19D, 0.19D, 0.01D);
            level.sendParticles(ParticleTypes.CLOUD, to.x, to.y, to.z, 4, 0.22D, 0.22D, 0.22D, 0.01D);
            // A 1.6-block cube centred on the segment's end point.
            var area = new AABB(to.x - 0.8D, to.y - 0.8D, to.z - 0.8D,
                to.x + 0.8D, to.y + 0.8D, to.z + 0.8D);
            var targets = level.getEntitiesOfClass(LivingEntity.class, area, e -> e != player && e.isAlive() && !e.isSpectator());
            if (!targets.isEmpty())
            {
                // Only the first entity in the returned list is hit, and the wave then ends.
                var target = targets.get(0);
                target.hurt(player.damageSources().playerAttack(player), 6.0F);
                // The offset points from the target toward the caster, so the knockback pushes the
                // target away from them.
                target.knockback(1.15D, player.getX() - target.getX(), player.getZ() - target.getZ());
                level.sendParticles(ParticleTypes.GUST_EMITTER_SMALL, target.getX(), target.getY() + target.getBbHeight() * 0.5D,
                    target.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                level.playSound(null, target.blockPosition(), SoundEvents.PLAYER_ATTACK_STRONG, SoundSource.PLAYERS,
                    0.85F, 0.65F);
                iterator.remove();
                continue;
            }
            wave.step++;
            // After the segment for step 7 the step becomes 8, so a wave reaches at most 8 blocks
            // past an origin 0.7 blocks ahead of the eyes.
            if (wave.step >= MAX_STEPS)
                iterator.remove();
        }
    }

    @SubscribeEvent
    public static void stopped(final ServerStoppedEvent event)
    {
        // The static list outlives a server in the same JVM, so it is emptied to keep waves from
        // carrying over to the next world.
        WAVES.clear();
    }

    /**
     * Captures the caster, dimension and aim at cast time, so later turning of the player does not
     * steer the wave.
     */
    private static final class AirWave
    {
        final UUID caster;
        final ResourceKey<Level> dimension;
        final Vec3 origin;
        final Vec3 direction;
        int step;

        AirWave(final ServerPlayer player)
        {
            this.caster = player.getUUID();
            this.dimension = player.level().dimension();
            this.origin = player.getEyePosition().add(player.getLookAngle().scale(0.7D));
            // Normalised so that scaling by step measures whole blocks.
            this.direction = player.getLookAngle().normalize();
        }
    }
}
