// Stand-in for Minecraft 1.21.1 client (not the real game): the client: its player, level, screen, options, input and particles.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Options options = new Options();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final MouseHandler mouseHandler = new MouseHandler();
    private final ResourceManager resourceManager = new ResourceManager();
    private final DeltaTracker timer = new DeltaTracker();
    public final Font font = new Font();
    private EntityRenderDispatcher entityRenderDispatcher;

    public static Minecraft getInstance() { return INSTANCE; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public DeltaTracker getTimer() { return timer; }
    public EntityRenderDispatcher getEntityRenderDispatcher() {
        // Built on first use in this stub, whereas Minecraft creates its dispatcher while the
        // client starts.
        if (entityRenderDispatcher == null) entityRenderDispatcher = new EntityRenderDispatcher();
        return entityRenderDispatcher;
    }
}
