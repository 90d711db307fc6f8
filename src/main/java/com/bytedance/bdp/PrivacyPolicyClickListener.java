/*
 * Opens the current app's privacy policy in a webview when clicked, by building a host scheme link
 * that carries the encoded policy URL and page title.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.tt.miniapp.R;
import com.tt.miniapp.util.SchemaOpener;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.MiniappHostBase;

public class PrivacyPolicyClickListener implements View.OnClickListener {

  public final Activity activity;


  public PrivacyPolicyClickListener(PermissionSession session, Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Tracker.trackClick(v);
    String targetUrl = Uri.encode(AppbrandApplicationImpl.getInstance().getAppInfo().privacyPolicyUrl);
    String businessLabel = Uri.encode(activity.getString(R.string.microapp_m_permission_privacy_policy_title));
    // Because the policy URL and title are encoded but the joiners are not, title and hide_bar
    // become separate parameters of the scheme link beside url.
    String mUrl = new StringBuilder().append(targetUrl).append("&title=").append(businessLabel).append("&hide_bar=0").toString();

    // The scheme comes from the host init params under key 1008, with sslocal as the default.
    String scheme = AppbrandContext.getInst().getInitParams().getHostString(1008, "sslocal");
    String privacyPolicyUrl = scheme + "://webview?url=" + mUrl;

    // Activities that are not MiniappHostBase get no navigation at all.
    if (activity instanceof MiniappHostBase) {
      SchemaOpener.openSchema((MiniappHostBase) activity, privacyPolicyUrl, null, null);
    }
  }
}
