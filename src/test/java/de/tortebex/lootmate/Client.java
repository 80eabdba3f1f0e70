package de.tortebex.lootmate;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in client as the README does, through the Fabric launcher in a JVM of its own,
 * feeds it the lines and returns what it printed (standard output and error). The forbidden-server
 * list is fetched from a closed port on this machine.
 */
public final class Client {
    public static String run(Path gameDir, String... lines) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dlootmate.forbiddenServersUrl=http://127.0.0.1:1/",
                "net.fabricmc.loader.impl.launch.FabricLauncher", "--gameDir", gameDir.toString())
                .redirectErrorStream(true).start();
        process.getOutputStream().write((String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS)) process.destroyForcibly();
        return out;
    }

    /** The part of the output that the n-th frame (from 1) printed. */
    public static String frame(String out, int n) {
        return out.split("\nframe\n")[n].split("\n(?!  | (level|hotbar|overlay|screen))")[0] + "\n";
    }
}
