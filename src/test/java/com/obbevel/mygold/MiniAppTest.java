package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.bdp.AdSiteBrowserPage;
import com.bytedance.bdp.AppConfigKey;
import com.bytedance.bdp.AppSettingsStore;
import com.bytedance.bdp.BundleNameProvider;
import com.bytedance.pangolin.empower.EPManager;
import com.google.gson.JsonObject;
import com.mappicker.LocationPickerActivity;
import com.tt.miniapp.AppBrandTabUI;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.InputView;
import com.tt.miniapp.component.nativeview.NativeWebView;
import com.tt.miniapp.component.nativeview.video.VideoView;
import com.tt.miniapp.webbridge.WebBridge;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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

    /** Opened through the SDK from the app's main screen; else (the app started once: it keeps its login) by its host's scheme. */
    MiniappHostBase open(boolean fromApp) throws Exception {
        MiniappHostBase host;
        if (fromApp) {
            MainActivityV2 main = MiniGameTest.startLoggedIn();
            Application.get().initTTgames();
            EPManager.openMicroApp(main, APP_ID);
            host = (MiniappHostBase) AppHost.start(AppHost.nextStarted(main, 10000));
        } else {
            Application.get().initTTgames();
            host = Robolectric.buildActivity(MiniappTabActivity0.class, new Intent(RuntimeEnvironment.getApplication(), MiniappTabActivity0.class)
                    .putExtra(MiniappHostBase.EXTRA_MICROAPP_URL, "ntdeeplink://microapp?version=v2&app_id=" + APP_ID + "&toolbarStyle=default")).setup().get();
        }
        tabUI = (AppBrandTabUI) host.getActivityProxy();
        assertTrue(AppHost.waitFor(() -> tabUI.homeWindow != null, 10000));
        page = tabUI.homeWindow.getCurrentPage().getWebView();
        bridge = (WebBridge) shadowOf(page).getJavascriptInterface(WebBridge.INTERFACE_NAME);
        return host;
    }

    /** The page's call and the answer the page's script got under its callback id. */
    JSONObject call(String api, String params, int callbackId) throws Exception {
        bridge.invoke(api, params, callbackId);
        return answer(callbackId);
    }

    JSONObject answer(int callbackId) throws Exception {
        String prefix = "ttJSBridge.invokeHandler(" + callbackId + ",";
        assertTrue("callback " + callbackId, AppHost.waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith(prefix), 5000));
        String quoted = shadowOf(page).getLastEvaluatedJavascript().substring(prefix.length());
        return new JSONObject(new JSONArray("[" + quoted.substring(0, quoted.length() - 1) + "]").getString(0));
    }

    /**
     * The home page loads the first page of app.json under the app's tab bar; the service script's
     * toast is answered and it hides then shows the tab bar; the page's render snapshot ends the
     * launch screen; a page call no handler serves is "not supported"; the close button leaves the
     * app running behind.
     */
    @Test
    public void openMicroAppRunsItsPagesAndService() throws Exception {
        MiniappHostBase host = open(true);
        assertEquals("pages/index/index", shadowOf(page).getLastLoadedUrl().substring(shadowOf(page).getLastLoadedUrl().indexOf('#') + 1));
        assertNotNull(AppHost.findText("日志"));
        assertTrue(AppHost.waitFor(() -> tabUI.heliumApp.getReceived().contains("callback 1 {\"errMsg\":\"showToast:ok\"}"), 5000));
        assertTrue(AppHost.waitFor(() -> tabUI.heliumApp.getReceived().contains("callback 3 {\"errMsg\":\"showTabBar:ok\"}"), 5000));
        assertTrue(tabUI.heliumApp.getReceived().contains("callback 2 {\"errMsg\":\"hideTabBar:ok\"}"));
        assertEquals(View.VISIBLE, tabUI.homeWindow.getTabBar().getVisibility());

        bridge.invoke("snapshotReady", "{}", 1);
        assertTrue(AppHost.waitFor(() -> tabUI.loadingView.getVisibility() != View.VISIBLE, 5000));
        assertEquals("noSuchApi:fail api not supported", call("noSuchApi", "{}", 2).getString("errMsg"));

        host.findViewById(com.tt.miniapp.R.id.microapp_m_page_close2).performClick();
        assertEquals("click_close_btn", AppbrandApplicationImpl.getInstance().getStopReason());
    }

    /**
     * The page's components over its web view: a canvas, a camera (after the user allows it, its
     * frames start and stop), a map (its scale, points to include, a move; a latitude off the
     * globe and a map id that names none fail), a text area, each inserted, updated and removed;
     * the page's system log.
     */
    @Test
    public void pageComponentsAreInsertedUpdatedAndRemoved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(false);
        ViewGroup layer = (ViewGroup) ((ViewGroup) page.getParent()).getChildAt(1);
        String position = "\"position\": {\"left\": 10, \"top\": 20, \"width\": 100, \"height\": 50}";
        int canvasId = call("insertCanvas", "{" + position + "}", 1).getInt("canvasId");
        View canvas = layer.getChildAt(0);
        assertEquals(Math.round(100 * canvas.getResources().getDisplayMetrics().density), canvas.getLayoutParams().width);
        assertEquals("updateCanvas:ok", call("updateCanvas", "{\"canvasId\": " + canvasId + ", \"position\": {\"width\": 200, \"height\": 50}}", 2).getString("errMsg"));
        assertEquals(Math.round(200 * canvas.getResources().getDisplayMetrics().density), canvas.getLayoutParams().width);
        assertEquals("removeCanvas:ok", call("removeCanvas", "{\"canvasId\": " + canvasId + "}", 3).getString("errMsg"));
        assertEquals(0, layer.getChildCount());
        assertEquals(2103, call("updateCanvas", "{}", 4).getInt("errCode"));

        bridge.invoke("insertCamera", "{" + position + "}", 5);
        assertTrue(AppHost.waitFor(() -> AppHost.findText("使用你的摄像头") != null, 5000));
        AppHost.clickText("允许");
        String prefix = "ttJSBridge.invokeHandler(5,";
        assertTrue(AppHost.waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith(prefix), 5000));
        int cameraId = answer(5).getInt("cameraId");
        assertEquals("startCameraFrame:ok", call("startCameraFrame", "{\"cameraId\": " + cameraId + "}", 6).getString("errMsg"));
        assertEquals("stopCameraFrame:ok", call("stopCameraFrame", "{\"cameraId\": " + cameraId + "}", 7).getString("errMsg"));

        int mapId = call("insertMap", "{" + position + ", \"latitude\": 30, \"longitude\": 120, \"scale\": 12}", 8).getInt("mapId");
        assertEquals(12, call("getScale", "{\"mapId\": " + mapId + "}", 9).getInt("scale"));
        assertEquals("includePoints:ok", call("includePoints", "{\"mapId\": " + mapId + ", \"points\": [{\"latitude\": 30, \"longitude\": 120}, {\"latitude\": 31, \"longitude\": 121}]}", 10).getString("errMsg"));
        assertEquals(8, call("getScale", "{\"mapId\": " + mapId + "}", 11).getInt("scale"));
        assertEquals("moveToLocation:ok", call("moveToLocation", "{\"mapId\": " + mapId + ", \"latitude\": 31.5, \"longitude\": 121.5}", 12).getString("errMsg"));
        assertEquals(104, call("moveToLocation", "{\"mapId\": " + mapId + ", \"latitude\": 100}", 13).getInt("errCode"));
        assertEquals(103, call("getScale", "{\"mapId\": " + (mapId + 1000) + "}", 14).getInt("errCode"));
        assertEquals("removeMap:ok", call("removeMap", "{\"mapId\": " + mapId + "}", 15).getString("errMsg"));

        int inputId = call("insertTextArea", "{" + position + ", \"value\": \"hi\"}", 16).getInt("inputId");
        assertEquals("updateTextArea:ok", call("updateTextArea", "{\"inputId\": " + inputId + ", \"value\": \"hello\"}", 17).getString("errMsg"));
        InputView input = (InputView) layer.getChildAt(layer.getChildCount() - 1);
        TextView text = input.getEditText();
        assertTrue(AppHost.waitFor(() -> "hello".equals(text.getText().toString()), 5000));
        bridge.invoke("removeTextArea", "{\"inputId\": " + inputId + "}", 18);
        assertTrue(AppHost.waitFor(() -> input.getParent() == null, 5000));

        bridge.invoke("systemLog", "{\"tag\": \"page_event\", \"data\": {\"step\": 2}}", 19);
        assertTrue(AppHost.waitFor(() -> ShadowLog.getLogsForTag("tma_systemLog").stream().anyMatch(l -> l.msg.contains("{\"step\":2}")), 5000));
    }

    /**
     * A page's video player: its poster shows a play button (no controls) until the video plays;
     * it goes full screen on the activity's window in landscape and comes back to its place on the
     * page; removed, it stops.
     */
    @Test
    public void videoPlaysAndGoesFullScreenAndBack() throws Exception {
        String src = server.baseUrl() + "media/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MiniappHostBase host = open(false);
        ViewGroup layer = (ViewGroup) ((ViewGroup) page.getParent()).getChildAt(1);
        int id = call("insertVideoPlayer", "{\"position\": {\"width\": 320, \"height\": 180}, \"filePath\": \"" + src
                + "\", \"poster\": \"" + server.baseUrl() + "media/poster.png\", \"controls\": false}", 1).getInt("videoPlayerId");
        VideoView video = (VideoView) layer.getChildAt(0);
        assertEquals(View.VISIBLE, video.getPoster().playButton.getVisibility());
        String ids = "{\"videoPlayerId\": " + id + ", ";
        assertEquals("updateVideoPlayer:ok", call("updateVideoPlayer", ids + "\"action\": \"play\"}", 2).getString("errMsg"));
        assertTrue(AppHost.waitFor(() -> video.getController().isPlaying(), 5000));
        assertEquals(View.INVISIBLE, video.getPoster().posterLayout.getVisibility());

        call("updateVideoPlayer", ids + "\"fullScreen\": true}", 3);
        assertSame(host.getWindow().getDecorView(), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        call("updateVideoPlayer", ids + "\"fullScreen\": false}", 4);
        assertSame(layer, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());

        assertEquals("removeVideoPlayer:ok", call("removeVideoPlayer", "{\"videoPlayerId\": " + id + "}", 5).getString("errMsg"));
        assertEquals(0, layer.getChildCount());
        assertFalse(video.getController().isPlaying());
    }

    /**
     * An ad's click opens its landing page (the ad site's scheme): the site's first page loads in
     * one web view with no tab bar; the close button ends the page, and its web view goes with it.
     */
    @Test
    public void adClickOpensItsLandingPage() throws Exception {
        Application.get().initTTgames();
        ActivityController<MiniappTabActivity0> controller = Robolectric.buildActivity(MiniappTabActivity0.class,
                new Intent(RuntimeEnvironment.getApplication(), MiniappTabActivity0.class).putExtra(MiniappHostBase.EXTRA_MICROAPP_URL,
                        "ntdeeplink://microapp?version=v2&app_id=" + APP_ID + "&__ad_site_version__=1")).setup();
        AdSiteBrowserPage site = (AdSiteBrowserPage) controller.get().getActivityProxy();
        assertTrue(AppHost.waitFor(() -> AdSiteBrowserPage.getSession(site) != null, 10000));
        NativeWebView view = AdSiteBrowserPage.getSession(site);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("#pages/index/index"));
        assertNull(site.homeWindow);
        assertEquals(AdSiteBrowserPage.LoadState.LOADING, AdSiteBrowserPage.getLoadState(site).getStatus());

        controller.get().findViewById(com.tt.miniapp.R.id.microapp_m_page_close2).performClick();
        assertTrue(controller.get().isFinishing());
        assertEquals("click_close_btn", AppbrandApplicationImpl.getInstance().getStopReason());
        controller.pause().stop().destroy();
        assertTrue(AppHost.waitFor(() -> shadowOf(view).wasDestroyCalled(), 5000));
    }

    /**
     * A mini app's activity results reach it: its service script's chooseLocation opens the host's
     * place picker, and the place picked there is the script's answer.
     */
    @Test
    public void chooseLocationAnswersThePickedPlace() throws Exception {
        Application.get().initTTgames();
        MiniappHostBase host = Robolectric.buildActivity(MiniappTabActivity0.class, new Intent(RuntimeEnvironment.getApplication(), MiniappTabActivity0.class)
                .putExtra(MiniappHostBase.EXTRA_MICROAPP_URL, "ntdeeplink://microapp?version=v2&app_id=tt5e2c8b4a9d1f7063")).setup().get();
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        assertTrue(AppHost.waitFor(() -> (picker[0] = shadowOf(host).getNextStartedActivityForResult()) != null, 10000));
        assertEquals(LocationPickerActivity.class.getName(), picker[0].intent.getComponent().getClassName());
        shadowOf(host).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().putExtra(LocationPickerActivity.EXTRA_NAME, "外滩")
                .putExtra(LocationPickerActivity.EXTRA_LATITUDE, 31.23).putExtra(LocationPickerActivity.EXTRA_LONGITUDE, 121.47));
        AppBrandTabUI app = (AppBrandTabUI) host.getActivityProxy();
        assertTrue(AppHost.waitFor(() -> app.heliumApp.getReceived().stream().anyMatch(m -> m.startsWith("callback 1 ")
                && m.contains("\"errMsg\":\"chooseLocation:ok\"") && m.contains("\"name\":\"外滩\"") && m.contains("\"latitude\":31.23")), 5000));
    }

    /**
     * At the SDK's init the runtime fetches its settings (the code cache switch on) and brings its
     * JS base bundle up to the platform's: a page's frame and JS SDK are served from it, the JS SDK
     * with the bundle's version for the code cache.
     */
    @Test
    public void sdkInitFetchesSettingsAndBaseBundle() throws Exception {
        Application.get().initTTgames();
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AppHost.waitFor(() -> "1.0.0.3".equals(BundleNameProvider.getInstance().getBundleName(context)), 10000));
        assertTrue(AppHost.waitFor(() -> AppSettingsStore.getBoolean(context, false, AppConfigKey.TT_TMA_CODECACHE, AppConfigKey.Switch.ENABLE), 10000));
        WebViewManager webViews = new WebViewManager(AppbrandApplicationImpl.getInstance());
        JsonObject files = MiniGameTest.seed().getAsJsonObject("baseBundle").getAsJsonObject("files");
        WebResourceResponse frame = webViews.intercept(WebViewManager.PAGE_FRAME_URL);
        assertEquals(files.get("page-frame.html").getAsString(), new String(frame.getData().readAllBytes(), StandardCharsets.UTF_8));
        WebResourceResponse sdk = webViews.intercept("https://jssdk-hosts.service.demo.example/tma-core.js?from=ttjssdk");
        assertEquals(files.get("tma-core.js").getAsString(), new String(sdk.getData().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("1000000", sdk.getResponseHeaders().get("x-ttwebview-response-update-time"));
    }
}
