/*
 * Fetches an app's package from its URLs one after another on a worker thread, reading each
 * response once: the bytes go to a part file and an MD5 digest, the header index is parsed, and
 * each listed file goes piece by piece to the app's stream loader. start() schedules download(),
 * which loops over the URLs calling fetch(). fetch() reads the index with readIndex(), copies each
 * file's bytes, checks the digest, then renames the part file into place and marks the download
 * directory verified. cancel() may run on another thread; it shares the canceled flag and the
 * current reader with the worker, and once the flag is set the worker reports nothing more.
 */
package com.bytedance.bdp;

import androidx.annotation.Nullable;

import com.tt.miniapp.streamloader.StreamLoader;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.TimeMeter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads an app's package (ttpkg) from its package URLs in turn, checking it as it arrives,
 * into the package file of one download (PkgManager). The format, all numbers 32-bit
 * little-endian: "TTPKG", the format version (1), the file count, per file its name length, name
 * (UTF-8), offset and size; then the files' bytes, each at its offset, one after the other.
 * Each file is handed as it arrives to the app's stream loader, when one runs for the app, and
 * to the file listener once complete. Errors (errno): -1 empty package, -2 network, -3 not a
 * ttpkg, -4 cannot write, -5 bad URL, -6 bad file offsets, -7 unsupported format version,
 * -8 MD5 differs from the meta's.
 */
public class PkgDownloader {
    public static final String MAGIC = "TTPKG";
    public static final int VERSION = 1;
    static final int MAX_FILES = 10000;
    static final int MAX_NAME = 1024;

    private final AppInfoEntity appInfo;
    private final File pkgFile;
    private final File installDir;
    private final String tag;
    private final LaunchType downloadType;
    private final boolean background;
    /**
     * Optional; hears each file on the worker thread once all of that file's bytes are written.
     */
    private ResultCallback3 fileListener;
    /**
     * Written by cancel() on any thread and read by the worker after each fetch, hence volatile.
     */
    private volatile boolean canceled;
    /**
     * The response being read, published so cancel() can close it mid-read; fetch() clears it in
     * its finally block.
     */
    private volatile DataReader reader;

    /**
     * @param background downloads on the low-priority pool instead of the IO pool
     */
    public PkgDownloader(AppInfoEntity appInfo, File pkgFile, File installDir, String tag, LaunchType downloadType, boolean background) {
        this.appInfo = appInfo;
        this.pkgFile = pkgFile;
        this.installDir = installDir;
        this.tag = tag;
        this.downloadType = downloadType;
        this.background = background;
    }

    public void setFileListener(@Nullable ResultCallback3 fileListener) {
        this.fileListener = fileListener;
    }

