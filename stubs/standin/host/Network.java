// Stand-in host (not Minecraft/NeoForge): the connection between the integrated server and the client: who receives, and the main-thread queues.
package standin.host;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class Network {
    /** The last payload of each type the client received. */
    public static final java.util.Map<String, Object> LAST_RECEIVED = new java.util.TreeMap<>();
    private static final List<Runnable> SERVER_TASKS = new ArrayList<>(), CLIENT_TASKS = new ArrayList<>();

    /** The server-side player of this client's connection. */
    public static ServerPlayer serverPlayer() { return Host.player; }
    /** The client player that receives what is sent to the given server player. */
    public static Player clientPlayer(ServerPlayer to) { return to == Host.player ? Minecraft.getInstance().player : null; }

    public static CompletableFuture<Void> enqueue(boolean onServer, Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        (onServer ? SERVER_TASKS : CLIENT_TASKS).add(() -> { task.run(); done.complete(null); });
        return done;
    }
    /** Runs the work queued for one side's main thread, in order. */
    public static void run(boolean onServer) {
        List<Runnable> queue = onServer ? SERVER_TASKS : CLIENT_TASKS;
        while (!queue.isEmpty()) queue.remove(0).run();
    }
}
