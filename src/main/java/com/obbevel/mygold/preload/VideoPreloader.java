/*
 * Keeps a process-wide video download cache. preload() puts a Task keyed by URL into both the
 * tasks map and the executor. Each Task streams its response into a .part file and renames that
 * file to the MD5-named target only once the download is complete, so getPlayUrl() can treat the
 * target's existence as proof of a finished download. The tasks map, guarded by this object's
 * lock, stops duplicate work and lets the cancel methods reach running downloads. A Task removes
 * itself through finished() when it ends. After each completed download, trimCache deletes the
 * oldest files beyond the size limit.
 */
package com.obbevel.mygold.preload;

import android.content.Context;
import android.net.Uri;

import com.google.common.base.Strings;
import com.google.common.hash.Hashing;
import com.obbevel.mygold.utils.ApiClient;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the videos a feed is about to show into the app's cache, so that they play from local
 * storage when their page comes up. getPlayUrl hands the player the cached file once its download
 * is complete, and the network URL until then. Downloads run two at a time, nearest position first.
 */
public class VideoPreloader {
    /**
     * Limit for trimCache: 200 × 1024 × 1024 = 209,715,200 bytes. In-progress .part files count
     * toward the total, but the trim never deletes them.
     */
    private static final long MAX_CACHE_BYTES = 200L * 1024 * 1024;

    private static VideoPreloader instance;

