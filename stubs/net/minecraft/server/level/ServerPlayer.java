// Stand-in for Minecraft 1.21.1 (not the real game): the player on the server: permission level, advancements, messages shown to the player.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;
import standin.host.Out;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final PlayerAdvancements advancements;
    /**
     * Set by hand here and 0 at first; Minecraft derives it from the server's operator list.
     */
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, PlayerAdvancements advancements) {
        super(level);
        this.server = server;
        this.advancements = advancements;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public PlayerAdvancements getAdvancements() { return advancements; }
    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public boolean hasPermissions(int level) { return permissionLevel >= level; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, server, permissionLevel); }

    @Override public void displayClientMessage(Component message, boolean actionBar) {
        Out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
