/*
 * Loads and clears red-dot guide data for the current user, keeping a local copy in RedDotCache
 * and syncing it with a remote endpoint; it also fetches cached app info and game descriptions.
 * Cache reads and writes in requestGuideData and removeGuideData run under the shared static lock.
 * The volatile removing flag makes requestGuideData return empty data while a removal is pending.
 * Tasks are subscribed on the single executor and observed on the tool executor, except the batch
 * app-info load, which posts its results through ThreadUtils.post. Failures in requestGuideData
 * reach the caller as an empty RedDotInfo, never through onError.
 */
package com.bytedance.bdp;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.launchcache.meta.MetaBatchCallback;
import com.tt.miniapp.launchcache.meta.MetaBatchLoader;
import com.tt.miniapp.launchcache.meta.MetaHelper;
import com.tt.miniapp.launchcache.meta.MetaResult;
import com.tt.miniapp.manager.AppInfoUtils;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.jsbridge.JsBridgeHelper;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.miniapphost.util.JsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideDataManager {
    /**
     * Serializes the read-modify-write of the red-dot cache between requestGuideData and
     * removeGuideData; getLock hands it to other callers.
     */
    public static final Lock lock = new ReentrantLock();
    /**
     * Set before a removal task is handed off and cleared in that task's finally block; volatile
     * so checks from other threads see the current value.
     */
    public static volatile boolean removing = false;

    /**
     * Either onError argument may be null; requestGameDesc passes null for both when the response
     * holds no entries.
     */
    public interface ResultCallback<T> {
        void onResult(T result);

        void onError(String message, Throwable error);
    }

    /**
     * Resolution order: a visitor mark yields empty data; otherwise a cache entry is used if its
     * openId matches and it is not expired; otherwise the remote endpoint is queried and the cache
     * is rewritten. The callback always receives a non-null RedDotInfo.
     */
    public static void requestGuideData(final ResultCallback<RedDotInfo> callback) {
        ApiTask task = ApiTask.create(new Supplier<Object>() {
            @Override
            public Object get() {
                // Checked before taking the lock, so a pending removal makes this return empty
                // data instead of waiting for it.
                if (isRemoving()) {
                    AppBrandLogger.d("_MG_Req", "requestGuideData Removing");
                    return RedDotInfo.empty();
                }
                lock.lock();
                try {
                    Application context = AppbrandContext.getInst().getApplicationContext();
                    RedDotCache redDotCache = new RedDotCache(context);
                    RedDotInfo redDotInfo;
                    // Single-element out-parameter: it is passed to getOpenId, and loggedIn[0] is
                    // read afterwards as the login state.
                    boolean[] loggedIn = new boolean[1];
                    String openId = AppInfoUtils.getOpenId(loggedIn);
                    // The visitor mark is written by removeGuideData when nobody was logged in.
                    // Once a login is seen, the mark is dropped and the data cleared through
                    // clearGuideData, but this call still returns empty data.
                    if (redDotCache.isVisitorVisited()) {
                        if (loggedIn[0]) {
                            AppBrandLogger.d("_MG_Req", "requestGuideData Remove Visitor Visited");
                            clearGuideData(openId);
                            redDotCache.setVisitorVisited(false);
                            redDotCache.save();
                        }
                        AppBrandLogger.d("_MG_Req", "requestGuideData Visitor after Visited");
                        return RedDotInfo.empty();
                    }
                    // Order matters: redDotInfo is parsed from the cache only when the openId
                    // matches. For example, a cache saved for user A and a call made for user B
                    // always goes remote without parsing A's data.
                    if (!TextUtils.equals(openId, redDotCache.getOpenId()) || (redDotInfo = RedDotInfo.parse(redDotCache.getData())).isExpired()) {
                        // A GET with index 1, the user's open_id, the host aid and the mini-app
                        // mp_id; removeGuideData POSTs the same fields.
                        com.tt.option.net.NetRequest netRequest = new com.tt.option.net.NetRequest("https://api.miniapp.example/api/apps/reddot", "GET", true);
                        netRequest.addParam("index", 1);
                        netRequest.addParam("open_id", openId);
                        netRequest.addParam("aid", AppbrandContext.getInst().getInitParams().getAppId());
                        netRequest.addParam("mp_id", AppbrandApplicationImpl.getInstance().getAppInfo().appId);
                        com.tt.option.net.NetResponse netResponse = NetManager.getInst().request(netRequest);
                        JSONObject jsonObject = new JsonBuilder(netResponse.getBody()).build();
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // optInt defaults to -1 here, so a missing error field counts as failure.
                        // A failed response returns empty data without touching the cache, so the
                        // next call asks the server again.
                        if (jsonObject.optInt("error", -1) != 0 || dataObject == null || TextUtils.isEmpty(String.valueOf(dataObject))) {
                            AppBrandLogger.e("_MG_Req", "requestGuideData Response Error");
                            return RedDotInfo.empty();
                        }
                        // The re-serialized RedDotInfo, not the raw response body, is what gets
                        // cached next to the openId.
                        redDotInfo = RedDotInfo.parse(dataObject.toString());
                        redDotCache.setOpenId(openId);
                        redDotCache.setData(redDotInfo.toString());
                        redDotCache.save();
                        AppBrandLogger.d("_MG_Req", "requestGuideData Request Remote");
                        return redDotInfo;
                    }
                    AppBrandLogger.d("_MG_Req", "requestGuideData Hit Cache");
                    return redDotInfo;
                } finally {
                    // Reached on every path, including the early empty returns and any exception
                    // thrown by the request.
                    lock.unlock();
                }
            }
        });

        task.subscribeOn(BdpExecutors.getSingleExecutor());
        task.observeOn(BdpExecutors.getToolExecutor());
        task.subscribe(new ApiCallback.AsyncCallbackBase() {
            @Override
            public void onSuccess(@Nullable Object data) {
                RedDotInfo result = (RedDotInfo) data;
                if (callback != null) {
                    // A null result is replaced with empty data so the callback never sees null.
                    if (result == null) {
                        result = RedDotInfo.empty();
                    }
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callback == null) {
                    return;
                }
                // Task failures are turned into empty data through onResult.
                callback.onResult(RedDotInfo.empty());
            }
        });
    }

    /**
     * With a non-null openId the removal task treats the user as logged in and skips its own
     * getOpenId lookup.
     */
    public static void clearGuideData(String openId) {
        removeGuideData(openId);
    }

    public static void removeAllGuideData() {
        // A null openId makes the removal task look up the current user and login state itself.
        removeGuideData(null);
    }

    public static void removeGuideData(final String openId) {
        // A call arriving while a removal is pending is dropped, not queued.
        if (removing) {
            return;
        }
        removing = true;
        ThreadUtils.runTask(new Task() {
            @Override
            public void execute() {
                lock.lock();
                try {
                    boolean[] loggedIn = new boolean[1];
                    String userId;
                    if (openId != null) {
                        loggedIn[0] = true;
                        userId = openId;
                    } else {
                        userId = AppInfoUtils.getOpenId(loggedIn);
                    }
                    Application context = AppbrandContext.getInst().getApplicationContext();
                    RedDotCache redDotCache = new RedDotCache(context);
                    // A visitor gets no remote call: the cache stores a createNow record and the
                    // visitor mark, which requestGuideData consumes after the next login.
                    if (!loggedIn[0]) {
                        redDotCache.setVisitorVisited(true);
                        redDotCache.setOpenId(userId);
                        redDotCache.setData(RedDotInfo.createNow().toString());
                        redDotCache.save();
                        AppBrandLogger.d("_MG_Req", "removeGuideData Update Visitor Visited");
                        return;
                    }
                    com.tt.option.net.NetRequest netRequest = new com.tt.option.net.NetRequest("https://api.miniapp.example/api/apps/reddot", "POST", true);
                    netRequest.addParam("index", 1);
                    netRequest.addParam("open_id", userId);
                    netRequest.addParam("mp_id", AppbrandApplicationImpl.getInstance().getAppInfo().appId);
                    netRequest.addParam("aid", AppbrandContext.getInst().getInitParams().getAppId());
                    com.tt.option.net.NetResponse netResponse = NetManager.getInst().request(netRequest);
                    JSONObject jsonObject = new JsonBuilder(netResponse.getBody()).build();
                    // Unlike the GET path, optInt defaults to 0 here, and a non-zero error only
                    // logs a warning. The cache is overwritten either way, so the dot stays
                    // cleared locally.
                    int error = jsonObject.optInt("error");
                    if (error != 0) {
                        AppBrandLogger.w("_MG_Req", "removeGuideData Post Guide Data Failed");
                    }
                    redDotCache.setOpenId(userId);
                    redDotCache.setData(RedDotInfo.createNow().toString());
                    redDotCache.save();
                    AppBrandLogger.d("_MG_Req", "removeGuideData Update Cache");
                } finally {
                    lock.unlock();
                    // Clearing the flag in finally means a failed request or exception cannot
                    // block later removals.
                    setRemoving(false);
                }
            }
        }, BdpExecutors.getSingleExecutor(), true);
    }

    public static boolean isRemoving() {
        return removing;
    }

    public static boolean setRemoving(boolean removing) {
        GuideDataManager.removing = removing;
        // Returns the value just stored, not the previous one.
        return removing;
    }

    public static Lock getLock() {
        return lock;
    }

    /**
     * Loads meta for appId with the "current" key. A result counts only if it is non-null and its
     * appId matches the requested one; otherwise onError gets "null entity" or "error appId" with
     * no cause.
     */
    public static void getCachedAppInfo(final String appId, final ResultCallback<AppInfoEntity> callback) {
        ApiTask task = ApiTask.create(new Supplier<Object>() {
            @Override
            public Object get() {
                return MetaHelper.getAppInfo(appId, "current");
            }
        });
        task.subscribeOn(BdpExecutors.getSingleExecutor());
        task.observeOn(BdpExecutors.getToolExecutor());
        task.subscribe(new ApiCallback.AsyncCallbackBase() {
            @Override
            public void onSuccess(@Nullable Object data) {
                AppInfoEntity entity = (AppInfoEntity) data;
                if (entity != null && TextUtils.equals(appId, entity.appId)) {
                    if (callback != null) {
                        callback.onResult(entity);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onError(entity == null ? "null entity" : "error appId", null);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callback != null) {
                    callback.onError(e.getMessage(), e);
                }
            }
        });
    }

    public static void getCachedAppInfoList(Collection<String> appIds, final ResultCallback<List<AppInfoEntity>> callback) {
        // The batch load runs on the single executor; both outcomes are handed to ThreadUtils.post
        // instead of the tool executor used by the other methods.
        new MetaBatchLoader(AppbrandContext.getInst().getApplicationContext()).load(appIds, BdpExecutors.getSingleExecutor(), new MetaBatchCallback() {
            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(message, null);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(List<? extends MetaResult> pkgs) {
                if (callback != null) {
                    final List<AppInfoEntity> result = new ArrayList<>();
                    for (MetaResult pkg : pkgs) {
                        // Entries without appInfo or with any error message are dropped, so the
                        // list may be shorter than appIds or even empty. onError is used only when
                        // the whole batch fails.
                        if (pkg.appInfo != null && TextUtils.isEmpty(pkg.errorMsg)) {
                            result.add(pkg.appInfo);
                        }
                    }
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            }
        });
    }

    public static void requestGameDesc(final Collection<String> gameIds, final ResultCallback<JSONArray> callback) {
        // A null or empty id collection returns at once and the callback is never invoked.
        if (gameIds == null || gameIds.isEmpty()) {
            return;
        }
        ApiTask task = ApiTask.create(new Supplier<Object>() {
            @Override
            public Object get() {
                // Each id is quoted and Arrays.toString joins them. For example, ids a and b
                // become ["a", "b"], which is then URL-encoded into game_ids.
                String[] param = new String[gameIds.size()];
                int i = 0;
                for (String id : gameIds) {
                    param[i++] = "\"" + id + "\"";
                }
                String encodedParam;
                try {
                    encodedParam = URLEncoder.encode(Arrays.toString(param), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this single-argument fallback
                    // does not run in practice.
                    encodedParam = URLEncoder.encode(Arrays.toString(param));
                }
                StringBuilder url = new StringBuilder("https://i.gamehub.example/ttg_backend/game_resource?resource_type=1&game_ids=").append(encodedParam);
                // The user, as the red dot's requests name it: whether the user played each game.
                url.append("&open_id=").append(AppInfoUtils.getOpenId(new boolean[1]));
                InitParamsEntity initParams = AppbrandContext.getInst().getInitParams();
                // Without init params, only game_ids and open_id are sent; all the client and
                // device fields depend on them.
                if (initParams != null) {
                    url.append("&aid=").append(initParams.getAppId());
                    url.append("&version_code=").append(initParams.getVersionCode());
                    url.append("&tma_version=").append(JsBridgeHelper.getSdkVersion());
                    url.append("&plugin_version=").append(initParams.getPluginVersion());
                    url.append("&channel=").append(initParams.getChannel());
                    url.append("&device_type=").append(Build.MODEL);
                    url.append("&device_brand=").append(Build.BRAND);
                    url.append("&os_version=").append(initParams.getOsVersion());
                    url.append("&device_platform=").append(initParams.getDevicePlatform());
                }
                // Starts empty, so a null response, an empty body or unparseable JSON all produce
                // an empty array.
                JSONArray gameDesc = new JSONArray();
                com.tt.option.net.NetResponse response = NetManager.getInst().request(url.toString());
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    try {
                        gameDesc = new JSONArray(response.getBody());
                    } catch (JSONException e) {
                        AppBrandLogger.d("_MG_Req", "requestDesc: Error response");
                    }
                }
                return gameDesc;
            }
        });
        task.subscribeOn(BdpExecutors.getSingleExecutor());
        task.observeOn(BdpExecutors.getToolExecutor());
        task.subscribe(new ApiCallback.AsyncCallbackBase() {
            @Override
            public void onSuccess(@Nullable Object data) {
                JSONArray result = (JSONArray) data;
                // An empty array, whatever caused it, goes to onError with both message and cause
                // null.
                if (result == null || result.length() < 1) {
                    if (callback != null) {
                        callback.onError(null, null);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callback != null) {
                    callback.onError(null, e);
                }
            }
        });
    }
}
