/*
 * Turns an app's info into the box's JSON and back. mergeData reads stored box data: given the
 * stored text and a ticket, it returns the plain text, or the stored text unchanged when no usable
 * ticket is given.
 */
package com.bytedance.bdp;

import android.text.TextUtils;
import android.util.Base64;

import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.JsonBuilder;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app's info in the more-games box data (as the meta names its fields), and the box data
 * read back with the box's ticket.
 */
public final class AppInfoJson {
    private AppInfoJson() {
    }

    public static JSONObject toJson(AppInfoEntity app) {
        return new JsonBuilder().put("appId", app.appId).put("appName", app.appName).put("icon", app.icon)
                .put("type", app.type).put("version", app.version).put("versionType", app.versionType)
                .put("description", app.description).build();
    }

    /** Null for a text that is not an app's JSON. */
    public static AppInfoEntity fromJson(String json) {
        try {
            // The text is parsed twice: once by AppInfoParser, and once here to set description,
            // which becomes an empty string when the field is absent.
            AppInfoEntity app = AppInfoParser.parseAppInfo(new JSONObject(json));
            app.description = new JSONObject(json).optString("description");
            return app;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The box data as written (LocalDataStore.writeData): decrypted with the ticket's key and iv
     * (the Base64 ticket holds "key<delimiter>iv"); as it is without a ticket.
     */
    public static String mergeData(String content, String ticket, String delimiter) {
        if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(delimiter)) {
            return content;
        }
        String decoded = new String(Base64.decode(ticket, Base64.DEFAULT), StandardCharsets.UTF_8);
        // The delimiter is matched literally and the split stops at its first match, so only the
        // key part must be free of it. Example: "k;v;w" with delimiter ";" gives key "k" and iv
        // "v;w".
        String[] parts = decoded.split(java.util.regex.Pattern.quote(delimiter), 2);
        if (parts.length != 2 || TextUtils.isEmpty(parts[0])) {
            // A ticket with no delimiter, or with an empty key, leaves the content as it is.
            return content;
        }
        String plain = BitmapDecoder.decrypt(parts[0], parts[1], content);
        // A null from decrypt becomes an empty string, so a decrypted result is never null.
        return plain == null ? "" : plain;
    }
}
