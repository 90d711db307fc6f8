package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bytedance.pangolin.empower.EPManager;
import com.tt.miniapp.AppBrandTabUI;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.component.nativeview.NativeWebView;
import com.tt.miniapp.webbridge.WebBridge;
import com.tt.miniapphost.MiniappHostBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A mini app (not a game), opened from the app's start through the SDK: its host runs it in
 * AppBrandTabUI, whose pages are web views over the runtime's page frame. The app's service script
 * (the engine stand-in plays it as a call list) reaches the runtime's dispatcher; a page's script
 * calls through its web view's bridge ("ttJSCore"), whose answers go back into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniAppTest extends WithBackend {
    static final String APP_ID = "tt3b8e1d6a4c9f2075";

    AppBrandTabUI tabUI;
    NativeWebView page;
    WebBridge bridge;

    MiniappHostBase open() throws Exception {
        MainActivityV2 main = MiniGameTest.startLoggedIn();
        Application.get().initTTgames();
        EPManager.openMicroApp(main, APP_ID);
        MiniappHostBase host = (MiniappHostBase) AppHost.start(AppHost.nextStarted(main, 10000));
        tabUI = (AppBrandTabUI) host.getActivityProxy();
        assertTrue(AppHost.waitFor(() -> tabUI.homeWindow != null, 10000));
        page = tabUI.homeWindow.getCurrentPage().getWebView();
        bridge = (WebBridge) shadowOf(page).getJavascriptInterface(WebBridge.INTERFACE_NAME);
        return host;
    }

    /** The page's call and the answer the page's script got under its callback id. */
    String call(String api, String params, int callbackId) {
        bridge.invoke(api, params, callbackId);
        String prefix = "ttJSBridge.invokeHandler(" + callbackId + ",";
        assertTrue(api, AppHost.waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith(prefix), 5000));
        return shadowOf(page).getLastEvaluatedJavascript().substring(prefix.length());
    }

    /**
     * The home page loads the first page of app.json under the app's tab bar; the service script's
     * toast is answered and it hides then shows the tab bar; the page's render snapshot ends the
     * launch screen; a page call no handler serves is "not supported"; the close button leaves the
     * app running behind.
     */
    @Test
    public void openMicroAppRunsItsPagesAndService() throws Exception {
        MiniappHostBase host = open();
        assertEquals("pages/index/index", shadowOf(page).getLastLoadedUrl().substring(shadowOf(page).getLastLoadedUrl().indexOf('#') + 1));
        assertNotNull(AppHost.findText("日志"));
        assertTrue(AppHost.waitFor(() -> tabUI.heliumApp.getReceived().contains("callback 1 {\"errMsg\":\"showToast:ok\"}"), 5000));
        assertTrue(AppHost.waitFor(() -> tabUI.heliumApp.getReceived().contains("callback 3 {\"errMsg\":\"showTabBar:ok\"}"), 5000));
        assertTrue(tabUI.heliumApp.getReceived().contains("callback 2 {\"errMsg\":\"hideTabBar:ok\"}"));
        assertEquals(View.VISIBLE, tabUI.homeWindow.getTabBar().getVisibility());

        bridge.invoke("snapshotReady", "{}", 1);
        assertTrue(AppHost.waitFor(() -> tabUI.loadingView.getVisibility() != View.VISIBLE, 5000));
        assertTrue(call("noSuchApi", "{}", 2).contains("noSuchApi:fail"));

        host.findViewById(com.tt.miniapp.R.id.microapp_m_page_close2).performClick();
        assertEquals("click_close_btn", AppbrandApplicationImpl.getInstance().getStopReason());
    }
}
