/*
 * Singleton facade that forwards every call to one of three collaborators: AppInfoLoader for app
 * info and the game entity map and list, UiStateManager for page info and red-dot UI state, and
 * ExtraDataStore for JSON and string extras. init stores the current MoreGameSetting, then starts
 * a load with no callback and then a preload, in that order. The config field is the only state
 * the facade keeps itself. getConfig refreshes it lazily.
 */
package com.bytedance.bdp;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppInfoManager2 {
    /**
     * Constructed with a reference to this facade, as is uiStateManager below.
     */
    public final AppInfoLoader appInfoManager = new AppInfoLoader(this);
    public final UiStateManager uiStateManager = new UiStateManager(this);
    public final ExtraDataStore extraDataStore = new ExtraDataStore();
    /**
     * Volatile so that a setting stored by init or getConfig on one thread is seen by callers on
     * other threads. It is null until one of those runs.
     */
    public volatile MoreGameSetting config;

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, so every getInstance call returns
         * this same object.
         */
        public static AppInfoManager2 instance = new AppInfoManager2();

        public static AppInfoManager2 getInstance() {
            return instance;
        }
    }

    @AnyThread
    public void init() {
        this.config = MoreGameSetting.getInstance();
        // Passes a null callback, so init itself receives no load result.
        this.appInfoManager.loadAppInfo(null);
        this.appInfoManager.preload();
    }

    public static AppInfoManager2 getInstance() {
        return SingletonHolder.getInstance();
    }

    public AppInfoEntity getAppInfo() {
        return this.appInfoManager.getAppInfo();
    }

    public JSONObject getJsonValue(String key) {
        return this.extraDataStore.getJsonValue(key);
    }

    public void loadAppInfo(ResultCallback<Map<String, GameEntity>> resultCallback) {
        this.appInfoManager.loadAppInfo(resultCallback);
    }

    @WorkerThread
    public void updateFromList(List<String> list) {
        this.appInfoManager.updateFromList(list);
    }

    public void setArrayData(JSONArray jSONArray) {
        this.extraDataStore.setArrayData(jSONArray);
    }

    public void putJsonData(JSONObject jSONObject, String key) {
        this.extraDataStore.putJsonData(jSONObject, key);
    }

    public Map<String, GameEntity> getEntityMap() {
        return this.appInfoManager.getEntityMap();
    }

    public void loadPageInfo(ResultCallback<RedDotInfo> resultCallback) {
        this.uiStateManager.loadPageInfo(resultCallback);
    }

    public List<GameEntity> getEntityList() {
        return this.appInfoManager.getEntityList();
    }

    public JSONArray getArrayData() {
        return this.extraDataStore.getArrayData();
    }

    public JSONObject getJsonObject() {
        return this.extraDataStore.getJsonObject();
    }

    public String getStringData() {
        return this.extraDataStore.getStringData();
    }

    public MoreGameSetting getConfig() {
        MoreGameSetting setting;
        // Reload the setting until one taken from the settings is available.
        if (this.config != null && this.config.fromSettings) {
            setting = this.config;
        } else {
            // Example: before init, config is null, so the first call fetches and caches a
            // setting. If that setting's fromSettings is false, the next call fetches again rather
            // than reusing it.
            setting = MoreGameSetting.getInstance();
            this.config = setting;
        }
        return setting;
    }

    @Nullable
    public AppInfoEntity getPageInfo() {
        return this.uiStateManager.getPageInfo();
    }

    public boolean isInitialized() {
        return this.appInfoManager.isInitialized();
    }

    public boolean isReady() {
        return this.appInfoManager.isReady();
    }

    @UiThread
    public boolean isUiReady() {
        return this.uiStateManager.isUiReady();
    }

    @Nullable
    public RedDotInfo getUiState() {
        return this.uiStateManager.getUiState();
    }
}
