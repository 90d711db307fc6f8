/*
 * Click listener that logs the click, builds a host webview link to the app's privacy policy and
 * passes it to the ActivityPermissionChecker service.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.tt.miniapp.R;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.bytedance.applog.tracker.Tracker;
import com.bytedance.bdp.bdpbase.manager.BdpAppManager;

public class ShowPrivacyPolicyClickListener implements View.OnClickListener {
    public final AppInfoEntity appInfo;
    public final Activity      activity;

    public ShowPrivacyPolicyClickListener(HostContext hostContext, AppInfoEntity appInfo, Activity activity) {
        this.appInfo = appInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // Each part is encoded on its own, so title and hide_bar become parameters of the outer
        // webview link.
        String url = Uri.encode(appInfo.privacyPolicyUrl) + "&title=" + Uri.encode(activity.getString(R.string.microapp_m_permission_privacy_policy_title)) + "&hide_bar=0";
        // The scheme is a host-configured string that defaults to sslocal.
        url = AppbrandContext.getInst().getInitParams().getHostString(1008, "sslocal") + "://webview?url=" + url;
        BdpAppManager.getInst().getService(ActivityPermissionChecker.class).checkPermission(activity, url);
    }
}
