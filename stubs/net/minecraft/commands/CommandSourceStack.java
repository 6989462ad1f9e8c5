// Stand-in for Minecraft 1.21.1 (not the real game): who runs a command, with the feedback it gets.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import standin.host.Out;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, MinecraftServer server, int permissionLevel) {
        this.player = player; this.server = server; this.permissionLevel = permissionLevel;
    }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public ServerPlayer getPlayer() { return player; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here", new com.mojang.brigadier.StringReader(""));
        return player;
    }
    public MinecraftServer getServer() { return server; }
    /**
     * Unlike vanilla, the broadcast flag is ignored and the text is printed to the host output,
     * not sent to the source.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { Out.println("[command] " + message.get().getString()); }
    public void sendFailure(Component message) { Out.println("[command failed] " + message.getString()); }
}
