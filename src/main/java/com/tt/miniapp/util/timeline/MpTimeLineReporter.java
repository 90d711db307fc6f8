/*
 * Records a named point by logging it with the wall-clock time and, when the app info carries a
 * timeline server URL, posting it there as JSON from a background thread.
 */
package com.tt.miniapp.util.timeline;

import android.text.TextUtils;

import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launch's timeline (an app service): named points in time. When the app was opened for a
 * timeline session (its schema named a timeline server), each point is posted to that server.
 */
public class MpTimeLineReporter {
    private static final String TAG = "MpTimeLineReporter";

    private final AppbrandApplicationImpl app;

    public MpTimeLineReporter(AppbrandApplicationImpl app) {
        this.app = app;
    }

    public void addPoint(String name) {
        // Taken before any check, so the point keeps the time of the call even though the post
        // goes out later.
        long time = System.currentTimeMillis();
        AppBrandLogger.d(TAG, name, time);
        AppInfoEntity appInfo = app.getAppInfo();
        if (appInfo == null || TextUtils.isEmpty(appInfo.timelineServerUrl)) {
            return;
        }
        final String server = appInfo.timelineServerUrl;
        final String body;
        try {
            // The body holds name, timestamp and app_id and is built on the caller's thread; if it
            // can't be built, the point is only logged.
            body = new JSONObject().put("name", name).put("timestamp", time).put("app_id", appInfo.appId).toString();
        } catch (JSONException e) {
            return;
        }
        ThreadUtils.runAsync(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Reading the response code makes the request complete before the connection is
                // closed; the code itself is not checked.
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                AppBrandLogger.w(TAG, "timeline point not sent", name, e);
            }
        });
    }
}
