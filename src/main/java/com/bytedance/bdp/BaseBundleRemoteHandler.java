/*
 * Asks the platform's base bundle url for the latest version and its download url and stores them
 * for the download step. A failed request or a bad reply only records errorMessage. remoteVersion
 * stays unset, so the download step does nothing.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.tt.miniapp.HostUrls;
import com.tt.miniapp.manager.NetManager;
import com.tt.option.net.NetResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the platform for its latest base bundle ({"version", "url"}), unless the local test bundle
 * was installed.
 */
public class BaseBundleRemoteHandler extends ChainHandler {
    @Override
    protected BundleInfo process(Context context, BundleInfo bundleInfo) {
        // An installedVersion set earlier, by the local test bundle, means no remote check.
        if (bundleInfo.installedVersion != null) {
            return bundleInfo;
        }
        NetResponse response = NetManager.getInst().request(HostUrls.getInst().getBaseBundleUrl());
        // Any code other than 200, or an empty body, counts as a failure.
        if (response.getCode() != 200 || response.getBody() == null) {
            bundleInfo.errorMessage = "basebundle version request failed: " + response.getCode() + " " + response.getMessage();
            bundleInfo.logger.log(bundleInfo.errorMessage);
            return bundleInfo;
        }
        try {
            JSONObject latest = new JSONObject(response.getBody());
            // getString throws when "version" or "url" is missing, and the error is recorded
            // below.
            bundleInfo.remoteVersion = latest.getString("version");
            bundleInfo.remoteUrl = latest.getString("url");
            bundleInfo.logger.log("remote basebundle: " + bundleInfo.remoteVersion);
        } catch (JSONException e) {
            bundleInfo.errorMessage = "bad basebundle version: " + e.getMessage();
            bundleInfo.logger.log(bundleInfo.errorMessage);
        }
        return bundleInfo;
    }
}
