/*
 * Checks that a Worker run turns the mod off when the current server matches the fetched forbidden
 * list and back on for another server. It does this with a local HTTP server, the system property
 * that points the Worker at it, and standard output captured to read the chat message.
 */
package de.tortebex.lootmate.client.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import de.tortebex.lootmate.client.runnables.Worker;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

import standin.ForbiddenServersServer;

class ForbiddenServersTest {
    @Test
    void aListedServerTurnsTheModOffOnceAndAnotherOnAgain() throws Exception {
        // Port 0 lets the system pick a free port; the URL below reads it back.
        HttpServer server = ForbiddenServersServer.start(0, List.of("BadServer"));
        System.setProperty("lootmate.forbiddenServersUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Minecraft minecraft = new Minecraft();
        minecraft.level = new ClientLevel();
        minecraft.player = new Player(minecraft.level, 0, 64, 0);
        minecraft.setCurrentServer(new ServerData("play.badserver.net"));
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(chat, true));
        try {
            new Worker().run();
            // Resetting lastChecked makes the second run fetch again. The single chat line
            // asserted later shows the message is sent only once.
            LootMateClient.lastChecked = 0;
            new Worker().run();
            // The chat message is printed only when queued main-thread tasks run here.
            minecraft.runTasks();
        } finally {
            System.setOut(out);
            // Stopping the server and restoring output in finally keeps a failed run from leaking
            // into later tests.
            server.stop(0);
        }

        // "BadServer" is stored lower-case and matched inside the address "play.badserver.net".
        assertEquals(List.of("badserver"), LootMateClient.forbiddenServers);
        assertTrue(LootMateClient.forceDisable);
        assertEquals("[chat] LootMate is not allowed on this Server and has been disabled.\n", chat.toString());

        minecraft.setCurrentServer(new ServerData("friendly.example.org"));
        LootMateClient.lastChecked = 0;
        new Worker().run();
        assertFalse(LootMateClient.forceDisable);
    }
}