    /**
     * Created lazily under the class lock. Only the application context is kept, so the singleton
     * never holds on to an activity.
     */
    public static synchronized VideoPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPreloader(context.getApplicationContext());
        }
        return instance;
    }

    private final File cacheDir;
    private final Map<String, Task> tasks = new HashMap<>();
    /**
     * Two fixed threads over a priority queue, so waiting Tasks run in compareTo order rather than
     * submission order. Tasks must go in through execute(), because submit() would wrap them in a
     * FutureTask that is not Comparable. Daemon threads do not hold the process open.
     */
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "VideoPreloader");
                thread.setDaemon(true);
                return thread;
            });
    /**
     * Read and incremented only under the lock in preload. It breaks ties between equal positions,
     * so videos at the same position run first come, first served.
     */
    private long nextSeq = 0;

    private VideoPreloader(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        // Lets idle core threads end after 30 seconds as well, so the pool holds no threads while
        // nothing is queued.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Queues a download of url; pos is the item's position in its list, and lower positions are
     * fetched first. Nothing is queued for a video already cached or already queued.
     */
    public synchronized void preload(String url, int pos) {
        // Only a finished target file counts as cached. A download that is still running is caught
        // by the tasks map instead.
        if (Strings.isNullOrEmpty(url) || tasks.containsKey(url) || cacheFile(url).exists()) {
            return;
        }
        Task task = new Task(url, pos, nextSeq++);
        tasks.put(url, task);
        // The first two tasks start threads directly; later ones wait in the priority queue. For
        // example, positions 5, 1 and 3 queued while both threads are busy run as 1, 3, 5.
        executor.execute(task);
    }

    /**
     * The URL to play: the cached file when its download has finished, otherwise url itself.
     */
    public String getPlayUrl(String url) {
        // Null or empty input returns an empty string, never null.
        if (Strings.isNullOrEmpty(url)) {
            return Strings.nullToEmpty(url);
        }
        File file = cacheFile(url);
        // Checking existence is enough, because the target name only appears by renaming a
        // completed .part file.
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    /**
     * Cancels the queued or running download of url; a partly written file is dropped.
     */
    public synchronized void stopPreload(String url) {
        Task task = tasks.remove(Strings.nullToEmpty(url));
        if (task != null) {
            // cancel() stops a Task that is already running, whose finally block then deletes its
            // .part file; remove() drops a Task still waiting in the queue.
            task.cancel();
            executor.remove(task);
        }
    }

    /**
     * Cancels the download of url and deletes its cached copy.
     */
    public synchronized void release(String url) {
        stopPreload(url);
        if (!Strings.isNullOrEmpty(url)) {
            // Deletes only a completed copy. The .part of a running download is left for that
            // Task's finally block.
            cacheFile(url).delete();
        }
    }

    /**
     * Cancels every queued and running download; cached files stay.
     */
    public synchronized void cancelAll() {
        // Runs the same two steps as stopPreload for each entry, then clears the map once instead
        // of removing entries while iterating.
        for (Task task : tasks.values()) {
            task.cancel();
            executor.remove(task);
        }
        tasks.clear();
    }

    /**
     * Cancels every download and deletes the whole cache.
     */
    public synchronized void release() {
        cancelAll();
        // listFiles returns null when the directory does not exist yet, which is the case before
        // any download has run.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File cacheFile(String url) {
        // The name is the 32-character hex MD5 of the full URL, which gives a flat file name for
        // any URL; URLs that differ only in their query string get different files.
        return new File(cacheDir, Hashing.md5().hashString(url, StandardCharsets.UTF_8).toString());
    }

    private synchronized void finished(Task task) {
        // Removes only its own entry. After stopPreload and then preload of the same URL, the map
        // holds a newer Task, which an older one ending late must not drop.
        if (tasks.get(task.url) == task) {
            tasks.remove(task.url);
        }
    }

    /**
     * Deletes the oldest cached videos until the cache fits MAX_CACHE_BYTES.
     */
    private void trimCache() {
        // Runs on the download thread whose rename just succeeded.
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        List<File> oldestFirst = new ArrayList<>(Arrays.asList(files));
        // A file's lastModified is roughly when its download finished, so the earliest downloads
        // are deleted first. For example, three 70 MiB files total 210 MiB; deleting the oldest
        // leaves 140 MiB and the loop stops.
        oldestFirst.sort(Comparator.comparingLong(File::lastModified));
        for (File f : oldestFirst) {
            if (total <= MAX_CACHE_BYTES) {
                break;
            }
            // Skipped .part files keep their bytes in total, so a large download in progress can
            // cause more finished files to be deleted.
            if (!f.getName().endsWith(".part")) {
                total -= f.length();
                f.delete();
            }
        }
    }

    private class Task implements Runnable, Comparable<Task> {
        final String url;
        final int pos;
        final long seq;
        /**
         * Written by the caller's thread and read by the download thread, so both fields are
         * volatile.
         */
        volatile boolean cancelled;
        volatile Call call;

        Task(String url, int pos, long seq) {
            this.url = url;
            this.pos = pos;
            this.seq = seq;
        }

        void cancel() {
            cancelled = true;
            // Copied to a local so the null check and the cancel see the same Call.
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public int compareTo(Task other) {
            // Lower position first, then lower seq. Two distinct Tasks never compare equal because
            // seq is unique. Integer.compare cannot overflow the way subtraction could.
            if (pos != other.pos) {
                return Integer.compare(pos, other.pos);
            }
            return Long.compare(seq, other.seq);
        }

        @Override
        public void run() {
            File target = cacheFile(url);
            File part = new File(cacheDir, target.getName() + ".part");
            try {
                // Checked again because the file may have appeared since preload looked, or the
                // Task may have been cancelled while it waited in the queue.
                if (cancelled || target.exists()) {
                    return;
                }
                cacheDir.mkdirs();
                // Uses the client ApiClient returns, or a default client when it returns null.
                OkHttpClient client = ApiClient.getHttpClient();
                if (client == null) {
                    client = new OkHttpClient();
                }
                call = client.newCall(new Request.Builder().url(url).build());
                // A cancel() that ran before call was set had no Call to abort, so the flag is
                // checked again here.
                if (cancelled) {
                    return;
                }
                // try-with-resources closes the response on every exit, including the early
                // returns below.
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    // For example, a 404 or a missing body logs the status code and leaves no file
                    // behind.
                    if (!response.isSuccessful() || body == null) {
                        Logger.d("VideoPreloader %s: HTTP %d", url, response.code());
                        return;
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[16 * 1024];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            // Checked once per 16 KiB chunk, so a cancelled download stops within
                            // one more read.
                            if (cancelled) {
                                return;
                            }
                            out.write(buf, 0, n);
                        }
                    }
                }
                // The streams are already closed here, so a target file always holds a complete
                // download. A cancel that arrives after the last chunk still discards the file.
                if (!cancelled && part.renameTo(target)) {
                    trimCache();
                }
            } catch (IOException | IllegalArgumentException e) {
                Logger.d("VideoPreloader %s: %s", url, e.getMessage());
            } finally {
                // Always runs. After a successful rename the .part file no longer exists and
                // delete does nothing; otherwise it removes partial data.
                part.delete();
                finished(this);
            }
        }
    }
}
