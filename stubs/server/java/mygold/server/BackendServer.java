// Stand-in for the app's backend server, which is not part of the project (the app only holds the
// Retrofit interfaces *ServiceBackend in com.obbevel.mygold.service). A small working replacement
// that the launcher and the tests start on 127.0.0.1 on a free port: it keeps real state in memory,
// seeded from mygold-seed.json, and computes each answer from the request and that state.
//
// Protocol (the app's ApiClient sends this): the device parameters of DeviceInfo.buildDeviceParams
// as URL-encoded HTTP headers (uuid, id, device, channel, ...); a logged-in request carries the
// header "token"; @Body is JSON, @Query is the query string, @Field is a form body. Requests that
// need a user answer 401 without a known token.
package mygold.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class BackendServer {
    /** One endpoint: computes the answer (serialised with Gson; null means an empty object). */
    interface Route {
        Object handle(Req r) throws IOException;
    }

    /** An answer other than 200, with a JSON body the app can read (success/message). */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, String message) {
            super(message);
            this.status = status;
            this.body = Store.m("success", false, "message", message, "error", status == 401 ? "auth" : status == 404 ? "not_found" : "bad_request");
        }
    }

    /** A parsed request: decoded headers, query (plus form fields), JSON body and the user. */
    static final class Req {
        String method, path;
        final Map<String, String> headers = new HashMap<>(), params = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        Store.User user;

        String q(String name) {
            return params.get(name);
        }

        int qi(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String b(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int bi(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }

        Store.User need() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final MiniGames miniGames;

    private BackendServer(HttpServer http, Store store) throws IOException {
        this.http = http;
        this.store = store;
        this.miniGames = new MiniGames(store);
        new Routes(store).register(routes);
        routes.put("GET /api/apps/v3/meta", miniGames::meta);
        routes.put("POST /api/apps/v2/login", miniGames::login);
        routes.put("GET /api/apps/authorize", miniGames::authorize);
        routes.put("GET /api/apps/user/info", miniGames::userInfo);
        routes.put("POST /api/apps/user/group", miniGames::userGroup);
        routes.put("GET /api/apps/follow/state", miniGames::followState);
        routes.put("POST /api/apps/follow", miniGames::follow);
        routes.put("POST /api/apps/share/share_info", miniGames::shareInfo);
        routes.put("POST /minigame/upload", miniGames::upload);
        routes.put("GET /api/apps/game/payment/order", miniGames::payOrder);
        routes.put("GET /api/apps/game/payment/check", miniGames::checkOrder);
        routes.put("POST /api/apps/game/anti_addiction/timing", miniGames::healthTiming);
        routes.put("POST /api/apps/game/anti_addiction/real_name", miniGames::realName);
        routes.put("GET /api/apps/subscription/settings", miniGames::subscriptions);
        routes.put("POST /api/apps/subscription/update", miniGames::updateSubscriptions);
        routes.put("GET /api/apps/feedback/faq", miniGames::faq);
        routes.put("POST /api/apps/feedback/upload_image", miniGames::feedbackImage);
        routes.put("POST /api/apps/feedback/commit", miniGames::commitFeedback);
        routes.put("POST /api/apps/feedback/report", miniGames::report);
        routes.put("GET /api/apps/facial_verify/params", miniGames::facialParams);
        routes.put("POST /api/apps/game/cloud_storage/location", miniGames::cloudStorageByLocation);
        routes.put("GET /api/apps/reddot", miniGames::redDot);
        routes.put("POST /api/apps/reddot", miniGames::redDot);
        routes.put("GET /ttg_backend/game_resource", miniGames::gameResource);
        routes.put("GET /api/apps/basebundle/latest", miniGames::baseBundle);
        routes.put("GET /service/settings/v3", miniGames::settings);
    }

    public static BackendServer start() throws IOException {
        Store.Seed seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/mygold-seed.json")) {
            if (in == null) throw new IOException("mygold-seed.json is not on the class path");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.Seed.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BackendServer server = new BackendServer(http, new Store(seed, "http://127.0.0.1:" + http.getAddress().getPort() + "/"));
        http.createContext("/", server::serve);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public String baseUrl() { return store.base; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A test's own call: the payment host took the money of that order (unpaid until then). */
    public void payOrder(String tradeNo) {
        synchronized (store) {
            miniGames.markPaid(tradeNo);
        }
    }

    /** The SMS stand-in: the last verification code "sent" to a mobile number, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            synchronized (store) {
                r.user = store.userByToken(r.headers.get("token"));
                if (r.path.startsWith("/files/") || r.path.startsWith("/media/")) {
                    files(ex, r);
                    return;
                }
                if (r.path.startsWith("/miniapp/") && "GET".equals(r.method)) {
                    sendBytes(ex, 200, miniGames.file(r.path), "application/octet-stream");
                    return;
                }
                Route route = routes.get(r.method + " " + r.path);
                if (route == null) {
                    boolean known = routes.containsKey("GET " + r.path) || routes.containsKey("POST " + r.path);
                    throw new Fail(known ? 405 : 404, (known ? "method not allowed: " : "no such path: ") + r.path);
                }
                Object out = route.handle(r);
                send(ex, 200, out == null ? "{}" : gson.toJson(out));
            }
        } catch (Fail f) {
            send(ex, f.status, gson.toJson(f.body));
        } catch (RuntimeException e) {
            send(ex, 500, gson.toJson(Store.m("success", false, "message", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), decode(h.getValue().get(0)));
        }
        form(ex.getRequestURI().getRawQuery(), r.params);
        try (InputStream in = ex.getRequestBody()) {
            r.raw = in.readAllBytes();
        }
        String type = r.headers.getOrDefault("content-type", "");
        String text = new String(r.raw, StandardCharsets.UTF_8).trim();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(text, r.params);
        } else if (text.startsWith("{")) {
            try {
                r.body = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "bad JSON body");
            }
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /**
     * Uploads: PUT /files/NAME stores the bytes of a path handed out by an upload-path call, GET
     * serves them back. GET /media/NAME.png draws a small solid placeholder image (the seed has no
     * art); GET /media/NAME.apk answers a small package (a zip) for an install task to download;
     * other media are not held here and answer 404.
     */
    private void files(HttpExchange ex, Req r) throws IOException {
        String name = r.path.substring(r.path.indexOf('/', 1) + 1);
        if (r.path.startsWith("/files/") && "PUT".equals(r.method)) {
            if (!store.uploadOwners.containsKey(name)) throw new Fail(404, "unknown upload path");
            store.files.put(name, r.raw);
            send(ex, 200, "{}");
        } else if (r.path.startsWith("/files/") && store.files.containsKey(name)) {
            sendBytes(ex, 200, store.files.get(name), "application/octet-stream");
        } else if (r.path.startsWith("/media/") && name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            sendBytes(ex, 200, out.toByteArray(), "image/png");
        } else if (r.path.startsWith("/media/") && name.endsWith(".apk")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The zip's one entry is named AndroidManifest.xml but holds only the requested
                // name as plain text, with no compiled manifest, code or signature, so Android's
                // package installer would not accept it as an app, unlike a real APK.
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
            }
            sendBytes(ex, 200, out.toByteArray(), "application/vnd.android.package-archive");
        } else {
            throw new Fail(404, "no such file: " + name);
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        sendBytes(ex, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void sendBytes(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
