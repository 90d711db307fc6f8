/*
 * Fetches a mini app's meta from the configured meta hosts on the IO executor and hands the
 * outcome to the caller's callbacks. requestMeta builds a Loader for the launch info and registers
 * the caller's Callback on that Loader's Dispatcher. It wraps both in a MetaLoadTask carrying the
 * launch scene and source, and runs Loader.load off the calling thread. load tries the hosts in
 * order and stops at the first that answers; answer turns that answer into requestAppInfoSuccess,
 * requestAppInfoFail or onAppInfoError on the listener, and writes any failure text into
 * task.errorMessage. Dispatcher.dispatch reports the task's appInfo or errorMessage to every
 * registered callback on the given executor.
 */
package com.tt.miniapp.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdp.AppInfoParser;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.HttpClientHolder;
import com.bytedance.bdp.MetaLoadTask;
import com.bytedance.bdp.PkgDownloadError;
import com.bytedance.bdp.appbase.base.launchcache.meta.LaunchMetaConfig;
import com.tt.miniapp.launchcache.meta.AppInfoRequestListener;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads apps' meta from the meta hosts (LaunchMetaConfig), asking "?appid=<id>&version_type=<type>".
 * A host answers {"error": 0, "data": <app info>} or an error with its "message"; an answer ends
 * the load, only a host that cannot be reached passes it on to the next.
 */
public final class AppInfoManager {
    /**
     * Not instantiable; everything goes through requestMeta.
     */
    private AppInfoManager() {
    }

    /** Hears the outcome of a meta load on the executor given with the request. */
    public interface Callback {
        void onMetaReady(AppInfoEntity meta);

        void onMetaFailed(String message);
    }

