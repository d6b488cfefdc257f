// Stand-in for the app-management config server: per-app JSON and icon files on loopback.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {
    private final File dataDir;
    private final HttpServer server;

    public ConfigServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Ads/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        File file;
        String type;
        if (path.equals("/Ads/Services/app_services.php")) {
            String id = query != null && query.startsWith("app_id=") ? query.substring(7) : "";
            file = new File(dataDir, id + ".json");
            type = "application/json";
        } else {
            file = new File(dataDir, "icons/" + path.substring(5));
            type = "image/png";
        }
        send(ex, file.isFile() ? 200 : 404, type, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
