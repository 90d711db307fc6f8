/*
 * Caches the running app's subscribe-message settings fetched from the platform and pushes the
 * user's changes back. isMainSwitchOn and getNoAskSubscriptions call load, which fetches once on
 * the calling worker thread and fills templates, switches and mainSwitch under the instance lock.
 * getTemplateMsgInfo and isTemplateMsgSwitchOn only read those fields, so they see nothing fetched
 * until a load or a successful update has run. updateSubscriptions posts on the IO executor and,
 * on success, writes the same fields; both paths mirror the main switch into preferences under the
 * app id.
 */
package com.tt.miniapp.subscribe;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bytedance.bdp.AppLauncher;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.SubscriptionItem;
import com.bytedance.bdp.TemplateMsgInfo;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.SafeJsonParser;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetResponse;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The running app's subscribe messages as the platform keeps them for the user: the main switch
 * (whether the app may send any) and the templates the user answered for good, each with its
 * switch. The last main switch the platform gave is kept on the device too.
 */
public class SubscribeMsgService {
    /** Hears an update the platform refused. */
    public interface UpdateCallback {
        void onFail(int errCode, String errMsg);
    }

    /**
     * Template descriptions by id, in the order the platform listed them; filled by load only.
     */
    private final Map<String, TemplateMsgInfo> templates = new LinkedHashMap<>();
    /**
     * Only ids that carried a "switch" in the loaded list or were sent through
     * updateSubscriptions; a described template may have no entry here.
     */
    private final Map<String, Boolean> switches = new LinkedHashMap<>();
    /**
     * True until a load or update says otherwise; volatile because isMainSwitchOn reads it outside
     * the lock.
     */
    private volatile boolean mainSwitch = true;
    /**
     * Set only after a successful parse, so a failed fetch is tried again on the next call that
     * needs the data.
     */
    private volatile boolean loaded;

    /** The main switch as last seen on this device (on until the platform said otherwise). */
    public boolean isLocalMainSwitchOn() {
        // One boolean per app id; with no key yet (no successful load or update) the default true
        // is returned.
        return prefs().getBoolean(appId(), true);
    }

    /** The platform's main switch (asks the platform). */
    @WorkerThread
    public boolean isMainSwitchOn() {
        load();
        return mainSwitch;
    }

    /** The templates the user answered for good, with their switches (asks the platform). */
    @WorkerThread
    public Set<SubscriptionItem> getNoAskSubscriptions() {
        load();
        Set<SubscriptionItem> items = new LinkedHashSet<>();
        synchronized (this) {
            for (Map.Entry<String, Boolean> entry : switches.entrySet()) {
                TemplateMsgInfo info = templates.get(entry.getKey());
                // The title is null for an id that was switched by an update but never described
                // by a load.
                items.add(new SubscriptionItem(entry.getKey(), info == null ? null : info.getTitle(), entry.getValue()));
            }
        }
        return items;
    }

    /** The template as the platform last described it; null for one it did not name. */
    public synchronized TemplateMsgInfo getTemplateMsgInfo(String templateId) {
        return templates.get(templateId);
    }

    /** Whether the user lets the app send that template: the main switch and its own switch. */
    public synchronized boolean isTemplateMsgSwitchOn(String templateId) {
        Boolean on = switches.get(templateId);
        // Example: with mainSwitch false the answer is false for every id; with it true, an id
        // with no entry is on and an entry of false is off.
        return mainSwitch && (on == null || on);
    }

    /** Sends the main switch and the changed templates to the platform, off the calling thread. */
    public void updateSubscriptions(final boolean mainSwitchOn, List<SubscriptionItem> changes, final UpdateCallback callback) {
        // Built on the calling thread before any request; ids map to "accept" for checked items
        // and "reject" otherwise.
        final JSONObject changed = new JSONObject();
        try {
            for (SubscriptionItem item : changes) {
                changed.put(item.getTemplateId(), item.isChecked() ? "accept" : "reject");
            }
        } catch (JSONException e) {
            // A JSON failure is reported synchronously with code -1, and nothing is sent.
            callback.onFail(-1, e.toString());
            return;
        }
        // The request and any onFail run on an IO executor thread; success is not reported to the
        // callback.
        BdpExecutors.getIoExecutor().execute(() -> {
            NetRequest request = request(HostUrls.getInst().getSubscriptionUpdateUrl(), "POST");
            request.addParam("main_switch", mainSwitchOn);
            request.addParam("templates", changed.toString());
            JSONObject answer = answer(NetManager.getInst().request(request));
            // No response or an empty body gives a null answer; a missing "error" counts as -1, so
            // only an explicit 0 is success.
            if (answer == null || answer.optInt("error", -1) != 0) {
                callback.onFail(answer == null ? -1 : answer.optInt("error", -1), answer == null ? "request failed" : answer.optString("message"));
                return;
            }
            // Inside the lambda this is the service, so the same lock as the readers guards the
            // write.
            synchronized (this) {
                mainSwitch = mainSwitchOn;
                for (Iterator<String> it = changed.keys(); it.hasNext(); ) {
                    String id = it.next();
                    // Local switches follow the sent values, so isTemplateMsgSwitchOn sees them
                    // without another load.
                    switches.put(id, "accept".equals(changed.optString(id)));
                }
            }
            prefs().edit().putBoolean(appId(), mainSwitchOn).apply();
        });
    }

    /** Reads the user's subscriptions from the platform once; they stay as they are when it fails. */
    private void load() {
        // Fast path: once loaded, later calls never fetch again.
        if (loaded) {
            return;
        }
        JSONObject answer = answer(NetManager.getInst().request(request(HostUrls.getInst().getSubscriptionUrl(), "GET")));
        // data is null when the answer is missing, its error is not 0, or it has no "data" object;
        // the cached state is then left as it was.
        JSONObject data = answer == null || answer.optInt("error", -1) != 0 ? null : answer.optJSONObject("data");
        if (data == null) {
            return;
        }
        synchronized (this) {
            // A missing "main_switch" counts as on.
            mainSwitch = data.optBoolean("main_switch", true);
            JSONArray list = data.optJSONArray("templates");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject template = list.optJSONObject(i);
                TemplateMsgInfo info = new TemplateMsgInfo(template);
                templates.put(info.getTemplateId(), info);
                // A template without "switch" is still described, but stays out of switches:
                // getNoAskSubscriptions omits it and isTemplateMsgSwitchOn treats it as on.
                if (template.has("switch")) {
                    switches.put(info.getTemplateId(), template.optBoolean("switch"));
                }
            }
            // Set under the lock after the maps are filled.
            loaded = true;
        }
        // Written after the lock is released, from the value just loaded.
        prefs().edit().putBoolean(appId(), mainSwitch).apply();
    }

    /**
     * Every request carries the app id and the launcher's session for that id.
     */
    private static NetRequest request(String url, String method) {
        NetRequest request = new NetRequest(url, method, true);
        request.addParam("appid", appId());
        request.addParam("session", AppLauncher.getSession(appId()));
        return request;
    }

    private static JSONObject answer(NetResponse response) {
        return response == null || TextUtils.isEmpty(response.getBody()) ? null : new SafeJsonParser(response.getBody()).toJsonObject();
    }

    private static String appId() {
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        return appInfo == null ? "" : appInfo.appId;
    }

    private static SharedPreferences prefs() {
        // A single preferences file for all apps, holding one key per app id.
        return AppbrandContext.getInst().getApplicationContext().getSharedPreferences("tma_subscribe_main_switch", Context.MODE_PRIVATE);
    }
}
