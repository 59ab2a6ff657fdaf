// Stand-in for the app's two remote services (host side, for tests and the start): one small HTTP server on
// 127.0.0.1 answering the ad-config POST (settings from data/adconfig.json) and the template API (categories,
// paged template lists, counts, files) from data/catalogue.json; answers are computed from request and data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Endpoints (paths relative to baseUrl()):
 * POST adconfig[/anything]?query  -> the settings JSON; the query (package, signature, launch count) is recorded.
 * POST api/categories   key -> {"status","message","data":[{id,name,icon}]}; icon is a path under the base URL
 * POST api/videos       key, sort (1 random, 2 hot, 3 new, 4 old), category_id (0 = all), page (10 a page), search
 *                       -> {"status","message","count":total matching,"data":[Video]}; none matching: "No data found"
 * A key not in the catalogue's "keys" answers status false, "Invalid key", and no data.
 * POST api/count/play|download|view   video_id, package -> counted per video id (countOf)
 * GET  files/name       generated media (MediaFiles)
 * Data folder: setting standin.data.dir (default stubs/host/data); generated files: standin.files.dir
 * (default a folder in java.io.tmpdir named after a hash of the data, so changed data regenerates).
 */
public class StandInServer {
    public static final int PAGE_SIZE = 10;

    public final HttpServer http;
    public final ExecutorService executor;
    public final JsonObject adConfig, catalogue;
    public final MediaFiles files;
    public final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    // Every request received, oldest first: {path, query, form fields}.
    public final List<Object[]> requests = Collections.synchronizedList(new ArrayList<>());

