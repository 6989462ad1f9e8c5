// Stand-in for Minecraft 1.21.1 client (not the real game): the player of this client.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level) { super(level); }
}
