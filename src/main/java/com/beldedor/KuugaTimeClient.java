/*
 * Keeps client-side state sent by the server that marks one entity as owner, tied to the dimension
 * the client was in when the state arrived. accept stores that state, isActive and isOwner check
 * it against a given level, and the tick handler counts client ticks, drops the state once the
 * world, player or dimension is gone or changed, and otherwise hands the owner entity and tick
 * count to KuugaDragonAfterimages. The afterimages are cleared whenever accept runs or the state
 * is reset.
 */
package com.beldedor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = BeldeDor.MODID, value = Dist.CLIENT)
public final class KuugaTimeClient {
    private static boolean active;
    /**
     * -1 marks "no owner" and is restored on every reset.
     */
    private static int ownerId = -1;
    private static ResourceKey<Level> dimension;
    private static long clientTick;

    public static void accept(KuugaTimePacket payload) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        // A missing level forces inactive, so the dimension below is never read from null.
        active = payload.active() && level != null;
        ownerId = active ? payload.ownerId() : -1;
        dimension = active ? level.dimension() : null;
        KuugaDragonAfterimages.clear();
    }

    public static boolean isActive(Level level) {
        // State received in one dimension does not apply to a level of another.
        return active && dimension != null && dimension.equals(level.dimension());
    }

    public static boolean isOwner(Level level, Entity entity) {
        return isActive(level) && entity.getId() == ownerId;
    }

    public static long clientTick() {
        return clientTick;
    }

    public static void tickOwner(ClientLevel level) {
        // getEntity may return null, for example when the owner is not loaded on this client.
        Entity owner = level.getEntity(ownerId);
        if (owner != null && !owner.isRemoved()) level.tickNonPassenger(owner);
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        clientTick++;
        Minecraft minecraft = Minecraft.getInstance();
        // Reset when the client has left the world or moved to another dimension while active.
        if (minecraft.level == null || minecraft.player == null || (active && !minecraft.level.dimension().equals(dimension))) {
            active = false;
            ownerId = -1;
            dimension = null;
            KuugaDragonAfterimages.clear();
            return;
        }
        if (!active) return;
        // The looked-up owner can be null here and is passed on as is.
        KuugaDragonAfterimages.sample(minecraft.level, minecraft.level.getEntity(ownerId), clientTick);
    }
}
