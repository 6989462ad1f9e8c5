// Stand-in for Minecraft 1.21.1 (not the real game): a server dimension: ticks time and entities, sends particles and sounds to the players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import standin.host.Out;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final StructureManager structureManager = new StructureManager();
    private final List<Raid> raids = new ArrayList<>();
    private int lastRaidId;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); this.server = server; }

    @Override public MinecraftServer getServer() { return server; }
    public StructureManager structureManager() { return structureManager; }
    @Override public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) players.add(p);
        return players;
    }

    /** One level tick: game time advances and every entity, players included, ticks. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        // Raids, weather, chunks and block entities do not tick here, unlike Minecraft.
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) tickNonPassenger(e);
        entities.removeIf(Entity::isRemoved);
    }
    public void tickNonPassenger(Entity entity) { entity.tickCount++; entity.tick(); }

    public Raid addRaid(BlockPos center) { Raid raid = new Raid(++lastRaidId, center); raids.add(0, raid); return raid; }
    /** The newest raid within 96 blocks. */
    public Raid getRaidAt(BlockPos pos) {
        // Returns the first match, the newest since addRaid inserts at the front; Minecraft picks
        // the nearest active raid.
        for (Raid raid : raids) {
            BlockPos c = raid.getCenter();
            double dx = c.getX() - pos.getX(), dy = c.getY() - pos.getY(), dz = c.getZ() - pos.getZ();
            if (dx * dx + dy * dy + dz * dz < 96 * 96) return raid;
        }
        return null;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Out.particles(particle.toString(), count);
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null && mc.level.dimension().equals(dimension()))
            for (int i = 0; i < Math.max(1, count); i++) mc.level.addParticle(particle, x, y, z, dx, dy, dz);
        // Returns the requested count; Minecraft returns how many players the particles were sent
        // to.
        return count;
    }
    @Override public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Out.println("[sound] " + sound + " at " + pos);
    }
    public void destroyBlockProgress(int id, BlockPos pos, int progress) {
        Out.println("[crack] " + pos + (progress < 0 ? " cleared" : " stage " + progress));
    }
}
