// Part of the stand-in for outside servers: ByteDance's mini-game hosts, which the app's embedded
// mini-game runtime uses (the runtime bundle, app meta, app packages). It serves them from the
// "miniGames" part of mygold-seed.json: the runtime bundle and the JS base bundle as zips of the
// seed's files, the runtime's settings, each game's
// meta, and each game's package in the runtime's ttpkg format (little-endian ints: "TTPKG", format
// version 1, file count, per file name length, name, offset, size; then the files' bytes). A game's
// files and domains name this server as "{server}". It also stands in for the platform's API the
// runtime calls for its games: login sessions, the user's info and authorization, user groups,
// follows of a game's account and share links, kept in memory; and a test game's own upload path.
// For the runtime's feature screens it keeps game payments' orders (unpaid until a test's own call
// pays one: BackendServer.payOrder), the users' real-name verifications (an ID number must carry its
// check digit), the game health rules' play-time answers, subscribe-message switches (the seed
// game's "templates"), feedback and reports with their images, facial verification tickets, and
// answers the game centre's red dot (a game the user has not played, until dismissed) and game
// descriptions (with the game's players and whether the user played it, from the play time the
// app's server counted).
package mygold.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mygold.server.BackendServer.Fail;
import mygold.server.BackendServer.Req;

import static mygold.server.Store.m;

final class MiniGames {
    /** The seed's "miniGames" part. */
    static final class Seed {
        /** The runtime bundle; the JS base bundle (page frame and JS SDK of mini apps). */
        Runtime runtime, baseBundle;
        List<Game> games;
        /** The help items of the feedback screen. */
        List<Object> faq;
        /** The runtime's settings the platform hands out. */
        Map<String, Object> settings;
    }

    static final class Runtime {
        String version;
        Map<String, String> files;
    }

    static final class Game {
        String appId, name, icon, version;
        /** 1 for a mini app, 2 (none given) for a game. */
        int type, versionCode;
        Map<String, String> files;
        /** The domains the game may reach, by kind ("request", "socket", ...); none: any. */
        Map<String, List<String>> domains;
        /** The subscribe-message templates the user answered for good: "template_id", "title". */
        List<Map<String, String>> templates;
    }

    private final Store s;
    private final byte[] runtimeZip, baseBundleZip;
    private final Map<String, byte[]> packages = new HashMap<>();
    /** Platform sessions: session -> {app id, user id}. */
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Set<String> authorized = new HashSet<>(), followed = new HashSet<>();
    private final Map<String, String> groups = new HashMap<>();
    private int logins;
    /** Orders: trade number -> {app id, user id, amount}; the paid ones. */
    private final Map<String, String[]> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>(), verified = new HashSet<>();
    /** Subscribe-message switches by "appId/uid": "main" and each template's. */
    private final Map<String, Map<String, Boolean>> switches = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>(), reports = new ArrayList<>();
    /** The users (open_id) who dismissed the box entry's red dot. */
    private final Set<String> dotDismissed = new HashSet<>();
    private int serial;

    MiniGames(Store store) throws IOException {
        this.s = store;
        Seed seed = store.seed.miniGames;
        runtimeZip = zip(seed.runtime.files);
        baseBundleZip = zip(seed.baseBundle.files);
        for (Game g : seed.games) {
            Map<String, String> files = new TreeMap<>();
            for (Map.Entry<String, String> f : g.files.entrySet()) files.put(f.getKey(), f.getValue().replace("{server}", server()));
            packages.put(g.appId, ttpkg(files));
        }
    }

    /** GET /api/apps/v3/meta?appid=ID: the game's (or mini app's) meta as the runtime reads it. */
    Object meta(Req r) {
        Game g = game(r.q("appid"));
        String pkg = "miniapp/pkg/" + g.appId + "/" + g.version + ".ttpkg";
        return m("error", 0, "data", m("appId", g.appId, "appName", g.name, "icon", s.abs(g.icon), "type", g.type == 0 ? 2 : g.type,
                "version", g.version, "versionCode", g.versionCode, "versionType", "current",
                "md5", md5(packages.get(g.appId)), "appUrls", List.of(s.abs(pkg)), "domains", domains(g), "ttId", ""));
    }

    /** This server's address as a game's files name it: "http://127.0.0.1:PORT". */
    private String server() {
        return s.base.substring(0, s.base.length() - 1);
    }

    private Object domains(Game g) {
        if (g.domains == null) return "";
        Map<String, List<String>> out = new TreeMap<>();
        for (Map.Entry<String, List<String>> d : g.domains.entrySet()) {
            List<String> list = new ArrayList<>();
            for (String domain : d.getValue()) list.add(domain.replace("{server}", server()));
            out.put(d.getKey(), list);
        }
        return out;
    }

