/*
 * Buffers analytics events in memory and uploads them in batches as one JSON array, POSTed to the
 * reports path of the API base URL. log() queues an item and calls flush() once ten or more are
 * waiting. flush() serializes the queue into a shared request body that stays set until a response
 * arrives, while the uploading flag keeps only one upload in flight.
 */
package com.obbevel.mygold.utils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Reporter {

    public static RequestBody requestBody;
    public static List<LogItem> logs = Collections.synchronizedList(new LinkedList<LogItem>());
    public static boolean uploading = false;

    public static void log(String log_curr_page, String log_refer_page, long session, long duration, String target, String actions, Map<String, String> data) {
        Logger.d("", log_curr_page, target, actions, new Gson().toJson(data));
        // A null map becomes empty, so the item's context serializes as an empty object.
        if (data == null) data = new HashMap<>();

        LogItem logItem = new LogItem();
        logItem.page = log_curr_page;
        logItem.refer = log_refer_page;
        logItem.pageSession = session;
        logItem.pageTime = duration;
        logItem.event = target;
        logItem.action = actions;
        logItem.context = data;
        logItem.clock = TimeUtil.getClock();
        // Seconds since the epoch.
        logItem.localtime = System.currentTimeMillis() / 1000;

        logs.add(logItem);
        if (logs.size() >= 10) {
            flush();
        }
    }

    public synchronized static void flush() {
        if (uploading) return;
        uploading = true;

        // A body left over from a failed upload is sent again before new logs are taken
        if (requestBody == null) {
            LinkedList<LogItem> list = new LinkedList<>(logs);
            logs.clear();
            requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), new Gson().toJson(list));
        }

        try {
            // resolve with a leading slash replaces the base URL's path rather than appending to
            // it.
            Request request = new Request.Builder().url(ApiClient.getRetrofit().baseUrl().resolve("/reports/"))
                    .method("POST", ApiClient.wrapRequestBody(ApiClient.encodeRequestBody(requestBody)))
                    .build();

            ApiClient.getHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    uploading = false;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any response, whatever its status code, releases the batch and lets the next
                    // flush build a new body.
                    requestBody = null;
                    uploading = false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * One queued event as serialized into the uploaded JSON array; the field names become the JSON
     * keys.
     */
    public static class LogItem {
        public String page;
        public String refer;
        public long pageSession;
        public long pageTime;
        public String event;
        public String action;
        public Map<String, String> context;
        public long clock;
        public long localtime;
    }
}
