/*
 * Builds a session request URL when get() is called, fetches it through NetManager and returns the
 * raw response body as the supplied value. The session captured at construction always goes last,
 * after the optional aid parameter.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.bytedance.bdp.Supplier;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.AppbrandApplicationImpl;

public class AuthSessionSupplier implements Supplier {

  private final String session;

  public AuthSessionSupplier(ApiAuthorizeCtrl authCtrl, String session) {
    this.session = session;
  }

  @Override
  public Object get() {
    // 拼接请求地址：前缀 + 应用信息，可选附带 aid，最后附带 session
    String host = com.tt.miniapp.HostUrls.getInst().getSessionUrlPrefix()
        + AppbrandApplicationImpl.getInstance().getAppInfo().appId;
    String aid = "";

    if (AppbrandContext.getInst().getInitParams() != null) {
      aid = AppbrandContext.getInst().getInitParams().getAppId();
    }

    // An empty aid, including the case with no init params, leaves the URL as prefix, appId and
    // then &session=value.
    if (!TextUtils.isEmpty(aid)) {
      AppBrandLogger.d("tma_ApiAuthorizeCtrl", "aid = ", aid);
      host = host + "&aid=" + aid;
    }
    host = host + "&session=" + session;
    // The body is read straight from the returned response and handed back unparsed, as a String
    // inside the Object result.
    String resultData = NetManager.getInst().request(host).getBody();
    AppBrandLogger.d("tma_ApiAuthorizeCtrl", resultData);
    return resultData;
  }
}