    public StandInServer(int port, File dataDir, File filesDir) throws IOException, InterruptedException {
        adConfig = new JsonParser().parse(Files.readString(new File(dataDir, "adconfig.json").toPath())).getAsJsonObject();
        catalogue = new JsonParser().parse(Files.readString(new File(dataDir, "catalogue.json").toPath())).getAsJsonObject();
        files = new MediaFiles(filesDir);
        files.generate(catalogue, adConfig);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    // port 0 = any free port. Generates the served media first when it is missing (needs ffmpeg).
    public static StandInServer start(int port) {
        try {
            File dataDir = new File(System.getProperty("standin.data.dir", "stubs/host/data"));
            String filesDir = System.getProperty("standin.files.dir");
            File dir = filesDir != null ? new File(filesDir) : new File(System.getProperty("java.io.tmpdir"), "standin-files-" + dataHash(dataDir));
            return new StandInServer(port, dataDir, dir);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // A value for the setting ads.config.url.
    public String adConfigUrl() {
        return baseUrl() + "adconfig";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // kind: play, download or view.
    public int countOf(String kind, int videoId) {
        AtomicInteger n = counts.get(kind + ":" + videoId);
        return n == null ? 0 : n.get();
    }

    // Query string of the last request whose path starts with path ("adconfig", "/api/videos"...), or null.
    public String lastQuery(String path) {
        Object[] request = last(path);
        return request == null ? null : (String) request[1];
    }

    // Form fields of the last such request, or null.
    @SuppressWarnings("unchecked")
    public Map<String, String> lastForm(String path) {
        Object[] request = last(path);
        return request == null ? null : (Map<String, String>) request[2];
    }

    Object[] last(String path) {
        String prefix = path.startsWith("/") ? path : "/" + path;
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (((String) requests.get(i)[0]).startsWith(prefix)) return requests.get(i);
            }
        }
        return null;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = parseForm(type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? new String(body, StandardCharsets.UTF_8) : "");
            requests.add(new Object[]{path, query, form});
            // Links in answers point back at the address the client used.
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host + "/" : baseUrl();
            boolean post = ex.getRequestMethod().equals("POST");
            if (path.startsWith("/files/") && !post) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (!post) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/adconfig") || path.startsWith("/adconfig/")) {
                json(ex, settings(base));
            } else if (path.equals("/api/categories")) {
                json(ex, categories(form));
            } else if (path.equals("/api/videos")) {
                json(ex, videos(base, form));
            } else if (path.startsWith("/api/count/")) {
                json(ex, count(path.substring("/api/count/".length()), form));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // The settings from the data file, MORE_APP logos made absolute.
    JsonObject settings(String base) {
        JsonObject answer = adConfig.deepCopy();
        if (answer.has("MORE_APP")) {
            for (JsonElement app : answer.getAsJsonArray("MORE_APP")) {
                JsonObject entry = app.getAsJsonObject();
                entry.addProperty("app_logo", fileUrl(base, entry.get("app_logo").getAsString()));
            }
        }
        return answer;
    }

    JsonObject categories(Map<String, String> form) {
        if (!keyKnown(form)) return failure("Invalid key");
        JsonArray data = new JsonArray();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject in = c.getAsJsonObject(), out = new JsonObject();
            out.addProperty("id", in.get("id").getAsInt());
            out.addProperty("name", in.get("name").getAsString());
            // Relative: the app puts its own base URL in front
            out.addProperty("icon", "files/" + in.get("icon").getAsString());
            data.add(out);
        }
        JsonObject answer = success();
        answer.add("data", data);
        return answer;
    }

    // Filter by category and title, order by sort, cut out the page.
    JsonObject videos(String base, Map<String, String> form) {
        if (!keyKnown(form)) return failure("Invalid key");
        String category = form.getOrDefault("category_id", "0").trim();
        String search = form.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            boolean inCategory = category.isEmpty() || category.equals("0") || category.equals(t.get("category_id").getAsString());
            if (inCategory && t.get("title").getAsString().toLowerCase(Locale.ROOT).contains(search)) matching.add(t);
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(t -> t.get("id").getAsInt());
        switch (form.getOrDefault("sort", "").trim()) {
            case "1":
                // Seeded by the query (not the page), so the pages of one query don't repeat a template.
                Collections.shuffle(matching, new Random((category + "|" + search).hashCode()));
                break;
            case "2":
                matching.sort(Comparator.comparingInt((JsonObject t) -> -views(t)).thenComparing(byId));
                break;
            case "3":
                matching.sort(Comparator.comparing((JsonObject t) -> t.get("created").getAsString()).reversed().thenComparing(byId));
                break;
            case "4":
                matching.sort(Comparator.comparing((JsonObject t) -> t.get("created").getAsString()).thenComparing(byId));
                break;
            default:
                matching.sort(byId);
        }
        int page = Math.max(1, parseInt(form.get("page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            data.add(video(base, matching.get(i)));
        }
        JsonObject answer = matching.isEmpty() ? failure("No data found") : success();
        answer.addProperty("count", matching.size());
        answer.add("data", data);
        return answer;
    }

    JsonObject video(String base, JsonObject t) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"id", "width", "height", "no_of_image", "crop_width", "crop_height", "duration"}) {
            v.addProperty(key, t.get(key).getAsInt());
        }
        v.addProperty("title", t.get("title").getAsString());
        v.addProperty("newthumbnail", fileUrl(base, t.get("thumbnail").getAsString()));
        v.addProperty("new_video", fileUrl(base, t.get("preview").getAsString()));
        v.addProperty("new_assets", fileUrl(base, t.get("zip").getAsString()));
        // The app checks the downloaded zip against this byte size.
        File zip = files.file(t.get("zip").getAsString());
        v.addProperty("assets_size", zip == null ? 0 : zip.length());
        v.addProperty("views", views(t));
        v.addProperty("created", t.get("created").getAsString());
        return v;
    }

    // Views in the data plus the view posts received.
    int views(JsonObject t) {
        return t.get("views").getAsInt() + countOf("view", t.get("id").getAsInt());
    }

    JsonObject count(String kind, Map<String, String> form) {
        int id = parseInt(form.get("video_id"), -1);
        boolean known = false;
        for (JsonElement e : catalogue.getAsJsonArray("templates")) known |= e.getAsJsonObject().get("id").getAsInt() == id;
        if (!(kind.equals("play") || kind.equals("download") || kind.equals("view")) || !known) {
            return failure("Unknown video or count");
        }
        counts.computeIfAbsent(kind + ":" + id, k -> new AtomicInteger()).incrementAndGet();
        return success();
    }

    void serveFile(HttpExchange ex, String name) throws IOException {
        File f = files.file(name);
        if (f == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".zip") ? "application/zip" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    static String fileUrl(String base, String name) {
        return name.startsWith("http") ? name : base + "files/" + name;
    }

    // The app sends its key with every list request; the catalogue names the keys it serves.
    boolean keyKnown(Map<String, String> form) {
        return catalogue.getAsJsonArray("keys").contains(new JsonPrimitive(form.getOrDefault("key", "")));
    }

    static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", "Success");
        return answer;
    }

    static void json(HttpExchange ex, JsonObject answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // Names the cache folder after the data and the generator, so a change makes fresh files.
    static String dataHash(File dataDir) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        for (String name : new String[]{"adconfig.json", "catalogue.json"}) sha.update(Files.readAllBytes(new File(dataDir, name).toPath()));
        sha.update((byte) MediaFiles.VERSION);
        byte[] digest = sha.digest();
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 5; i++) hex.append(String.format("%02x", digest[i]));
        return hex.toString();
    }

    // Runs it alone: java -cp <classes>:gson.jar server.StandInServer [port]
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.baseUrl() + " (files in " + server.files.dir + ")");
        System.out.println("-Dads.config.url=" + server.adConfigUrl() + " -Dapi.base.url=" + server.baseUrl());
        Thread.currentThread().join();
    }
}