    /** POST /api/apps/v2/login (appid, uid): a session of the host's user in the game, and its login code. */
    Object login(Req r) {
        game(r.q("appid"));
        if (r.q("uid") == null || r.q("uid").isEmpty()) return m("error", 1, "message", "not login");
        String n = String.valueOf(++logins);
        String session = "session-" + n + "-" + r.q("appid");
        sessions.put(session, new String[]{r.q("appid"), r.q("uid")});
        return m("error", 0, "data", m("code", "code-" + n, "session", session, "anonymous_code", "anonymous-" + n));
    }

    /** The user of the session as "appId/uid"; null for an unknown session. */
    private String sessionUser(Req r) {
        String[] found = sessions.get(r.q("session"));
        return found == null || !found[0].equals(r.q("appid")) ? null : found[0] + "/" + found[1];
    }

    private static Object expired() {
        return m("error", 2, "message", "session expired");
    }

    /** GET /api/apps/authorize (appid, session): the user lets the game have the user's info. */
    Object authorize(Req r) {
        String user = sessionUser(r);
        if (user == null) return expired();
        authorized.add(user);
        return m("error", 0);
    }

    /** GET /api/apps/user/info (appid, session): the user's public info and whether the game may have it. */
    Object userInfo(Req r) {
        String user = sessionUser(r);
        if (user == null) return expired();
        Store.User u = s.users.get(user.substring(user.indexOf('/') + 1));
        if (u == null) return m("error", 3, "message", "no such user");
        return m("error", 0, "data", m("nickName", u.nickname, "avatarUrl", u.avatar == null ? "" : s.abs(u.avatar),
                "authorized", authorized.contains(user)));
    }

    /** POST /api/apps/user/group (appid, session, group_id). */
    Object userGroup(Req r) {
        String user = sessionUser(r);
        if (user == null) return expired();
        groups.put(user, r.q("group_id"));
        return m("error", 0);
    }

    /** GET /api/apps/follow/state (appid, session). */
    Object followState(Req r) {
        String user = sessionUser(r);
        return user == null ? expired() : m("error", 0, "data", m("is_followed", followed.contains(user)));
    }

    /** POST /api/apps/follow (appid, session): the user follows the game's account. */
    Object follow(Req r) {
        String user = sessionUser(r);
        if (user == null) return expired();
        followed.add(user);
        return m("error", 0);
    }

    /** POST /minigame/upload: a game's upload to its own server, answered with the size of what came. */
    Object upload(Req r) {
        return m("size", r.raw.length);
    }

    /** POST /api/apps/share/share_info (appid, channel, title, query): the share's token and its link. */
    Object shareInfo(Req r) {
        Game g = game(r.q("appid"));
        String token = Integer.toHexString((g.appId + "|" + r.q("channel") + "|" + r.q("title") + "|" + r.q("query")).hashCode());
        return m("err_no", 0, "data", m("token", token, "ug_url", s.abs("share/" + token), "schema", "ntdeeplink://microgame?app_id=" + g.appId));
    }

    /** The user of a session of the game named by that parameter ("appid" or "app_id"), as "appId/uid"; null for none. */
    private String sessionUser(Req r, String appIdParam) {
        String[] found = sessions.get(r.q("session"));
        return found == null || !found[0].equals(r.q(appIdParam)) ? null : found[0] + "/" + found[1];
    }

    /** GET /api/apps/game/payment/order (app_id, session, buy_quantity, ...): a new, unpaid order. */
    Object payOrder(Req r) {
        String user = sessionUser(r, "app_id");
        if (user == null) return m("err_no", -16000, "message", "session expired");
        int quantity = r.qi("buy_quantity", 0);
        if (quantity <= 0) return m("err_no", 1, "message", "bad buy_quantity");
        String tradeNo = "T" + (++serial);
        orders.put(tradeNo, new String[]{r.q("app_id"), user, String.valueOf(quantity)});
        return m("err_no", 0, "data", m("trade_no", tradeNo, "total_amount", quantity / 10.0, "subject", game(r.q("app_id")).name));
    }

    /** GET /api/apps/game/payment/check (app_id, trade_no, session): whether the order is paid. */
    Object checkOrder(Req r) {
        String[] order = orders.get(r.q("trade_no"));
        if (order == null || !order[0].equals(r.q("app_id"))) return m("err_no", 2, "message", "no such order");
        return paid.contains(r.q("trade_no")) ? m("err_no", 0, "message", "success") : m("err_no", 1, "message", "order not paid");
    }

    /** A test's own call: the payment host took the order's money. */
    void markPaid(String tradeNo) {
        if (!orders.containsKey(tradeNo)) throw new Fail(404, "no such order: " + tradeNo);
        paid.add(tradeNo);
    }

