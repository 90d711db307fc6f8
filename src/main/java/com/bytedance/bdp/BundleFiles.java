/*
 * Maps a bundle name to its directory and unpacks a bundle zip there. The directory is returned
 * only when the unpack left at least one entry in it, and a failed read removes the directory so
 * no half-written bundle is left behind.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.tt.miniapphost.util.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The base bundles on disk: each unpacked in a directory of its name under the runtime's base
 * bundle directory (StorageUtil.getBaseBundleDir).
 */
public final class BundleFiles {
    private BundleFiles() {
    }

    public static File getBundleDir(Context context, String name) {
        return new File(StorageUtil.getBaseBundleDir(context), name);
    }

    /**
     * Unpacks the zip into the bundle directory of that name (emptied first when force) and notes
     * in installInfo what it wrote; null when the zip could not be read.
     */
    public static File unzipBundle(Context context, File zip, String name, boolean force, JSONObject installInfo) {
        File dir = getBundleDir(context, name);
        // With force the old contents are deleted before unpacking; force is also passed on to
        // FileUtils.unzip.
        if (force) {
            FileUtils.deleteDirectory(dir);
        }
        try (InputStream in = new FileInputStream(zip)) {
            FileUtils.unzip(in, dir.getAbsolutePath(), force);
        } catch (IOException | RuntimeException e) {
            FileUtils.deleteDirectory(dir);
            return null;
        }
        String[] files = dir.list();
        // list() gives null when dir is not a readable directory; an empty unpack also counts as
        // failure, but that empty directory is kept.
        if (files == null || files.length == 0) {
            return null;
        }
        try {
            // installInfo is written only on success, so after a null return it still holds what
            // an earlier unpack put there.
            installInfo.put("name", name).put("files", files.length);
        } catch (JSONException ignored) {
            // A string and a number under string keys: nothing to refuse.
        }
        return dir;
    }
}
