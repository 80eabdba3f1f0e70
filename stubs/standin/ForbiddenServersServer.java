/*
 * Stand-in for the mod maker's forbidden-servers list (its server can't be had here): a small
 * HTTP server on this machine that answers every GET with {"servers": [...]}, the names it was
 * started with. Usage: ForbiddenServersServer <port> <name>...
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class ForbiddenServersServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Arrays.asList(args).subList(1, args.length));
        System.out.println("Serving " + Arrays.asList(args).subList(1, args.length) + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Serves the names on the loopback address at the port (0: any free port). */
    public static HttpServer start(int port, List<String> names) throws IOException {
        JsonArray servers = new JsonArray();
        names.forEach(servers::add);
        JsonObject json = new JsonObject();
        json.add("servers", servers);
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