    /** POST /api/apps/game/anti_addiction/timing (appid, session, play_time): "verify" until the user gave a real name. */
    Object healthTiming(Req r) {
        String user = sessionUser(r, "appid");
        if (user == null) return m("error", 2, "message", "session expired");
        String uid = user.substring(user.indexOf('/') + 1);
        return m("error", 0, "data", m("action", verified.contains(uid) ? "none" : "verify"));
    }

    /** POST /api/apps/game/anti_addiction/real_name (appid, session, name, id_number). */
    Object realName(Req r) {
        String user = sessionUser(r, "appid");
        if (user == null) return m("error", 2, "message", "session expired");
        if (!validIdentity(r.q("name"), r.q("id_number"))) return m("error", 1, "message", "身份信息无效");
        verified.add(user.substring(user.indexOf('/') + 1));
        return m("error", 0);
    }

    /** A Chinese name of two or more characters and an 18-digit ID number whose last digit checks (ISO 7064 MOD 11-2). */
    private static boolean validIdentity(String name, String id) {
        // Checks only the form of the name and the ID number's check digit, so any well-formed
        // pair passes; unlike a real-name verification service, which matches the pair against
        // identity records, it never asks whether the number exists or belongs to that name.
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,}") || id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The user's subscribe-message switches for the game: the main one and each template's (all on at first). */
    private Map<String, Boolean> switches(String user, Game g) {
        return switches.computeIfAbsent(user, u -> {
            Map<String, Boolean> on = new TreeMap<>();
            on.put("main", true);
            if (g.templates != null) for (Map<String, String> t : g.templates) on.put(t.get("template_id"), true);
            return on;
        });
    }

    /** GET /api/apps/subscription/settings (appid, session). */
    Object subscriptions(Req r) {
        String user = sessionUser(r, "appid");
        if (user == null) return expired();
        Game g = game(r.q("appid"));
        Map<String, Boolean> on = switches(user, g);
        List<Object> templates = new ArrayList<>();
        if (g.templates != null) {
            for (Map<String, String> t : g.templates) {
                templates.add(m("template_id", t.get("template_id"), "title", t.get("title"), "valid", true, "switch", on.get(t.get("template_id"))));
            }
        }
        return m("error", 0, "data", m("main_switch", on.get("main"), "templates", templates));
    }

    /** POST /api/apps/subscription/update (appid, session, main_switch, templates: {"id": "accept"|"reject"}). */
    Object updateSubscriptions(Req r) {
        String user = sessionUser(r, "appid");
        if (user == null) return expired();
        Map<String, Boolean> on = switches(user, game(r.q("appid")));
        on.put("main", Boolean.parseBoolean(r.q("main_switch")));
        com.google.gson.JsonObject changed = com.google.gson.JsonParser.parseString(r.q("templates") == null ? "{}" : r.q("templates")).getAsJsonObject();
        for (String id : changed.keySet()) {
            if (!on.containsKey(id)) return m("error", 1, "message", "no such template: " + id);
            on.put(id, "accept".equals(changed.get(id).getAsString()));
        }
        return m("error", 0);
    }

    /** GET /api/apps/feedback/faq (appid, version): the help items. */
    Object faq(Req r) {
        game(r.q("appid"));
        return m("error", 0, "data", s.seed.miniGames.faq);
    }

    /** POST /api/apps/feedback/upload_image (multipart "image"): its uri, as a JSON text in "data". */
    Object feedbackImage(Req r) {
        if (r.raw == null || r.raw.length == 0) return m("message", "no image");
        String uri = "feedback/" + (++serial);
        return m("message", "success", "data", "{\"uri\":\"" + uri + "\",\"url\":\"" + s.abs(uri) + "\"}");
    }

    /** POST /api/apps/feedback/commit (appid, faq_id, content, contact, image_uris). */
    Object commitFeedback(Req r) {
        if (r.q("content") == null || r.q("content").trim().isEmpty()) return m("message", "content is empty");
        feedback.add(Map.of("appid", String.valueOf(r.q("appid")), "content", r.q("content")));
        return m("message", "success");
    }

    /** POST /api/apps/feedback/report (appid, uid, type, content, contact, image_uris): a logged-in user's report. */
    Object report(Req r) {
        if (r.q("uid") == null || r.q("uid").isEmpty()) return m("error", 2, "message", "not login");
        if (r.q("content") == null || r.q("content").isEmpty()) return m("error", 1, "message", "content is empty");
        reports.add(Map.of("appid", String.valueOf(r.q("appid")), "content", r.q("content"), "images", String.valueOf(r.q("image_uris"))));
        return m("error", 0);
    }

    /** GET /api/apps/facial_verify/params (appid, session, name, id_number): the SDK's ticket for a valid identity. */
    Object facialParams(Req r) {
        if (sessionUser(r, "appid") == null) return m("err_no", 3, "err_msg", "no permission");
        if (!validIdentity(r.q("name"), r.q("id_number"))) return m("err_no", 2, "err_msg", "user name or id card error");
        return m("err_no", 0, "data", m("type", 1, "param", m("ticket", "F" + (++serial), "scene", "minigame")));
    }

