/*
 * Shows the tab bar of the home page. It parses the arguments and reads the animation flag, which
 * defaults to false. On the UI thread it finds the home page window through the page router and
 * makes its tab bar visible. It reports ok, the window's error message, or a failure when the page
 * has no tab bar.
 */
package com.bytedance.bdp;

import android.text.TextUtils;

import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.page.AppbrandHomePageViewWindow;
import com.tt.miniapp.route.PageRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示 Tab Bar
 */
public class ShowTabBarApi extends BaseApiHandler {

    public ShowTabBarApi(String paramString, int paramInt, CodeMessageCallback paramCodeMessageCallback) {
        super(paramString, paramInt, paramCodeMessageCallback);
    }

    @Override
    public String getApiName() {
        return "showTabBar";
    }

    @Override
    public void invoke() {
        try {
            // Malformed arguments throw JSONException, which is reported as an exception, and
            // nothing is posted to the UI thread.
            JSONObject jsonObject = new JSONObject(this.mArgs);

            // Final so the runnable can capture it.
            final boolean animated = jsonObject.optBoolean("animation", false);
            // View changes have to run on the UI thread, so every callback for a parsed call is
            // sent from inside this runnable.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppbrandHomePageViewWindow window = AppbrandApplicationImpl.getInstance().getService(PageRouter.class)
                            .getViewWindowRoot()
                            .getAppbrandHomePage();
                    // A page without a tab bar fails without touching visibility.
                    if (!window.hasTabBar()) {
                        callbackFail("not TabBar page");
                    } else {
                        String errMsg = window.setTabBarVisibility(true, animated);
                        // setTabBarVisibility returns an error text; null or empty means it
                        // succeeded.
                        if (TextUtils.isEmpty(errMsg)) {
                            callbackOk();
                        } else {
                            callbackFail(errMsg);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            callbackException(e);
        }

    }

}
