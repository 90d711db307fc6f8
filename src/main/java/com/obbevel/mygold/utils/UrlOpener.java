/*
 * Builds an ACTION_VIEW intent for a URI. Local files go through the FileProvider as content URIs
 * with a MIME type taken from the extension or, for files without one, from the zip contents;
 * other schemes are passed as they are. A missing handler or a file outside the provider's paths
 * ends in a toast rather than a crash.
 */
package com.obbevel.mygold.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Opens a downloaded file (an APK starts the installer) or a web address in the app that handles
 * it.
 */
public class UrlOpener {
    public static void open(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the call work with a non-activity context such as the application one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String scheme = uri.getScheme();
        try {
            // A URI with no scheme is taken as a bare file path.
            if (scheme == null || "file".equals(scheme)) {
                // A local file is handed out through the app's FileProvider (authority
                // <package>.fileprovider, paths in res/xml/mygold_file_paths.xml) with read
                // permission.
                File file = new File(uri.getPath());
                // getUriForFile throws IllegalArgumentException for a file outside the configured
                // paths; the catch below turns that into the toast.
                Uri content = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                // Extension from the file name, e.g. "a.apk" gives "apk".
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                // The downloader names its files without an extension (FileDownloadUtils
                // .getDefaultSaveFilePath): a package archive is then known by its manifest.
                String type = "apk".equalsIgnoreCase(ext) || ext.isEmpty() && isPackage(file) ? "application/vnd.android.package-archive"
                        : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                intent.setDataAndType(content, type == null ? "*/*" : type);
                // Grants the receiving app read access to this content URI for this launch.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setData(uri);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtils.show(context, "没有可以打开此文件的应用");
        }
    }

    /** A package archive is a zip that holds AndroidManifest.xml. */
    private static boolean isPackage(File file) {
        // try-with-resources closes the zip even on return; a file that is not a valid zip throws
        // and counts as not a package.
        try (ZipFile zip = new ZipFile(file)) {
            return zip.getEntry("AndroidManifest.xml") != null;
        } catch (IOException e) {
            return false;
        }
    }
}
