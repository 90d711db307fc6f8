/*
 * Static helpers for copying files and assets, hashing, zip extraction, deletion and
 * navigation-bar handling, with no state shared between calls. copyAsset, copyFile and getFileMd5
 * copy in fixed-size chunks and close their streams in finally blocks, only logging close
 * failures. Each method has its own failure handling: some log and return null or nothing, some
 * wrap errors in RuntimeException, and the unzip paths rethrow the checked IOException unchecked
 * through sneakyThrow. Extraction goes from unzipFile into unzip, which checks every entry with
 * isInsideDir before writing it, and deleteDirectory guards deleteRecursively.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewConfiguration;

import com.tt.miniapphost.AppBrandLogger;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    /**
     * Copies an asset to output after creating missing parent directories. An IOException from
     * opening or copying is only logged, so the caller gets no signal and may be left with a
     * partial file.
     */
    public static void copyAsset(Context context, String assetPath, String output) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetPath);
            File file = new File(output);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("ContentValues", e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    AppBrandLogger.eWithThrowable("ContentValues", "", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    AppBrandLogger.eWithThrowable("ContentValues", "", e);
                }
            }
        }
    }

    /**
     * Sums byte lengths recursively. A null or missing file counts as 0, and a directory whose
     * listFiles returns null adds nothing.
     */
    public static long getFileSize(File f) {
        long size = 0L;
        if (f != null && f.exists()) {
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File child : files) {
                        size += getFileSize(child);
                    }
                }
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Overwrites dstFile with the bytes of srcFile, creating parent directories and the file
     * first. Any failure, including a missing source, is rethrown wrapped in RuntimeException. The
     * source is deleted only after the copy loop finishes, so a failed copy keeps it.
     */
    public static int copyFile(File srcFile, File dstFile, boolean deleteSource) {
        if (!dstFile.getParentFile().exists()) {
            dstFile.getParentFile().mkdirs();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        int size = 0;
        try {
            if (!dstFile.exists()) {
                dstFile.createNewFile();
            }
            inputStream = new FileInputStream(srcFile);
            outputStream = new FileOutputStream(dstFile);

            int byteCount = 0;
            byte[] buffer = new byte[4096];
            while ((byteCount = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteCount);
            }
            if (deleteSource) {
                srcFile.delete();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    AppBrandLogger.eWithThrowable("ContentValues", "", e);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    AppBrandLogger.eWithThrowable("ContentValues", "", e);
                }
            }
        }

        return size;
    }

    /**
     * Chooses the unit from a base-1024 logarithm. For 1536, log10(1536)/log10(1024) is about
     * 1.06, which truncates to 1, so 1536/1024 formats as "1.5 kB". For 1000 the group is 0,
     * giving "1,000 B". Zero or negative sizes return "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Returns the MD5 of the file as lowercase hex, reading in chunks of the given size. It
     * returns null if MD5 is unavailable or the file cannot be opened, and a read error becomes a
     * RuntimeException. A buffer of 0 ends the loop at once, so the result is the digest of no
     * data.
     */
    public static String getFileMd5(File file, int buffer) {
        String digestInHex = null;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream fis;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        byte[] byteArray = new byte[buffer];
        int bytesCount = 0;

        try {
            while ((bytesCount = fis.read(byteArray)) > 0) {
                digest.update(byteArray, 0, bytesCount);
            }

            byte[] bytes = digest.digest();

            BigInteger bigInt = new BigInteger(1, bytes);
            // BigInteger drops leading zero digits, so the hex is left-padded with spaces to 32
            // characters and the spaces are then turned into zeros.
            digestInHex = String.format("%32s", bigInt.toString(16)).replace(' ', '0');

            return digestInHex;
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                AppBrandLogger.eWithThrowable("ContentValues", "", e);
            }
        }
    }

    /**
     * Starts from the framework boolean config_showNavigationBar. On SDK 19 and above, the
     * qemu.hw.mainkeys system property, read by reflection, overrides it: "1" means no bar and "0"
     * means a bar. Any other value, or a failed lookup, keeps the config value. If that resource
     * is missing, a bar is assumed whenever the device reports no permanent menu key.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean result = true;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = resources.getBoolean(id);
            String sNavBarOverride = null;
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    Class c = Class.forName("android.os.SystemProperties");
                    Method m = c.getDeclaredMethod("get", String.class);
                    m.setAccessible(true);
                    sNavBarOverride = (String) m.invoke((Object) null, "qemu.hw.mainkeys");
                } catch (Throwable t) {
                    sNavBarOverride = null;
                }
            }
            if ("1".equals(sNavBarOverride)) {
                result = false;
            } else if (!"0".equals(sNavBarOverride)) {
                result = hasNav;
            }
            return result;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Does nothing when no bar is detected or on SDK 11 and below. SDK 12 to 18 sets one system UI
     * visibility value; SDK 19 and up sets a different value and also adds a window flag.
     */
    public static void hideNavigationBar(Activity activity) {
        if (!hasNavigationBar(activity)) {
            return;
        }
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(8);
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(7942);
            activity.getWindow().addFlags(134217728);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                AppBrandLogger.eWithThrowable("ContentValues", "", e);
            }
        }
    }

    /**
     * Acts only on an existing directory; null, missing paths and plain files are left alone.
     */
    public static void deleteDirectory(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            deleteRecursively(dir);
        }
    }

    /**
     * Extracts every entry under dir, overwriting existing files. Any entry whose canonical path
     * falls outside dir is skipped; force also skips names containing "../" before they are
     * resolved. Closing the zip stream after the last entry also closes the caller's stream.
     */
    public static void unzip(InputStream is, String dir, boolean force) {
        try {
            ZipInputStream zis = new ZipInputStream(is);
            ZipEntry ze;
            File baseDir = new File(dir + File.separator);

            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                // When checking is enabled, skip entries whose name contains ../
                if (force && !TextUtils.isEmpty(filename) && filename.contains("../")) {
                    continue;
                }
                if (ze.isDirectory()) {
                    // ZipEntry.isDirectory means the name ends in "/", and that last character is
                    // cut off before the path is built.
                    filename = filename.substring(0, filename.length() - 1);
                    File fmd = new File(dir + File.separator + filename);
                    if (!isInsideDir(baseDir, fmd)) {
                        continue;
                    }
                    fmd.mkdirs();
                    continue;
                }
                File fileSor = new File(dir + File.separator + filename);
                if (!isInsideDir(baseDir, fileSor)) {
                    continue;
                }
                // A file entry can come before its directory entry, or without one, so its parents
                // are created here.
                if (!fileSor.getParentFile().exists()) {
                    fileSor.getParentFile().mkdirs();
                }
                fileSor.createNewFile();
                FileOutputStream fout = new FileOutputStream(fileSor);
                byte[] buffer = new byte[1024];
                int n;
                while ((n = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, n);
                    fout.flush();
                }
                fout.close();
            }
            zis.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }

    }

    /**
     * Canonical paths resolve ".." segments and symbolic links, so "a/../../x" is rejected even
     * when force is off. Appending a separator to the base stops "/data/app2/x" from matching a
     * base of "/data/app". The second test accepts the target being the base itself.
     */
    private static boolean isInsideDir(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath) || (targetPath + File.separator).equals(basePath);
    }

    /**
     * Extracts without the "../" name filter and relies on the canonical path check alone. A
     * missing archive is rethrown unchecked.
     */
    public static void unzipFile(String zipPath, String outPath) {
        try {
            unzip(new FileInputStream(zipPath), outPath, false);
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A null or empty array returns before the file is opened, so the file is neither created nor
     * truncated. Otherwise the file is overwritten.
     */
    public static void writeBytes(String path, byte[] datas) throws IOException {
        if (datas == null || datas.length == 0) {
            return;
        }
        FileOutputStream stream = new FileOutputStream(path);
        stream.write(datas, 0, datas.length);
        stream.flush();
        stream.close();
    }

    /**
     * Returns false only for a null or empty path. Otherwise it replaces the file's content using
     * FileWriter's default charset, and I/O errors propagate to the caller.
     */
    public static boolean writeText(String path, String text) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
        }
        BufferedWriter bw = new BufferedWriter(new FileWriter(file));
        bw.write(text);
        bw.flush();
        bw.close();
        return true;
    }

    /**
     * An asset counts as existing if it can be opened; the probe stream is closed at once, and an
     * IOException yields false.
     */
    public static boolean assetExists(Context context, String assetPath) {
        AssetManager am = context.getAssets();
        try {
            InputStream stream = am.open(assetPath);
            if (stream != null) {
                closeQuietly(stream);
                return true;
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    /**
     * Sizes the array from available() and fills it with one read. Any exception is logged and
     * null is returned.
     */
    public static byte[] readFileBytes(String path) {
        try {
            FileInputStream fin = new FileInputStream(path);
            int size = fin.available();
            byte[] bytes = new byte[size];
            fin.read(bytes);
            fin.close();
            return bytes;
        } catch (Exception e) {
            AppBrandLogger.eWithThrowable("ContentValues", "", e);
        }

        return null;
    }

    /**
     * Deletes children before their directory because File.delete removes only empty directories.
     * A path that is neither a file nor a directory, such as a missing one, is ignored.
     */
    public static void deleteRecursively(File node) {
        if (node.isFile()) {
            node.delete();
        } else if (node.isDirectory()) {
            File[] files = node.listFiles();
            if (files == null || files.length == 0) {
                node.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                node.delete();
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original checked exception is thrown. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), which ends the
        // branch for the compiler.
        throw (T) thrown;
    }
}
