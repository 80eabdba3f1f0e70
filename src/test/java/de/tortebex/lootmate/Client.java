package de.tortebex.lootmate;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in client as the README does, through the Fabric launcher in a JVM of its own,
 * feeds it the lines and returns what it printed: all of standard output, then all of standard error,
 * so that a stack trace printed by the Worker's thread never lands between lines the client printed in
 * order. The forbidden-server list is fetched from a closed port on this machine.
 */
public final class Client {
    /**
     * Each call starts a fresh JVM on gameDir. "quit" is appended so the client ends after the
     * last line.
     */
    public static String run(Path gameDir, String... lines) throws Exception {
        Path err = Files.createTempFile("client", ".err");
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dlootmate.forbiddenServersUrl=http://127.0.0.1:1/",
                "net.fabricmc.loader.impl.launch.FabricLauncher", "--gameDir", gameDir.toString())
                .redirectError(err.toFile()).start();
        process.getOutputStream().write((String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        // Closing stdin lets the client see the end of its input.
        process.getOutputStream().close();
        // Standard output is read to its end before waiting, so a full pipe cannot stall the
        // child. Standard error goes to a file for the same reason.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The 60-second bound only starts once stdout has closed. A client still alive then is
        // killed.
        if (!process.waitFor(60, TimeUnit.SECONDS)) process.destroyForcibly().waitFor();
        out += Files.readString(err);
        Files.delete(err);
        return out;
    }

    /** The part of the output that the n-th frame (from 1) printed. */
    public static String frame(String out, int n) {
        // Piece n follows the n-th line reading exactly "frame"; piece 0 is what came before. It
        // ends at the first line that starts with neither two spaces nor a " level", " hotbar", "
        // overlay" or " screen" header. Asking for more frames than were printed throws.
        return out.split("(?m)^frame\n")[n].split("\n(?!  | (level|hotbar|overlay|screen))")[0] + "\n";
    }
}
