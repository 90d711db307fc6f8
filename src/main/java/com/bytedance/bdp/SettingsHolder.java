/*
 * Keeps the platform's last settings answer in a preference file and exposes it as a JSON response
 * through one ConfigHolder. The constructor fills the holder from what the store already has, so a
 * result exists before any fetch. fetch sends the stored context infos back with the request,
 * saves the new answer, then rebuilds the holder from the store again.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsFetcher;
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsRequest;
import com.bytedance.bdp.appbase.bdpapiextend.settings.SettingsResult;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;
import com.tt.miniapp.HostUrls;
import com.tt.miniapphost.AppBrandLogger;

/**
 * The runtime's settings as the platform last answered them: fetch asks the host's settings
 * service (SettingsFetcher) with the context infos of the last answer; the answer is kept
 * (ConfigStore, merged over the settings kept before) and the result holds it as the settings
 * response ({"data": {"ctx_infos", "vid_info", "settings"}, "message": "success"}).
 */
public class SettingsHolder {
    private final ConfigBuilder config;
    private final ConfigStore store;
    /**
     * One holder lasts for the object's whole life, and fetch only swaps its config field, so a
     * caller that kept getResult() sees the newer settings on its next read.
     */
    private final ConfigHolder result = new ConfigHolder();

    public SettingsHolder(ConfigBuilder config) {
        this.config = config;
        this.store = new ConfigStore(AppBrandUtils.getSharedPrefs(config.context, "tma_settings_store"));
        result.config = new JsonWrapper2(store.load().buildResponse(), null, null, false);
    }

    public ConfigHolder getResult() {
        return result;
    }

    /** A network call (not on the main thread); false when no settings came. */
    public boolean fetch() {
        SettingsFetcher fetcher = BdpAppManager.getInst().getService(SettingsFetcher.class);
        if (fetcher == null) {
            AppBrandLogger.w("SettingsHolder", "no settings service");
            return false;
        }
        SettingsRequest.SettingsRequestBuilder builder = new SettingsRequest.SettingsRequestBuilder(config.hostInfo);
        builder.baseUrl = HostUrls.getInst().getSettingsUrl();
        // The context infos that the store kept from the last saved answer go back to the service
        // with this request.
        SettingsRequest request = builder.setCtxInfos(store.load().getCtxInfos()).build();
        SettingsResult answer;
        try {
            answer = fetcher.fetchSettings(config.context, request);
        } catch (RuntimeException e) {
            AppBrandLogger.e("SettingsHolder", "settings request failed", e);
            return false;
        }
        if (!answer.success) {
            AppBrandLogger.w("SettingsHolder", "no settings:", answer.errorMessage);
            return false;
        }
        SettingsModel model = new SettingsModel();
        model.setUpdateTime(System.currentTimeMillis());
        // On success the service hands the answer's context infos in errorMessage.
        model.setCtxInfos(answer.errorMessage);
        model.setVidInfo(answer.localSettingsJson);
        model.setSettings(answer.settingsJson);
        // The model is saved first and read back after, so the holder shows the store's merged
        // settings rather than this answer alone.
        store.save(model);
        result.config = new JsonWrapper2(store.load().buildResponse(), null, null, false);
        return true;
    }
}
