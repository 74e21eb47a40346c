package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the outside servers the app calls: the ad server, the publish server and the
 * configuration host. It serves the files of one folder by request path, plain or proxy-form
 * ("GET http://host/path"), so a JVM whose http.proxyHost/http.proxyPort point here reaches it
 * under the real host names; a missing file is a 404.
 * Alone: java stubs/server/StubServer.java [folder] [port]  (defaults: stubs/data 8080)
 */
public final class StubServer {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final File root;

    public StubServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        File file = new File(root, path);
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") ? "application/json" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "stubs/data");
        StubServer stub = new StubServer(root, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("stand-in server on 127.0.0.1:" + stub.port() + ", serving " + root);
    }
}
