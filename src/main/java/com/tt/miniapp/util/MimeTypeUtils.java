/*
 * Maps a file name's extension to a MIME type: four script and page types are fixed, and the rest
 * go to the platform's MimeTypeMap.
 */
package com.tt.miniapp.util;

import android.webkit.MimeTypeMap;

/**
 * The MIME type a web view is given for a file of the runtime's bundles, by its extension.
 */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    /** "text/plain" for a file whose extension names no type. */
    public static String getMimeType(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // Only text after the last dot counts, lower-cased: "main.min.JS" gives "js"; a null name
        // or one without a dot gives an empty extension.
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
        switch (extension) {
            case "js":
                return "application/javascript";
            case "json":
                return "application/json";
            case "html":
                return "text/html";
            case "css":
                return "text/css";
            default:
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return type == null ? "text/plain" : type;
        }
    }
}
