/*
 * Stand-in for Minecraft's client: the player, the world, the screens, the camera and the tasks run on the main thread (the game is not rebuilt).
 */
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public volatile Player player;
    public volatile ClientLevel level;
    public final Gui gui = new Gui();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Font font = new Font();
    private volatile ServerData currentServer;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Queues the task for the main thread, which runs it in runTasks. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Host side: runs the queued tasks on the calling (main) thread. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }

    /** Host side: joins a server by its address, or back to single player with null. */
    public void setCurrentServer(ServerData server) {
        currentServer = server;
    }
}
