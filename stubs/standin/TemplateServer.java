// Stand-in for the video-template server: template lists, thumbnails, previews and template zips on loopback.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TemplateServer {
    private static final int PAGE_SIZE = 10;
    private final File dataDir;
    private final HttpServer server;

    public TemplateServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/getCategoryVideo")) {
            ConfigServer.send(ex, 200, "application/json", list(query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && path.endsWith(".zip")) {
            File dir = new File(dataDir, path.substring(7, path.length() - 4));
            ConfigServer.send(ex, dir.isDirectory() ? 200 : 404, "application/zip", dir.isDirectory() ? zip(dir) : new byte[0]);
        } else if (path.startsWith("/files/")) {
            String name = path.substring(7);
            File file = name.endsWith(".mp4") ? new File(dataDir, name.substring(0, name.length() - 4) + "/output.mp4") : new File(dataDir, name);
            ConfigServer.send(ex, file.isFile() ? 200 : 404, name.endsWith(".mp4") ? "video/mp4" : "image/png",
                    file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        } else {
            ConfigServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    // templates.tsv rows: title, folder name, categories (comma separated), date (yyyy-mm-dd), views.
    private String list(Map<String, String> q) throws IOException {
        String category = q.getOrDefault("category", "0");
        String sort = q.getOrDefault("sort", "0");
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dataDir, "templates.tsv").toPath())) {
            String[] row = line.split("\t");
            if (row.length == 5 && (category.equals("0") || Arrays.asList(row[2].split(",")).contains(category))) rows.add(row);
        }
        if (sort.equals("oldest")) rows.sort(Comparator.comparing(r -> r[3]));
        else if (sort.equals("newest")) rows.sort(Comparator.comparing((String[] r) -> r[3]).reversed());
        else if (sort.equals("popular")) rows.sort(Comparator.comparing((String[] r) -> Integer.parseInt(r[4])).reversed());
        else if (sort.equals("random")) Collections.shuffle(rows);
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        StringBuilder sb = new StringBuilder("{\"status\":true,\"data\":{\"templates\":[");
        int from = (page - 1) * PAGE_SIZE;
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, rows.size()); i++) {
            String files = baseUrl() + "files/" + rows.get(i)[1];
            if (i > from) sb.append(',');
            sb.append("{\"title\":\"").append(rows.get(i)[0].replace("\\", "\\\\").replace("\"", "\\\""))
                    .append("\",\"thumb_url\":\"").append(files).append(".png\",\"video_url\":\"").append(files)
                    .append(".mp4\",\"zip_url\":\"").append(files).append(".zip\"}");
        }
        return sb.append("],\"page_size\":\"").append(PAGE_SIZE).append("\"}}").toString();
    }

    // The zip holds the folder itself: <name>/python.json, <name>/output.mp4, <name>/<images>.
    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(dir.getName() + "/"));
            File[] files = dir.listFiles();
            Arrays.sort(files);
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(dir.getName() + "/" + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
            }
        }
        return bytes.toByteArray();
    }
}