    /** POST /api/apps/game/cloud_storage/location (appid, session, key_list): nearby players' data (none kept). */
    Object cloudStorageByLocation(Req r) {
        return sessionUser(r, "appid") == null ? expired() : m("error", 0, "data", new ArrayList<>());
    }

    /** Whether the host's user (open_id: the app's uid) played the game: the app's server counted its play time. */
    private boolean played(String uid, String appId) {
        Store.User u = uid == null ? null : s.users.get(uid);
        return s.metric(u, "total.ttgames." + appId) > 0;
    }

    /**
     * GET /api/apps/reddot (open_id, mp_id): the box entry's red dot, pointing at the first game
     * (not the running one) the user has not played, until the user dismisses it (POST, open_id).
     */
    Object redDot(Req r) {
        String user = String.valueOf(r.q("open_id"));
        if ("POST".equals(r.method)) {
            dotDismissed.add(user);
            return m("error", 0);
        }
        for (Game g : s.seed.miniGames.games) {
            if (!dotDismissed.contains(user) && g.type != 1 && !g.appId.equals(r.q("mp_id")) && !played(user, g.appId)) {
                return m("error", 0, "data", m("red_dot", 1, "red_dot_infos", m("1", m("target_appId", g.appId, "slogan", "来玩" + g.name))));
            }
        }
        return m("error", 0, "data", m("red_dot", 0));
    }

    /** GET /ttg_backend/game_resource (game_ids: ["id", ...], open_id): the games' descriptions, their players and whether the user played each. */
    Object gameResource(Req r) {
        List<Object> list = new ArrayList<>();
        for (Game g : s.seed.miniGames.games) {
            if (String.valueOf(r.q("game_ids")).contains("\"" + g.appId + "\"")) {
                int players = 0;
                for (String uid : s.users.keySet()) if (played(uid, g.appId)) players++;
                list.add(m("game_id", g.appId, "recommend_text", g.name + "，一起来玩", "played_cnt", players, "is_played", played(r.q("open_id"), g.appId)));
            }
        }
        return list;
    }


    /** GET /api/apps/basebundle/latest: the latest JS base bundle's version and the address of its zip. */
    Object baseBundle(Req r) {
        String version = s.seed.miniGames.baseBundle.version;
        return m("version", version, "url", s.abs("miniapp/basebundle/" + version + ".zip"));
    }

    /** GET /service/settings/v3/ (caller_name, device_platform, ...): the runtime's settings; the context names the caller. */
    Object settings(Req r) {
        return m("message", "success", "data", m("ctx_infos", "caller_name=" + r.q("caller_name"),
                "vid_info", m(), "settings", s.seed.miniGames.settings));
    }

    /** The bytes of /miniapp/so/VERSION.zip, /miniapp/basebundle/VERSION.zip or /miniapp/pkg/ID/VERSION.ttpkg. */
    byte[] file(String path) {
        if (path.equals("/miniapp/so/" + s.seed.miniGames.runtime.version + ".zip")) return runtimeZip;
        if (path.equals("/miniapp/basebundle/" + s.seed.miniGames.baseBundle.version + ".zip")) return baseBundleZip;
        for (Game g : s.seed.miniGames.games) {
            if (path.equals("/miniapp/pkg/" + g.appId + "/" + g.version + ".ttpkg")) return packages.get(g.appId);
        }
        throw new Fail(404, "no such file: " + path);
    }

    private Game game(String appId) {
        for (Game g : s.seed.miniGames.games) if (g.appId.equals(appId)) return g;
        throw new Fail(404, "no such app: " + appId);
    }

    private static byte[] zip(Map<String, String> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> f : new TreeMap<>(files).entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static byte[] ttpkg(Map<String, String> files) {
        Map<String, byte[]> sorted = new TreeMap<>();
        int header = 5 + 8;
        for (Map.Entry<String, String> f : files.entrySet()) {
            sorted.put(f.getKey(), f.getValue().getBytes(StandardCharsets.UTF_8));
            header += 12 + f.getKey().getBytes(StandardCharsets.UTF_8).length;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("TTPKG".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 1);
        writeInt(out, sorted.size());
        int offset = header;
        for (Map.Entry<String, byte[]> f : sorted.entrySet()) {
            byte[] name = f.getKey().getBytes(StandardCharsets.UTF_8);
            writeInt(out, name.length);
            out.writeBytes(name);
            writeInt(out, offset);
            writeInt(out, f.getValue().length);
            offset += f.getValue().length;
        }
        for (byte[] data : sorted.values()) out.writeBytes(data);
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
