// Stand-in for NeoForge 21.1 (not the real one): a server tick, before and after.
package net.neoforged.neoforge.event.tick;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
    private final MinecraftServer server;
    private final BooleanSupplier hasTime;
    protected ServerTickEvent(MinecraftServer server, BooleanSupplier hasTime) { this.server = server; this.hasTime = hasTime; }
    public MinecraftServer getServer() { return server; }
    public boolean hasTime() { return hasTime.getAsBoolean(); }
    public static class Pre extends ServerTickEvent { public Pre(MinecraftServer s, BooleanSupplier h) { super(s, h); } }
    public static class Post extends ServerTickEvent { public Post(MinecraftServer s, BooleanSupplier h) { super(s, h); } }
}
