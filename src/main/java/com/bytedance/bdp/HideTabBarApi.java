/*
 * Implements hideTabBar: it reads the optional "animation" flag from the JSON arguments, then, on
 * the UI thread, hides the home page's tab bar. It reports success, or a failure when the page has
 * no tab bar or hiding returns an error message.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.page.AppbrandHomePageViewWindow;
import com.tt.miniapp.route.PageRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class HideTabBarApi extends BaseApiHandler {
    public HideTabBarApi(String str, int i, CodeMessageCallback codeMessageCallback) {
        super(str, i, codeMessageCallback);
    }

    @Override // com.tt.frontendapiinterface.BaseApiHandler
    public String getApiName() {
        return "hideTabBar";
    }

    @Override
    public void invoke() {
        try {
            // Arguments are parsed before anything is posted, so malformed JSON goes to
            // callbackException and nothing is scheduled; a missing flag means no animation.
            final boolean animation = new JSONObject(this.mArgs).optBoolean("animation", false);
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    AppbrandHomePageViewWindow homePage = AppbrandApplicationImpl.getInstance().getService(PageRouter.class).getViewWindowRoot().getAppbrandHomePage();
                    if (!homePage.hasTabBar()) {
                        HideTabBarApi.this.callbackFail("not TabBar page");
                        return;
                    }
                    String errMsg = homePage.setTabBarVisibility(false, animation);
                    // setTabBarVisibility returns an error message, and null or empty means it
                    // succeeded.
                    if (TextUtils.isEmpty(errMsg)) {
                        HideTabBarApi.this.callbackOk();
                    } else {
                        HideTabBarApi.this.callbackFail(errMsg);
                    }
                }
            });
        } catch (JSONException e) {
            callbackException(e);
        }
    }
}
