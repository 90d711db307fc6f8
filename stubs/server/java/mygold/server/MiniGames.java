// Part of the stand-in for outside servers: ByteDance's mini-game hosts, which the app's embedded
// mini-game runtime uses (the runtime bundle, app meta, app packages). It serves them from the
// "miniGames" part of mygold-seed.json: the runtime bundle and the JS base bundle as zips of the
// seed's files, the runtime's settings, each game's
// meta, and each game's package in the runtime's ttpkg format (little-endian ints: "TTPKG", format
// version 1, file count, per file name length, name, offset, size; then the files' bytes). A game's
// files and domains name this server as "{server}". It also stands in for the platform's API the
// runtime calls for its games: login sessions, the user's info and authorization, user groups,
// follows of a game's account and share links, kept in memory; and a test game's own upload path.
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
    }

    private final Store s;
    private final byte[] runtimeZip, baseBundleZip;
    private final Map<String, byte[]> packages = new HashMap<>();
    /** Platform sessions: session -> {app id, user id}. */
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Set<String> authorized = new HashSet<>(), followed = new HashSet<>();
    private final Map<String, String> groups = new HashMap<>();
    private int logins;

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
