/*
 * Keeps every app's suffix meta in one preferences string holding a JSON object keyed by app id,
 * and reads or rewrites only the running app's entry. Each read parses the whole string, so
 * peekSuffixMeta() returns null when nothing is stored or the JSON is bad, and fetchSuffixMeta()
 * turns that null into an empty entity. An update is a read-modify-write of the whole object,
 * followed by telling every registered callback about the new entity.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.BaseUuidEntity;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.service.suffixmeta.SuffixMetaEntity;
import com.tt.miniapp.service.suffixmeta.SuffixMetaManager;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The running app's suffix meta, kept on the device per app id (SuffixMetaHelper's store); the
 * listeners hear each update.
 */
public class PreloadService extends SuffixMetaManager {
    private static final String KEY = "suffix_meta";

    /**
     * Copy-on-write, so a callback may add or remove callbacks while being notified without
     * disturbing the loop.
     */
    private final List<SuffixMetaCallback> callbacks = new CopyOnWriteArrayList<>();

    public PreloadService(BaseUuidEntity context) {
        super(context);
    }

    @Override
    public void requestSuffixMeta(SuffixMetaCallback callback) {
        // Answers synchronously on the caller's thread, with an empty entity when none is stored.
        callback.onSuffixMetaLoaded(fetchSuffixMeta(false));
    }

    @Override
    public void addCallback(SuffixMetaCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(SuffixMetaCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public SuffixMetaEntity peekSuffixMeta(boolean fromSet) {
        String stored = prefs().getString(KEY, null);
        JSONObject all;
        try {
            all = TextUtils.isEmpty(stored) ? null : new JSONObject(stored);
        } catch (JSONException e) {
            SuffixMetaHelper.reportError(e.toString());
            return null;
        }
        JSONObject own = all == null ? null : all.optJSONObject(appId());
        return own == null ? null : SuffixMetaHelper.parse(own);
    }

    @Override
    public SuffixMetaEntity fetchSuffixMeta(boolean fromSet) {
        SuffixMetaEntity cached = peekSuffixMeta(fromSet);
        return cached != null ? cached : new SuffixMetaEntity();
    }

    @Override
    public void updateSuffixMeta(SuffixMetaEntity.Builder builder, boolean fromSet) {
        SuffixMetaEntity entity = builder.build();
        JSONObject all;
        try {
            String stored = prefs().getString(KEY, null);
            // Other apps' entries are kept and only this app's key is replaced. A stored string
            // that fails to parse aborts the update after reporting, so nothing is saved and no
            // callback hears of it.
            all = TextUtils.isEmpty(stored) ? new JSONObject() : new JSONObject(stored);
            all.put(appId(), entity.toJson());
        } catch (JSONException e) {
            SuffixMetaHelper.reportError(e.toString());
            return;
        }
        SuffixMetaHelper.saveEntry(context(), KEY, all.toString());
        // The callbacks get the entity built here, not one read back from storage.
        for (SuffixMetaCallback callback : callbacks) {
            callback.onSuffixMetaLoaded(entity);
        }
    }

    @Override
    public void clearCache() {
        SuffixMetaHelper.removeEntry(context(), KEY, appId());
    }

    private Context context() {
        return getAppContext().getContext();
    }

    private SharedPreferences prefs() {
        return AppBrandUtils.getSharedPrefs(context(), "appbrand_suffix_meta");
    }

    private String appId() {
        AppInfoEntity appInfo = getAppContext().getAppInfo();
        return appInfo == null ? "" : appInfo.appId;
    }
}
