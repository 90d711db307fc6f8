// Part of the stand-in for outside servers: ByteDance's mini-game hosts, which the app's embedded
// mini-game runtime uses (the runtime bundle, app meta, app packages). It serves them from the
// "miniGames" part of mygold-seed.json: the runtime bundle as a zip of the seed's files, each game's
// meta, and each game's package in the runtime's ttpkg format (little-endian ints: "TTPKG", format
// version 1, file count, per file name length, name, offset, size; then the files' bytes).
package mygold.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mygold.server.BackendServer.Fail;
import mygold.server.BackendServer.Req;

import static mygold.server.Store.m;

final class MiniGames {
    /** The seed's "miniGames" part. */
    static final class Seed {
        Runtime runtime;
        List<Game> games;
    }

    static final class Runtime {
        String version;
        Map<String, String> files;
    }

    static final class Game {
        String appId, name, icon, version;
        int versionCode;
        Map<String, String> files;
    }

    private final Store s;
    private final byte[] runtimeZip;
    private final Map<String, byte[]> packages = new HashMap<>();

    MiniGames(Store store) throws IOException {
        this.s = store;
        Seed seed = store.seed.miniGames;
        runtimeZip = zip(seed.runtime.files);
        for (Game g : seed.games) packages.put(g.appId, ttpkg(g.files));
    }

    /** GET /api/apps/v3/meta?appid=ID: the game's meta as the runtime reads it. */
    Object meta(Req r) {
        Game g = game(r.q("appid"));
        String pkg = "miniapp/pkg/" + g.appId + "/" + g.version + ".ttpkg";
        return m("error", 0, "data", m("appId", g.appId, "appName", g.name, "icon", s.abs(g.icon), "type", 2,
                "version", g.version, "versionCode", g.versionCode, "versionType", "current",
                "md5", md5(packages.get(g.appId)), "appUrls", List.of(s.abs(pkg)), "domains", "", "ttId", ""));
    }

    /** The bytes of /miniapp/so/VERSION.zip or /miniapp/pkg/ID/VERSION.ttpkg. */
    byte[] file(String path) {
        if (path.equals("/miniapp/so/" + s.seed.miniGames.runtime.version + ".zip")) return runtimeZip;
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