    /**
     * Downloads on a worker thread. The callback hears onResult when a URL failed for the network
     * and the next is tried, then onEvent with the verified package or onFailure with the errno.
     */
    public void start(final ResultCallback2 callback) {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                download(callback);
            }
        };
        if (background) {
            ThreadPoolHub.getInstance().getLowPriorityThreadPool().execute(work);
        } else {
            BdpExecutors.getIoExecutor().execute(work);
        }
    }

    /** Stops the download; the callback hears nothing more. */
    public void cancel() {
        canceled = true;
        // Read once into a local because fetch() may clear the field at the same moment. Since
        // canceled is already set, any IOException fetch() then sees maps to -2, and download()
        // drops it.
        DataReader current = reader;
        if (current != null) {
            current.close();
        }
    }

    private void download(ResultCallback2 callback) {
        // A copy, so the loop works on a fixed list; a null or empty list fails at once with -5,
        // before any file is touched.
        List<String> urls = appInfo.appUrls == null ? new ArrayList<String>() : new ArrayList<>(appInfo.appUrls);
        if (urls.isEmpty()) {
            callback.onFailure(-5, "no package url");
            return;
        }
        // Looked up once, so every URL attempt feeds the same stream loader task, or none.
        StreamListener sink = streamSink();
        for (int i = 0; i < urls.size(); i++) {
            TimeMeter timer = TimeMeter.newAndStart();
            try {
                DownloadResult result = fetch(urls.get(i), sink);
                // A cancel that arrives after the last byte still suppresses success.
                if (canceled) {
                    return;
                }
                AppBrandLogger.i(tag, "package ready", appInfo.appId, downloadType, result.size);
                if (sink != null) {
                    sink.onMessage(result);
                }
                callback.onEvent(result);
                return;
            } catch (PkgException e) {
                if (canceled) {
                    return;
                }
                AppBrandLogger.w(tag, "download failed", urls.get(i), e.errno, e.getMessage());
                // Only network failures (-2) move on, and only while a URL remains. E.g. with
                // three URLs, a -2 on the second reports onResult with the second and third URLs
                // and tries the third; a -2 on the third, or any other errno such as -8, ends with
                // onFailure.
                if (e.errno == -2 && i + 1 < urls.size()) {
                    callback.onResult((int) TimeMeter.stop(timer), e.getMessage(), urls.get(i), urls.get(i + 1));
                    continue;
                }
                // The stream loader hears the same errno as the callback, once, and only for the
                // final failure.
                if (sink != null) {
                    sink.onError(e.errno, e.getMessage());
                }
                callback.onFailure(e.errno, e.getMessage());
                return;
            }
        }
    }

    /** The stream loader running for this app, if any. */
    private StreamListener streamSink() {
        StreamLoader.LoadTask task = StreamLoader.getLoadTask();
        // A task for another app is ignored, so its loader never receives this package's bytes.
        return task != null && task.appId.equals(appInfo.appId) ? task : null;
    }

    private DownloadResult fetch(String url, @Nullable final StreamListener sink) throws PkgException {
        final DataReader in = new ResponseBodyStream(url, new HttpCall(new HttpStreamFetcher()));
        reader = in;
        // Bytes go to a .part file first, so a failed or cancelled download never replaces a
        // package file already in place.
        File partFile = new File(installDir, pkgFile.getName() + ".part");
        final MessageDigest md5 = newMd5();
        long size;
        int count;
        try (final OutputStream out = new FileOutputStream(partFile)) {
            // Percent of the content length, capped at 100; e.g. 512 of 2048 bytes gives 25. A
            // length of 0 or below sends no status.
            in.setProgressCallback(new StreamUtils.ProgressListener() {
                @Override
                public void onProgress(long totalReadBytes) {
                    long length = in.contentLength();
                    if (sink != null && length > 0) {
                        sink.onStatus((int) Math.min(100, totalReadBytes * 100 / length));
                    }
                }
            });
            in.open();
            // The header is read through a copy that also goes to the file and the digest.
            ByteDataInput header = new LittleEndianReader2() {
                @Override
                public void readFully(byte[] sink) {
                    in.readFully(sink);
                    // keep() may throw PkgException -4 unchecked out of here; readIndex() rethrows
                    // it unchanged.
                    keep(out, md5, sink, sink.length);
                }
            };
            List<DownloadedFile> files = readIndex(appInfo.appId, header);
            count = files.size();
            // Starts at the first file's offset, which readIndex() made equal to the header
            // length, and grows by each file's size, so it ends as the whole package length. With
            // no files it stays 0, and fetch fails with -1 below.
            size = files.isEmpty() ? 0 : files.get(0).getOffset();
            byte[] buffer = new byte[8192];
            for (DownloadedFile file : files) {
                if (sink != null) {
                    // Per file, the loader sees onStreamOpen, then its data pieces in order, then
                    // onStreamClose, the open and close with empty extra bytes.
                    sink.onStreamOpen(file, new byte[0]);
                }
                long left = file.getSize();
                while (left > 0) {
                    // Reads at most the buffer or what remains of this file, so a read never
                    // crosses into the next file. E.g. a 20000-byte file takes reads of up to
                    // 8192, 8192 and 3616 bytes.
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    // A negative count means the stream ended before this file was complete. It
                    // counts as a network failure, so the next URL gets tried.
                    if (n < 0) {
                        throw new PkgException(-2, "package ends early in " + file.getFileName());
                    }
                    keep(out, md5, buffer, n);
                    if (sink != null) {
                        sink.onData(file, buffer, 0, n);
                    }
                    left -= n;
                }
                size += file.getSize();
                if (sink != null) {
                    sink.onStreamClose(file, new byte[0]);
                }
                if (fileListener != null) {
                    fileListener.onResult(file);
                }
            }
            // One more read must report the end; any byte after the last listed file rejects the
            // package with -6.
            if (in.read(buffer, 0, 1) >= 0) {
                throw new PkgException(-6, "bytes after the last file");
            }
        } catch (PkgException e) {
            throw e;
        } catch (ErrorCodeException e) {
            // The ErrorCodeException's own code becomes the errno.
            throw new PkgException(e.getErrorCode(), "cannot fetch " + url);
        } catch (IOException e) {
            throw new PkgException(canceled ? -2 : errnoOf(e), e.toString());
        } finally {
            // Runs on every path, after try-with-resources has closed the part file, so cancel()
            // finds no reader once fetch() has left.
            in.close();
            reader = null;
        }
        if (count == 0) {
            throw new PkgException(-1, "package holds no file");
        }
        // BigInteger drops leading zeros, so the hex is left-padded to 32 digits; e.g. a digest
        // whose first byte is 0x0a prints 31 digits and gains one leading '0'.
        String digest = String.format("%32s", new BigInteger(1, md5.digest()).toString(16)).replace(' ', '0');
        // A missing or empty MD5 in the meta skips the check; case is ignored.
        if (appInfo.md5 != null && !appInfo.md5.isEmpty() && !appInfo.md5.equalsIgnoreCase(digest)) {
            throw new PkgException(-8, "md5 " + digest + " differs from the meta's " + appInfo.md5);
        }
        try {
            // An existing package file is deleted before the rename. If it cannot be deleted, or
            // the rename fails, the download ends with -4 and no verified mark is written.
            if (pkgFile.exists() && !pkgFile.delete() || !partFile.renameTo(pkgFile)) {
                throw new IOException("cannot keep " + pkgFile);
            }
            // The mark goes on installDir, whose name must read <version code>_<launch type> for
            // PkgDownloadTask to parse it; PkgManager.prepare() later keeps only directories
            // holding this mark.
            new PkgManager.PkgDownloadTask(installDir).setStatus(PkgVerifyState.Verified);
        } catch (IOException e) {
            throw new PkgException(-4, e.getMessage());
        }
        return new DownloadResult(pkgFile, count, size);
    }

    /**
     * The files listed in a package's header, checked: magic, version, names, and offsets that
     * follow the header and each other without gaps.
     */
    public static List<DownloadedFile> readIndex(String appId, ByteDataInput in) throws PkgException {
        List<DownloadedFile> files = new ArrayList<>();
        try {
            // Exactly five characters are read; anything other than the magic fails with -3.
            String magic = in.readString(MAGIC.length());
            if (!MAGIC.equals(magic)) {
                throw new PkgException(-3, "not a ttpkg package");
            }
            int version = in.readInt();
            if (version != VERSION) {
                throw new PkgException(-7, "unsupported ttpkg version " + version);
            }
            int count = in.readInt();
            // Bounds the arrays below; a negative count or one over 10000 is -6 before any
            // allocation.
            if (count < 0 || count > MAX_FILES) {
                throw new PkgException(-6, "bad file count " + count);
            }
            // Magic (5) plus version and count (4 each) gives 13. Each entry adds 12, for its
            // length, offset and size, plus the name's length; e.g. one 4-byte name makes a
            // 29-byte header, so that file's offset must be 29.
            long headerSize = MAGIC.length() + 8;
            int[] offsets = new int[count];
            int[] sizes = new int[count];
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                int nameLength = in.readInt();
                // Zero or over 1024 is -6, so an empty name never reaches a DownloadedFile.
                if (nameLength <= 0 || nameLength > MAX_NAME) {
                    throw new PkgException(-6, "bad name length " + nameLength);
                }
                names[i] = in.readString(nameLength);
                offsets[i] = in.readInt();
                sizes[i] = in.readInt();
                headerSize += 12 + nameLength;
            }
            // Files must sit back to back after the header, e.g. sizes 100 and 50 after a 29-byte
            // header need offsets 29 and 129. Offsets are int while expected is long, so a sum
            // past the int range never matches.
            long expected = headerSize;
            for (int i = 0; i < count; i++) {
                if (offsets[i] != expected || sizes[i] < 0) {
                    throw new PkgException(-6, "bad offset of " + names[i]);
                }
                files.add(new DownloadedFile(appId, names[i], offsets[i], sizes[i]));
                expected += sizes[i];
            }
            return files;
        } catch (PkgException e) {
            throw e;
        } catch (Exception e) {
            // The readers throw their IOException (an early end) unchecked.
            if (e instanceof IOException) {
                // An early end counts as a network failure (-2), so the next URL gets tried.
                throw new PkgException(-2, "package ends early: " + e);
            }
            throw e;
        }
    }

    private static int errnoOf(IOException e) {
        // FileNotFoundException, which FileOutputStream throws when the part file cannot be
        // opened, maps to -4; every other IOException counts as network.
        return e instanceof java.io.FileNotFoundException ? -4 : -2;
    }

    /** Writes to the package file (a failure throws PkgException -4 unchecked) and the digest. */
    private static void keep(OutputStream out, MessageDigest md5, byte[] bytes, int length) {
        try {
            // Written before the digest is updated, so the digest covers only bytes that reached
            // the file.
            out.write(bytes, 0, length);
        } catch (IOException e) {
            throw PkgDownloader.<RuntimeException>sneakyThrow(new PkgException(-4, "cannot write package: " + e));
        }
        md5.update(bytes, 0, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so a checked exception leaves a method that declares
        // none; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    private static MessageDigest newMd5() {
        try {
            // Every Java platform must provide MD5, so this catch is not expected to run.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A download failure with its errno. */
    public static class PkgException extends IOException {
        /**
         * One of the codes listed on the class, or an ErrorCodeException's code.
         */
        public final int errno;

        public PkgException(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }
}
