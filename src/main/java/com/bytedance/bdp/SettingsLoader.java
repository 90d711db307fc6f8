/*
 * Holds the host's settings provider and a queue of callbacks waiting for settings. When settings
 * are ready, it writes the fetched config into local storage and then runs the queued callbacks.
 * status decides whether a callback runs at once or is queued. Every entry point except
 * removeCallback is synchronized on the class, so applying settings and queueing never interleave.
 */
package com.bytedance.bdp;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapphost.AppbrandContext;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class SettingsLoader {
    /**
     * Set exactly once by init, and a second call throws.
     */
    public static volatile SettingsProvider settingsProvider;
    public static volatile int status; // 0: callbacks run at once, 1: callbacks wait for the settings
    public static ConcurrentLinkedQueue<Callback2> pendingCallbacks = new ConcurrentLinkedQueue<>();

    /**
     * With status 0 a non-null callback runs at once and any config is ignored. With status 1, a
     * callback without config is queued, while a config without callback is stored and then runs
     * the queue. Passing both or neither does nothing.
     */
    public static synchronized void applySettings(Callback2 callback, @Nullable JsonWrapper2 config) {
        if (status == 0 && callback != null) {
            callback.onComplete();
        }
        if (status == 1) {
            if (config == null || callback != null) {
                if (config == null && callback != null) {
                    pendingCallbacks.offer(callback);
                }
            } else {
                JSONObject json = config.getJson();
                // A missing data or settings object becomes null instead of failing, and that null
                // is what gets saved or merged.
                JSONObject data = json != null ? json.optJSONObject("data") : null;
                JSONObject settings = data != null ? data.optJSONObject("settings") : null;
                Application app = AppbrandContext.getInst().getApplicationContext();
                if (app != null) {
                    JSONObject localData = AppSettingsStore.load(app);
                    // With nothing stored yet the new settings are saved as they are. Otherwise
                    // they are merged through AppSettingsStore.merge with the stored object, which
                    // is then saved back.
                    if (localData == null) {
                        AppSettingsStore.save(app, settings);
                    } else {
                        AppSettingsStore.merge(settings, localData);
                        AppSettingsStore.save(app, localData);
                    }
                    Application ctx = AppbrandContext.getInst().getApplicationContext();
                    if (ctx != null) {
                        JSONObject root = config.getJson();
                        JSONObject dataObject = root != null ? root.optJSONObject("data") : null;
                        if (dataObject != null) {
                            String ctxInfos = dataObject.optString("ctx_infos");
                            JSONObject exposed = dataObject.optJSONObject("vid_info");
                            // ctx_infos is written even when absent, since optString then yields
                            // an empty string.
                            AppBrandUtils.getSharedPrefs(ctx, "settings_config").edit().putString("ctx_info", ctxInfos).apply();
                            if (exposed != null) {
                                // With no Registry instance this throws NullPointerException
                                // before any vid info is written.
                                if (Registry.INSTANCE.get() == null) {
                                    throw null;
                                }
                                AppSettingsStore.saveVidInfo(ctx, exposed);
                                SharedPreferences prefs = AppBrandUtils.getSharedPrefs(ctx, "appbrand_exposed_vid_list");
                                SharedPreferences.Editor edit = prefs.edit();
                                // Stored keys that vid_info no longer has are removed. For
                                // example, stored keys a and b with vid_info holding only a leave
                                // just a.
                                if (prefs.getAll() != null) {
                                    for (String key : prefs.getAll().keySet()) {
                                        if (!exposed.has(key)) {
                                            edit.remove(key);
                                        }
                                    }
                                    edit.apply();
                                }
                            }
                        }
                    }
                }
                // Runs every queued callback in queue order, even when the application context was
                // null and nothing was stored.
                Iterator<Callback2> it = pendingCallbacks.iterator();
                while (it.hasNext()) {
                    it.next().onComplete();
                }
            }
        }
    }

    public static synchronized void init(SettingsProvider provider) {
        if (settingsProvider != null) {
            // A second init throws; the queue is created when the class loads, so callbacks
            // queued before init are kept.
            throw new IllegalArgumentException("Settings 只能初始化一次");
        }
        settingsProvider = provider;
        if (pendingCallbacks == null) {
            pendingCallbacks = new ConcurrentLinkedQueue<>();
        }
    }

    /**
     * With no provider, status stays 1, so requestSettings queues callbacks until a later call
     * with a provider applies the config and resets status to 0. The nested applySettings call
     * re-enters the class lock already held.
     */
    public static synchronized void onSettingsReady() {
        status = 1;
        if (settingsProvider == null) {
            return;
        }
        SettingsHolder settingsHolder = (SettingsHolder) settingsProvider.getSettings();
        applySettings(null, settingsHolder.getResult().config);
        status = 0;
    }

    public static synchronized void requestSettings(Callback2 callback) {
        applySettings(callback, null);
    }

    /**
     * Not synchronized; it relies on the queue's own thread safety, and a null callback is
     * ignored.
     */
    public static void removeCallback(Callback2 callback) {
        if (callback == null) {
            return;
        }
        pendingCallbacks.remove(callback);
    }
}
