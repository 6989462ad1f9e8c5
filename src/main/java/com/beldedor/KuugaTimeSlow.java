/*
 * Runs a slow-time effect that a player in the DRAGON or RISING_DRAGON form can toggle, with at
 * most one session per dimension in SESSIONS. toggle charges energy, records a Session, slows the
 * owner's movement and broadcasts a KuugaTimePacket to the level's players. stop removes the speed
 * modifier and broadcasts the off state. shouldRunWorldTick lets callers skip most world ticks,
 * while tickOwner ticks the owner directly. serverTick ends sessions that are no longer valid and
 * drains energy each second, and the login, respawn and dimension-change handlers resend the
 * current state.
 */
package com.beldedor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class KuugaTimeSlow {
    /**
     * Divisor for the world-tick gate: with 5, only counter values 0, 5, 10 and so on pass, so the
     * rest of the world runs at one fifth speed.
     */
    public static final int WORLD_INTERVAL = 5;
    /**
     * Session cap in real server ticks, measured from startTick in serverTick; at the standard 20
     * ticks per second, 600 is 30 seconds.
     */
    public static final int MAX_REAL_TICKS = 600;
    /**
     * Deducted once at activation, and toggle refuses to start if the player holds less than this.
     */
    public static final int ACTIVATION_COST = 15;
    /**
     * A fixed id lets toggle and stop remove exactly this modifier without touching other speed
     * modifiers.
     */
    private static final ResourceLocation SPEED_MODIFIER =
        ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "dragon_acceleration_speed");
    /**
     * Keyed by dimension, so a second player in the same dimension gets the busy message rather
     * than a parallel session.
     */
    private static final Map<ResourceKey<Level>, Session> SESSIONS = new HashMap<>();

    /**
     * ownerId is the numeric entity id sent in packets, and owner is the UUID used for server-side
     * player lookups; both tick fields come from the server tick counter.
     */
    private static final class Session {
        final UUID owner;
        final int ownerId;
        final int startTick;
        /**
         * Starts equal to startTick, so the first energy drain happens 20 ticks after activation.
         */
        int lastChargeTick;

        Session(ServerPlayer player) {
            owner = player.getUUID();
            ownerId = player.getId();
            startTick = player.server.getTickCount();
            lastChargeTick = startTick;
        }
    }

    public static boolean isActive(Level level) {
        // Client levels ask KuugaTimeClient; on the server, an entry for the level's dimension
        // means the effect is active.
        return level.isClientSide ? KuugaTimeClient.isActive(level) : SESSIONS.containsKey(level.dimension());
    }

    public static boolean isOwner(Level level, Entity entity) {
        if (level.isClientSide) {
            return KuugaTimeClient.isOwner(level, entity);
        }
        Session s = SESSIONS.get(level.dimension());
        return s != null && s.owner.equals(entity.getUUID());
    }

    // While slowed, the world only advances every WORLD_INTERVAL ticks.
    public static boolean shouldRunWorldTick(Level level) {
        if (!isActive(level)) {
            return true;
        }
        // Example: at tick 1003 floorMod gives 3 and the world tick is skipped, while 1005 gives 0
        // and it runs. floorMod keeps the result non-negative.
        long tick = level.isClientSide ? KuugaTimeClient.clientTick() : level.getServer().getTickCount();
        return Math.floorMod(tick, WORLD_INTERVAL) == 0;
    }

    public static void toggle(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // The owner can always switch off from here, even with no energy, because this branch
        // skips every other check.
        Session existing = SESSIONS.get(level.dimension());
        if (existing != null) {
            if (existing.owner.equals(player.getUUID())) {
                stop(level);
            } else {
                player.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.dragon_busy"), true);
            }
            return;
        }

        KuugaForm form = KuugaPlayerEvents.wornForm(player);
        if (form != KuugaForm.DRAGON && form != KuugaForm.RISING_DRAGON) return;
        // Activation is silently ignored while a henshin or mode-change counter is still running
        // or the form is reverting.
        if (player.getPersistentData().getInt("kuuga_henshin_ticks") > 0
            || player.getPersistentData().getInt("kuuga_mode_ticks") > 0
            || KuugaVisualEffects.reverting(player)) return;
        if (KuugaSurvival.exhausted(player) || KuugaSurvival.energy(player) < ACTIVATION_COST) {
            player.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.dragon_energy"), true);
            return;
        }
        // Refuses while the kamen_rider_zzz slowdown is on; serverTick also ends a session if that
        // mod's slowdown starts later.
        if (zzzTimeActive(level)) {
            player.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.dragon_busy"), true);
            return;
        }
        // Energy is only charged once every check has passed.
        player.getPersistentData().putInt(KuugaSurvival.ENERGY, KuugaSurvival.energy(player) - ACTIVATION_COST);
        SESSIONS.put(level.dimension(), new Session(player));
        AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speed != null) {
            // Any leftover copy is cleared first so the add below never meets an id that is
            // already applied.
            speed.removeModifier(SPEED_MODIFIER);
            // ADD_MULTIPLIED_TOTAL with -0.2 scales the final speed by 0.8, so a speed of 0.1
            // becomes 0.08.
            speed.addTransientModifier(new AttributeModifier(SPEED_MODIFIER, -0.2,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
        KuugaSurvival.sync(player);
        broadcast(level, true, player.getId());
        player.displayClientMessage(
            Component.translatable("message.neo_kamen_rider_time.dragon_on").withStyle(ChatFormatting.AQUA),
            true);
    }

    // Checks the optional kamen_rider_zzz mod's own time slow via reflection.
    private static boolean zzzTimeActive(Level level) {
        // Absent mod means no reflection at all. Any lookup or invocation failure is treated as
        // not active.
        if (!ModList.get().isLoaded("kamen_rider_zzz")) return false;
        try {
            Class<?> manager = Class.forName("net.mcreator.kamenriderzzz.timecontrol.TimeSlowManager");
            // A null or non-Boolean result counts as false.
            return Boolean.TRUE.equals(manager.getMethod("isActive", Level.class).invoke(null, level));
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return false;
        }
    }

    private static void broadcast(ServerLevel level, boolean active, int ownerId) {
        KuugaTimePacket packet = new KuugaTimePacket(active, ownerId);
        // Only players in this level are told. Players who arrive later get the state through
        // syncTo.
        for (ServerPlayer watcher : level.players()) {
            PacketDistributor.sendToPlayer(watcher, packet);
        }
    }

    private static void stop(ServerLevel level) {
        // Removing first makes a second stop return early. The off broadcast goes out even if the
        // owner is offline, but the modifier can only be removed from an online owner.
        Session s = SESSIONS.remove(level.dimension());
        if (s == null) return;
        broadcast(level, false, s.ownerId);
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(s.owner);
        if (owner != null) {
            AttributeInstance speed = owner.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speed != null) {
                speed.removeModifier(SPEED_MODIFIER);
            }
            owner.displayClientMessage(
                Component.translatable("message.neo_kamen_rider_time.dragon_off")
                    .withStyle(ChatFormatting.GRAY),
                true);
        }
    }

    // Ticks the session owner on every tick even while the rest of the world is slowed.
    public static void tickOwner(ServerLevel level) {
        Session s = SESSIONS.get(level.dimension());
        if (s == null) return;
        // Does nothing if the owner is offline, in another level or removed.
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(s.owner);
        if (player == null || player.level() != level || player.isRemoved()) return;
        level.tickNonPassenger(player);
    }

    @SubscribeEvent
    public void serverTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        int now = server.getTickCount();
        // Iterates over a copy because stop and remove change SESSIONS during the loop.
        for (ResourceKey<Level> key : List.copyOf(SESSIONS.keySet())) {
            Session session = SESSIONS.get(key);
            if (session == null) continue;
            ServerLevel level = server.getLevel(key);
            ServerPlayer owner = server.getPlayerList().getPlayer(session.owner);
            // Ends the session if the level or owner is gone, the owner is elsewhere or dead, is
            // no longer in a dragon form, is reverting, has passed MAX_REAL_TICKS, or the other
            // mod's slowdown is active.
            if (level == null || owner == null || owner.level() != level || !owner.isAlive()
                || (KuugaPlayerEvents.wornForm(owner) != KuugaForm.DRAGON
                && KuugaPlayerEvents.wornForm(owner) != KuugaForm.RISING_DRAGON)
                || KuugaVisualEffects.reverting(owner) || now - session.startTick >= MAX_REAL_TICKS
                || zzzTimeActive(level)) {
                if (level != null) {
                    stop(level);
                } else {
                    // With no level loaded there is nobody to notify, so the entry is simply
                    // dropped.
                    SESSIONS.remove(key);
                }
                continue;
            }
            // Drain one energy point per second while active.
            if (now - session.lastChargeTick >= 20) {
                session.lastChargeTick = now;
                int energy = Math.max(0, KuugaSurvival.energy(owner) - 1);
                owner.getPersistentData().putInt(KuugaSurvival.ENERGY, energy);
                KuugaSurvival.sync(owner);
                // Reaching zero ends the session right after the drain.
                if (energy == 0) {
                    stop(level);
                    KuugaSurvival.debugEnergy(owner, 0);
                }
            }
        }
    }

    @SubscribeEvent
    public void playerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Session s = SESSIONS.get(player.level().dimension());
            if (s != null && s.owner.equals(player.getUUID())) {
                stop(player.serverLevel());
            }
        }
    }

    @SubscribeEvent
    public void playerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The session belongs to the level the owner left, so it is stopped there before the new
        // dimension's state is sent.
        ServerLevel from = player.server.getLevel(event.getFrom());
        if (from != null) {
            Session s = SESSIONS.get(from.dimension());
            if (s != null && s.owner.equals(player.getUUID())) {
                stop(from);
            }
        }
        syncTo(player);
    }

    @SubscribeEvent
    public void playerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncTo(player);
        }
    }

    // A respawn can land in another dimension without a dimension change event, and the client
    // drops its state when its dimension changes.
    @SubscribeEvent
    public void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncTo(player);
        }
    }

    /**
     * Sends the on or off state for the player's current dimension, using -1 as the owner id when
     * no session exists.
     */
    private static void syncTo(ServerPlayer player) {
        Session s = SESSIONS.get(player.level().dimension());
        PacketDistributor.sendToPlayer(player,
            new KuugaTimePacket(s != null, s == null ? -1 : s.ownerId));
    }

    @SubscribeEvent
    public void serverStopped(ServerStoppedEvent event) {
        // SESSIONS is static, so clearing it keeps a later server started in the same process from
        // inheriting stale sessions.
        SESSIONS.clear();
    }
}
