/*
 * Serves the current app's package files from one of three places, chosen per read: the installed
 * package file once install has run, the bytes already received for a finished file, or the
 * StreamCache stream of a file still arriving. Every static method reads the one volatile current
 * LoadTask, and startLoad replaces it. The downloader drives a LoadTask through StreamListener:
 * onStreamOpen registers a file and its buffer, onData appends chunks, onStreamClose marks it
 * complete, and onMessage installs the finished package, after which the received buffers are
 * dropped.
 */
package com.tt.miniapp.streamloader;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.bdp.DownloadResult;
import com.bytedance.bdp.DownloadedFile;
import com.bytedance.bdp.FileAccessPermission;
import com.bytedance.bdp.MappedByteBufferSource;
import com.bytedance.bdp.PkgDownloader;
import com.bytedance.bdp.StreamCache;
import com.bytedance.bdp.StreamListener;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.launchcache.pkg.LoadListener;
import com.tt.miniapphost.AppBrandLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the files of the running app's package: while it downloads, from the bytes that have
 * arrived (a file still arriving is read through its stream as it comes); once installed, from
 * the package file. Paths are package paths ("game.js", "/res/a.png").
 */
public final class StreamLoader {
    /**
     * Replaced whole by startLoad; readers copy it into a local first, so one call uses one task
     * throughout.
     */
    private static volatile LoadTask current;

    private StreamLoader() {
    }

    /** Starts serving the app's package, in place of an earlier load. */
    public static LoadTask startLoad(String appId, LoadListener listener) {
        LoadTask task = new LoadTask(appId, listener);
        // The old task is not stopped here; it only stops being the one the static methods serve.
        current = task;
        return task;
    }

    /** The running app's load; null before one started. */
    public static LoadTask getLoadTask() {
        return current;
    }

    /** The file's bytes; null when there is no load or the package has no such file. */
    public static byte[] loadBytes(String path) {
        LoadTask task = current;
        return task == null ? null : task.loadBytes(path);
    }

