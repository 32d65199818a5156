// Stand-in for the outside servers the app calls (not to be had here): the config and search API
// (http://www.api.example, NewConfigService), the captive-portal check (connect.rom.miui.com,
// generate_204), the reachability check (www.google.com) and the speed-test download
// (speedtest.example/empathyst). A plain JDK HTTP server on 127.0.0.1 that answers from its data
// files: server/config/<name>[-<country>].txt (the config documents, already in the
// {code, data, message} envelope) and server/words.txt (hot words and search suggestions).
// In the data, {base} stands for this server's own http://host:port.
// Start: java -cp target/classes server.ReplacementServer [port]  (0 or none = a free port), then
// run the app with -Dapp.server=http://127.0.0.1:<port> (see AppConfig).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ReplacementServer {

    /** Click reports are appended to this file, one JSON object a line. */
    public static final File CLICK_LOG =
            new File(System.getProperty("java.io.tmpdir"), "replacement-server-clicks.txt");

    private static final long DEFAULT_SPEEDTEST_SIZE = 1 << 20;
    private static final long MAX_SPEEDTEST_SIZE = 256L << 20;

    private static final List<String> clicks = new ArrayList<>();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ReplacementServer on http://127.0.0.1:" + port
                + "  (app: -Dapp.server=http://127.0.0.1:" + port + ")");
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ReplacementServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            if (path.equals("/")) {
                send(ex, 200, "text/plain", "ok");                       // reachability
            } else if (path.equals("/generate_204")) {
                ex.sendResponseHeaders(204, -1);                          // captive-portal check
            } else if (path.equals("/empathyst")) {
                speedTest(ex, q.get("size"));
            } else if (path.startsWith("/config/")) {
                config(ex, path.substring("/config/".length()), q, base);
            } else if (path.equals("/search/hot_words")) {
                sendData(ex, "{\"hotwords\":" + words(null, base, true) + "}");
            } else if (path.equals("/search/suggest") || path.equals("/search")) {
                search(ex, path, q.get("q"), base);
            } else if (path.equals("/search/hot_word_click")) {
                click(ex, method);
            } else if (path.startsWith("/cover/")) {
                cover(ex, path.substring("/cover/".length()));
            } else {
                sendError(ex, 404, "no such path: " + path);
            }
        } finally {
            ex.close();
        }
    }

    // A config document by name, the country's own version first (e.g. service-us.txt).
    private static void config(HttpExchange ex, String name, Map<String, String> q, String base)
            throws IOException {
        if (!name.matches("[a-z_]+")) {
            sendError(ex, 404, "no such config: " + name);
            return;
        }
        if (q.get("package_name") == null) {
            sendError(ex, 400, "package_name missing");
            return;
        }
        String country = q.getOrDefault("country", "").toLowerCase(Locale.ROOT);
        String doc = country.matches("[a-z]+") ? resource("config/" + name + "-" + country + ".txt") : null;
        if (doc == null) {
            doc = resource("config/" + name + ".txt");
        }
        if (doc == null) {
            sendError(ex, 404, "no such config: " + name);
        } else {
            send(ex, 200, "application/json", doc.replace("{base}", base));
        }
    }

    // /search/suggest answers JSON (the SuggestionList shape), /search an HTML results page.
    private static void search(HttpExchange ex, String path, String query, String base)
            throws IOException {
        if (path.equals("/search/suggest")) {
            sendData(ex, "{\"suggestions\":" + words(query, base, false) + "}");
            return;
        }
        StringBuilder html = new StringBuilder("<html><body><h1>" + esc(query) + "</h1><ul>");
        for (String[] w : readWords()) {
            if (matches(w, query)) {
                html.append("<li><a href=\"").append(searchUrl(base, w[1])).append("\">")
                        .append(esc(w[0])).append("</a></li>");
            }
        }
        send(ex, 200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString());
    }

    // The word list as hot words, or the words matching query as suggestions, as a JSON array.
    private static String words(String query, String base, boolean hotWords) throws IOException {
        StringBuilder json = new StringBuilder("[");
        int id = 0;
        for (String[] w : readWords()) {
            id++;
            if (!hotWords && !matches(w, query)) {
                continue;
            }
            if (json.length() > 1) {
                json.append(',');
            }
            if (hotWords) {
                json.append("{\"id\":\"").append(id).append("\",\"title\":").append(str(w[0]))
                        .append(",\"keyword\":").append(str(w[1]))
                        .append(",\"cover_image_url\":").append(str(base + "/cover/" + id)).append('}');
            } else {
                json.append("{\"title\":").append(str(w[0])).append(",\"url\":")
                        .append(str(searchUrl(base, w[1]))).append(",\"isHotWord\":true}");
            }
        }
        return json.append(']').toString();
    }

    private static boolean matches(String[] word, String query) {
        String s = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        return !s.isEmpty() && (word[0].toLowerCase(Locale.ROOT).contains(s)
                || word[1].toLowerCase(Locale.ROOT).contains(s));
    }

    private static String searchUrl(String base, String keyword) {
        return base + "/search?q=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8);
    }

    // words.txt: "title|keyword" a line; blank lines and lines starting with # are skipped.
    private static List<String[]> readWords() throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String line : resource("words.txt").split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] parts = line.split("\\|", 2);
                list.add(new String[] {parts[0].trim(), parts.length > 1 ? parts[1].trim() : parts[0].trim()});
            }
        }
        return list;
    }

    // POST records a hot-word click (form fields); GET lists the clicks recorded since start.
    private static void click(HttpExchange ex, String method) throws IOException {
        if (method.equals("GET")) {
            synchronized (clicks) {
                sendData(ex, "{\"clicks\":[" + String.join(",", clicks) + "]}");
            }
            return;
        }
        if (!method.equals("POST")) {
            sendError(ex, 405, "GET or POST");
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(body);
        if (form.get("title") == null) {
            sendError(ex, 400, "title missing");
            return;
        }
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> e : form.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append(str(e.getKey())).append(':').append(str(e.getValue()));
        }
        String record = json.append('}').toString();
        int count;
        synchronized (clicks) {
            clicks.add(record);
            count = clicks.size();
            try (Writer w = new FileWriter(CLICK_LOG, StandardCharsets.UTF_8, true)) {
                w.write(record + "\n");
            }
        }
        sendData(ex, "{\"recorded\":" + count + "}");
    }

    // Streams size bytes (default 1 MiB) with a known Content-Length.
    private static void speedTest(HttpExchange ex, String sizeParam) throws IOException {
        long size;
        try {
            size = sizeParam == null ? DEFAULT_SPEEDTEST_SIZE : Long.parseLong(sizeParam);
        } catch (NumberFormatException e) {
            size = -1;
        }
        if (size < 0 || size > MAX_SPEEDTEST_SIZE) {
            sendError(ex, 400, "size must be 0.." + MAX_SPEEDTEST_SIZE);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        byte[] chunk = new byte[8192];
        for (int i = 0; i < chunk.length; i++) {
            chunk[i] = (byte) i;
        }
        try (OutputStream out = ex.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        }
    }

    // A hot word's cover: a 96x96 PNG in a colour drawn from the word, so each word has its own.
    private static void cover(HttpExchange ex, String id) throws IOException {
        List<String[]> words = readWords();
        int n = id.matches("\\d{1,6}") ? Integer.parseInt(id) : 0;
        if (n < 1 || n > words.size()) {
            sendError(ex, 404, "no such cover: " + id);
            return;
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((words.get(n - 1)[0].hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream(name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void sendData(HttpExchange ex, String dataJson) throws IOException {
        send(ex, 200, "application/json", "{\"code\":200,\"data\":" + dataJson + ",\"message\":\"ok\"}");
    }

    private static void sendError(HttpExchange ex, int status, String message) throws IOException {
        send(ex, status, "application/json", "{\"code\":" + status + ",\"message\":" + str(message) + "}");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
