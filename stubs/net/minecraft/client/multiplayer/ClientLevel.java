// Stand-in for Minecraft 1.21.1 client (not the real game): the client's copy of the dimension the player is in.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    @Override public List<AbstractClientPlayer> players() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof AbstractClientPlayer p) players.add(p);
        return players;
    }
    public void setGameTime(long time) { gameTime = time; }

    /** The client's entity tick: every entity in the level ticks once. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) tickNonPassenger(e);
        entities.removeIf(Entity::isRemoved);
    }
    public void tickNonPassenger(Entity entity) { entity.tickCount++; entity.tick(); }

    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
    }
}