    /**
     * Puts the package's file at that path on disk, where the app's sandbox has it
     * (FileAccessPermission), unless it is there already; a sandbox path ("ttfile://") is no
     * package file.
     */
    public static void loadFile(String path) {
        if (path == null || path.startsWith("ttfile://")) {
            return;
        }
        // The sandbox maps the package path to a real file; an existing file is kept as it is,
        // whatever the package now holds.
        File file = new File(AppbrandApplicationImpl.getInstance().getService(FileAccessPermission.class).getFilePath(path));
        byte[] bytes = file.exists() ? null : loadBytes(path);
        if (bytes == null) {
            return;
        }
        // Parent directories are made first because package paths can be nested, e.g. "res/a.png".
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            AppBrandLogger.e("StreamLoader", "cannot extract", path, e);
        }
    }

    /**
     * The names of the package's entries directly under the directory (files and directories): a
     * package path ("res"), or the real path of its place on disk in the package's cache directory.
     */
    public static List<String> listTTAPKG(String dir) {
        LoadTask task = current;
        // Without a load, the listing is empty rather than null.
        return task == null ? Collections.<String>emptyList() : task.list(toPackagePath(dir));
    }

    /** A real path under the package's cache directory as the package path it stands for. */
    private static String toPackagePath(String path) {
        try {
            String base = AppbrandApplicationImpl.getInstance().getService(FileAccessPermission.class).getCacheDir().getCanonicalPath();
            // Strips the canonical cache directory: with base "/data/x/cache", the path
            // "/data/x/cache/res" becomes "/res", which normalize then turns into "res". A path
            // equal to the base becomes "" and lists the root. The separator check keeps
            // "/data/x/cache2" from matching.
            return path != null && (path.equals(base) || path.startsWith(base + File.separator)) ? path.substring(base.length()) : path;
        } catch (IOException e) {
            // If the base cannot be resolved, the path is used as given.
            return path;
        }
    }

    static String normalize(String path) {
        // Leading "/" and "./" are stripped repeatedly: e.g. "./res\a.png" becomes "res/a.png" and
        // "//game.js" becomes "game.js"; null becomes "", the package root.
        String result = path == null ? "" : path.replace('\\', '/');
        while (result.startsWith("./") || result.startsWith("/")) {
            result = result.substring(result.startsWith("/") ? 1 : 2);
        }
        return result;
    }

    /**
     * One app's package as it arrives (the downloader reports to it) and once installed. Its
     * stream cache runs on the runtime's shared "StreamCache" thread, which stays up.
     */
    public static final class LoadTask implements StreamListener {
        public final String appId;
        /**
         * Set only by install, and stays true afterwards for this task.
         */
        public volatile boolean isLoaded;
        private final LoadListener listener;
        private final StreamCache cache = new StreamCache();
        /**
         * Index of package entries by file name, filled by onStreamOpen while downloading and by
         * install from the package index; a name absent here is never served.
         */
        private final Map<String, DownloadedFile> files = new ConcurrentHashMap<>();
        /**
         * Bytes received per file name during the download; install clears it, and from then on
         * reads go to the package file.
         */
        private final Map<String, Received> received = new ConcurrentHashMap<>();
        /**
         * Set in install only after the index is filled, so a reader that sees it can already find
         * every entry.
         */
        private volatile File pkgFile;

        LoadTask(String appId, LoadListener listener) {
            this.appId = appId;
            this.listener = listener;
        }

        /** Serves the files from the verified package file from now on; throws when it is not a good package. */
        public synchronized void install(File pkg) throws IOException {
            // Installing the same file twice does nothing; a different file is indexed on top of
            // the current entries.
            if (pkg.equals(pkgFile)) {
                return;
            }
            // The index is read from a mapped view that is closed in finally even when readIndex
            // throws; pkgFile and isLoaded then stay unchanged.
            MappedByteBufferSource source = new MappedByteBufferSource(pkg);
            try {
                for (DownloadedFile file : PkgDownloader.readIndex(appId, source)) {
                    files.put(file.getFileName(), file);
                }
            } finally {
                source.close();
            }
            pkgFile = pkg;
            received.clear();
            isLoaded = true;
        }

        public byte[] loadBytes(String path) {
            // Sources are tried in order: the installed package, then the complete received bytes,
            // then the live stream; a name the index lacks returns null before any of them.
            String name = normalize(path);
            DownloadedFile file = files.get(name);
            if (file == null) {
                return null;
            }
            File pkg = pkgFile;
            if (pkg != null) {
                return readFromPackage(pkg, file);
            }
            // A file indexed but never opened as a stream has no received entry, so it has no
            // bytes before install.
            Received arriving = received.get(name);
            if (arriving == null) {
                return null;
            }
            if (arriving.complete) {
                return arriving.bytes();
            }
            // Streams are keyed by the file's identifier, not its name.
            StreamCache.StreamEntry entry = cache.streams.get(file.getIdentifier());
            if (entry == null) {
                // With no stream in the cache, the bytes received so far are returned, which may
                // be only part of the file.
                return arriving.bytes();
            }
            entry.start();
            try {
                // Reads until the stream returns -1; onStreamClose and onError call openStream,
                // which by its note ends a held stream.
                byte[] streamed = readAll(entry.buffer);
                // A stream that ended before it was started carries nothing: the bytes are all here.
                return arriving.complete && streamed.length < arriving.length ? arriving.bytes() : streamed;
            } catch (IOException e) {
                // A read failure returns null, the same as a missing file.
                AppBrandLogger.e("StreamLoader", "stream of", name, e);
                return null;
            }
        }

        public List<String> list(String dir) {
            String prefix = normalize(dir);
            // The trailing slash keeps "res" from matching "resources/x"; an empty prefix lists
            // the root.
            if (!prefix.isEmpty() && !prefix.endsWith("/")) {
                prefix += "/";
            }
            Set<String> names = new LinkedHashSet<>();
            for (String name : files.keySet()) {
                // Only names longer than the prefix count, and each keeps its first segment:
                // prefix "res/" over "res/a.png" and "res/img/b.png" gives "a.png" and "img", each
                // once.
                if (name.startsWith(prefix) && name.length() > prefix.length()) {
                    String rest = name.substring(prefix.length());
                    int slash = rest.indexOf('/');
                    names.add(slash < 0 ? rest : rest.substring(0, slash));
                }
            }
            return new ArrayList<>(names);
        }

        @Override
        public void onError(int code, String message) {
            AppBrandLogger.w("StreamLoader", appId, "download failed", code, message);
            // Every indexed file goes through openStream, as in onStreamClose, so each held stream
            // is ended after a failure.
            for (DownloadedFile file : files.values()) {
                cache.openStream(file);
            }
        }

        @Override
        public void onStatus(int status) {
            listener.onProgress(status);
        }

        @Override
        public void onData(DownloadedFile file, byte[] chunk, int offset, int length) {
            // Chunks for a file with no received entry (never opened, or after install cleared the
            // map) are dropped.
            Received arriving = received.get(file.getFileName());
            if (arriving != null) {
                byte[] bytes = arriving.add(chunk, offset, length);
                // Passes the whole buffer from offset 0 up to the total received, not only the new
                // chunk: after chunks of 100 and 50 bytes, the second call passes length 150.
                cache.appendToStream(file, bytes, 0, arriving.length);
            }
        }

        @Override
        public void onMessage(DownloadResult downloadResult) {
            try {
                // A bad package is only logged, and the task keeps serving the received bytes.
                install(downloadResult.pkgFile);
            } catch (IOException e) {
                AppBrandLogger.e("StreamLoader", appId, "bad package", e);
            }
        }

        @Override
        public void onMessageAt(int pos, DownloadResult downloadResult) {
            // Handled the same as onMessage, whatever the position.
            onMessage(downloadResult);
        }

        @Override
        public void onStreamOpen(DownloadedFile file, byte[] open) {
            files.put(file.getFileName(), file);
            // The expected size preallocates the buffer; a negative size starts it empty, and add
            // grows it as more arrives. Reopening a name starts a new empty buffer.
            received.put(file.getFileName(), new Received((int) file.getSize()));
            cache.getOrCreateStream(file, open);
        }

        @Override
        public void onStreamClose(DownloadedFile file, byte[] close) {
            Received arriving = received.get(file.getFileName());
            if (arriving != null) {
                // Marked complete before openStream ends the stream, so loadBytes can then see
                // complete and fall back to the received bytes.
                arriving.complete = true;
            }
            // For an entry the cache holds, this ends its stream.
            cache.openStream(file);
        }

        private static byte[] readFromPackage(File pkg, DownloadedFile file) {
            // Each read maps the package again and closes it afterwards; the offset and size come
            // from the index entry, cast to int.
            MappedByteBufferSource source = new MappedByteBufferSource(pkg);
            try {
                source.position = (int) file.getOffset();
                byte[] bytes = new byte[(int) file.getSize()];
                source.readFully(bytes);
                return bytes;
            } catch (RuntimeException e) {
                AppBrandLogger.e("StreamLoader", "cannot read", file.getFileName(), e);
                return null;
            } finally {
                source.close();
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB steps until the end of the stream; the stream is not closed here.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The bytes of one file received so far. */
    private static final class Received {
        /**
         * Grows as needed; only the first length bytes are valid.
         */
        private byte[] data;
        /**
         * Written under the lock in add, and volatile so onData and loadBytes can read it outside
         * the lock.
         */
        volatile int length;
        volatile boolean complete;

        Received(int size) {
            data = new byte[Math.max(size, 0)];
        }

        synchronized byte[] add(byte[] chunk, int offset, int count) {
            // Grows to exactly the needed size: a 100-byte buffer holding 90 bytes, given a
            // 20-byte chunk, becomes 110 bytes.
            if (length + count > data.length) {
                data = Arrays.copyOf(data, length + count);
            }
            System.arraycopy(chunk, offset, data, length, count);
            length += count;
            // Returns the live array, not a copy, so later adds may write into it or swap it out.
            return data;
        }

        synchronized byte[] bytes() {
            // A copy of the valid part, so callers can keep it while more arrives.
            return Arrays.copyOf(data, length);
        }
    }
}