    /** Starts loading the meta of the app the launch info names; the scene and source come from the launch. */
    public static MetaLoadTask requestMeta(Context context, AppInfoEntity launchInfo, Executor callbackExecutor, Callback callback) {
        final Loader loader = new Loader(context, launchInfo);
        // The caller's callback is registered before the load is queued on the IO executor, so it
        // is already in the dispatcher's list when the load can first finish.
        loader.dispatcher.callbacks.add(callback);
        final MetaLoadTask task = new MetaLoadTask(loader, callbackExecutor);
        // scene and launch_from are copied from the launch info into a fresh map; a null scene or
        // source is stored as null, which HashMap allows.
        Map<String, String> launchParams = new HashMap<>();
        launchParams.put("scene", launchInfo.scene);
        launchParams.put("launch_from", launchInfo.launchFrom);
        task.launchParams = launchParams;
        final AppInfoLoadCallback listener = new AppInfoLoadCallback(loader, task, callbackExecutor);
        // The host calls in load block, so they run on the IO executor and requestMeta returns the
        // task at once; that task is the handle whose cancel flag load checks.
        BdpExecutors.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loader.load(task, listener);
            }
        });
        return task;
    }

    /**
     * Holds one launch's context and app identity plus the dispatcher whose callbacks wait for
     * this load; each requestMeta call makes its own Loader.
     */
    public static final class Loader {
        private final Context context;
        private final AppInfoEntity launchInfo;
        private final Dispatcher dispatcher = new Dispatcher();

        Loader(Context context, AppInfoEntity launchInfo) {
            this.context = context;
            this.launchInfo = launchInfo;
        }

        /**
         * Static accessor so code outside the class can reach the private dispatcher of a given
         * loader.
         */
        public static Dispatcher getDispatcher(Loader loader) {
            return loader.dispatcher;
        }

        /**
         * Hosts are tried in config order. A host whose URL does not parse, or whose call throws
         * IOException, is skipped, and its reason replaces the message kept for the final failure;
         * any HTTP answer, even a 500, goes to answer and ends the loop. Example with hosts A and
         * B: A times out and B answers 404 with a JSON error, so the listener hears B's error, not
         * A's timeout. When every host fails, the last reason is reported with code "network";
         * with an empty host list that reason stays "no meta host".
         */
        void load(MetaLoadTask task, AppInfoRequestListener listener) {
            List<String> urls = LaunchMetaConfig.INSTANCE.getMetaUrls(context);
            String unreachable = "no meta host";
            for (String url : urls) {
                // Cancellation is checked only between hosts: a cancel that arrives while a host's
                // call is running does not stop that call or its answer, while a cancel seen here
                // ends the load without reporting anything.
                if (task.isCanceled()) {
                    return;
                }
                HttpUrl base = HttpUrl.parse(url);
                if (base == null) {
                    unreachable = "bad meta host " + url;
                    continue;
                }
                // Both values are URL-encoded by HttpUrl and appended after any query the host URL
                // already carries.
                HttpUrl request = base.newBuilder().addQueryParameter("appid", launchInfo.appId)
                        .addQueryParameter("version_type", launchInfo.versionType).build();
                String body;
                int status;
                // try-with-resources closes the response after the body has been read in full into
                // a string; a null body is treated as empty, which then fails JSON parsing in
                // answer.
                try (Response response = HttpClientHolder.HTTP_CLIENT.newCall(new Request.Builder().url(request).build()).execute()) {
                    ResponseBody responseBody = response.body();
                    body = responseBody == null ? "" : responseBody.string();
                    status = response.code();
                } catch (IOException e) {
                    AppBrandLogger.w("AppInfoManager", "meta host unreachable", url, e);
                    unreachable = e.toString();
                    continue;
                }
                answer(task, listener, status, body);
                return;
            }
            task.errorMessage = unreachable;
            listener.requestAppInfoFail("network", unreachable);
        }

        /**
         * Checks run in order: parseable JSON, then HTTP 200 with error 0 and a data object, then
         * the parsed meta's app id, then its version. The first check that fails sets
         * task.errorMessage and reports once; only a meta that passes all of them reaches
         * requestAppInfoSuccess.
         */
        private void answer(MetaLoadTask task, AppInfoRequestListener listener, int status, String body) {
            JSONObject json;
            try {
                json = new JSONObject(body);
            } catch (JSONException e) {
                // A body that is not JSON, such as an HTML error page or the empty body, reports
                // the HTTP status as the error code, e.g. "502" with the message "bad meta (http
                // 502)".
                task.errorMessage = "bad meta (http " + status + ")";
                listener.requestAppInfoFail(String.valueOf(status), task.errorMessage);
                return;
            }
            JSONObject data = json.optJSONObject("data");
            // Example: status 200 with error 3 and message "offline" reports code "3" and message
            // "offline". Status 500 with error 0 and a data object also fails, with code "0" and
            // the default message "meta error (http 500)". A missing "error" key reads as -1, so
            // it fails and falls back to the status as code.
            if (status != 200 || json.optInt("error", -1) != 0 || data == null) {
                task.errorMessage = json.optString("message", "meta error (http " + status + ")");
                listener.requestAppInfoFail(json.optString("error", String.valueOf(status)), task.errorMessage);
                return;
            }
            AppInfoEntity meta = AppInfoParser.parseAppInfo(data);
            // The meta must name the very app that was asked for; an empty id or another app's id
            // goes to onAppInfoError with the parsed meta attached, not to requestAppInfoFail.
            if (TextUtils.isEmpty(meta.appId) || !meta.appId.equals(launchInfo.appId)) {
                task.errorMessage = "meta names another app: " + meta.appId;
                listener.onAppInfoError(meta, PkgDownloadError.APP_ID_NULL.code);
                return;
            }
            // A meta for the right app but with an empty version is reported the same way, with
            // its own error code.
            if (TextUtils.isEmpty(meta.version)) {
                task.errorMessage = "meta without a version";
                listener.onAppInfoError(meta, PkgDownloadError.APP_VERSION_NULL.code);
                return;
            }
            listener.requestAppInfoSuccess(meta);
        }
    }

    /** The callbacks waiting for one load. */
    public static final class Dispatcher {
        /**
         * Copy-on-write so callbacks can be added from the requesting thread while dispatch
         * iterates them on the callback executor.
         */
        private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

        /**
         * The task's result is read when the runnable runs, not when dispatch is called: a
         * non-null appInfo means success for every callback, otherwise each one gets errorMessage.
         */
        public static void dispatch(final Dispatcher dispatcher, final MetaLoadTask task, Executor executor) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    for (Callback callback : dispatcher.callbacks) {
                        if (task.appInfo != null) {
                            callback.onMetaReady(task.appInfo);
                        } else {
                            callback.onMetaFailed(task.errorMessage);
                        }
                    }
                }
            });
        }
    }
}
