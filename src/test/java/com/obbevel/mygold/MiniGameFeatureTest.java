package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.bdp.AppInfoManager2;
import com.bytedance.bdp.AppSettingsStore;
import com.bytedance.bdp.MiniGameActivity;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.cashier.CashierActivity;
import com.obbevel.mygold.message.ActionEvent;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapp.offlinezip.OfflineZipManager;
import com.tt.miniapp.view.AppbrandSwitch;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.feedback.FeedbackRecordService;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The runtime's feature screens, from the game host as the app opens it: each seed test game plays
 * its call list, and the title menu leads to the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameFeatureTest extends WithBackend {
    MiniappHostBase host;
    MiniGameActivity game;

    void open(String appId) {
        Application.get().initTTgames();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniappTabActivity0.class)
                .putExtra(MiniappHostBase.EXTRA_MICROAPP_URL, "ntdeeplink://microgame?version=v2&app_id=" + appId);
        host = Robolectric.buildActivity(MiniappTabActivity0.class, intent).setup().get();
        game = (MiniGameActivity) host.getActivityProxy();
    }

    /** Opened from the app's game task, so that the game's login is the app's user. */
    void openLoggedIn(String appId) throws Exception {
        MainActivityV2 main = MiniGameTest.startLoggedIn();
        EventBus.getDefault().post(new ActionEvent("ttgame", appId, null));
        host = (MiniappHostBase) MiniGameTest.installedHost(main);
        game = (MiniGameActivity) host.getActivityProxy();
    }

    JSONObject answer(int call) throws Exception {
        String prefix = "callback " + call + " ";
        assertTrue(prefix + game.heliumApp.getReceived(), AppHost.waitFor(() -> game.heliumApp.getReceived().stream().anyMatch(m -> m.startsWith(prefix)), 10000));
        return new JSONObject(game.heliumApp.getReceived().stream().filter(m -> m.startsWith(prefix)).findFirst().get().substring(prefix.length()));
    }

    String errMsg(int call) throws Exception {
        return answer(call).getString("errMsg");
    }

    boolean received(String event, String fragment) {
        return AppHost.waitFor(() -> game.heliumApp.getReceived().stream().anyMatch(m -> m.startsWith(event + " ") && m.contains(fragment)), 8000);
    }

    void settings(String json) throws Exception {
        AppSettingsStore.save(RuntimeEnvironment.getApplication(), new JSONObject(json));
    }

    void menu(String item) {
        AppHost.find(R.id.microapp_m_titlebar_capsule_more).performClick();
        AppHost.clickText(item);
    }

    /** The next activity the game's host or the app asked to start that the text names (its class, action or data). */
    Intent started(String names) {
        Intent[] next = new Intent[1];
        assertTrue(names, AppHost.waitFor(() -> {
            Intent intent = shadowOf(host).getNextStartedActivity();
            intent = intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent != null && (next[0] = intent).toUri(0).contains(names);
        }, 8000));
        return next[0];
    }

    ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(AppHost.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null, 8000));
        return next[0];
    }

    /**
     * The more-games box of the settings: the game's interactive button (shown, hidden, a bad id
     * refused), its banner (none without a banner image; an id is needed), the list of the box's
     * games, whose pick opens a game after the user allows it, and the box app from the title menu.
     * The offline module downloaded before is taken into use after the install; the place picker
     * the game opened is left.
     */
    @Test
    public void moreGamesBoxOpensItsGames() throws Exception {
        File staging = new File(StorageUtil.getRootDir(RuntimeEnvironment.getApplication()), "offline_update");
        new File(staging, "canvas").mkdirs();
        Files.write(new File(staging, "canvas/a.js").toPath(), "draw()".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(staging, "canvas.md5").toPath(), "0cc175b9c0f1b6a831c399e269772661".getBytes(StandardCharsets.UTF_8));
        settings("{\"bdp_more_game_center\": {\"mg_built_in_list\": [\"tt5d8a1c3b9e7f2a64\", \"tt0c4e7a9b2d6f1385\"], \"tt_game_center_id\": \"tt7e3f9a2c5b1d8046\"}}");
        open("tt3b7e1d9c5a2f8064");
        assertEquals("1", answer(1).getString("buttonId"));
        assertEquals("operateMoreGamesButton:ok", errMsg(2));
        assertEquals("operateMoreGamesButton:fail illegal button id", errMsg(3));
        assertTrue(answer(4).has("bannerId"));
        assertTrue(received("onGameBannerStateChange", "no banner image"));
        assertEquals("operateGameBanner:fail param:bannerId is invalid", errMsg(5));
        assertTrue(AppHost.waitFor(() -> "0cc175b9c0f1b6a831c399e269772661".equals(OfflineZipManager.instance.getResourceMd5("canvas")), 8000));
        assertTrue(new File(StorageUtil.getOfflineZipDir(host), "canvas/a.js").exists());

        assertTrue(AppHost.waitFor(() -> AppInfoManager2.getInstance().isInitialized() && AppInfoManager2.getInstance().getAppInfo() != null, 8000));
        ShadowActivity.IntentForResult picker = startedForResult(host);
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("chooseLocation:fail cancel", errMsg(6));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("断线迷宫") != null && AppHost.findText("方块消除") != null, 8000));
        ((View) AppHost.findText("方块消除").getParent().getParent()).findViewById(com.tt.minigame.R.id.microapp_m_tv_game_play).performClick();
        AppHost.idle();
        assertNotNull(AppHost.findText("即将打开“方块消除”小游戏"));
        AppHost.clickText("允许");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotNull(started("app_id%3Dtt5d8a1c3b9e7f2a64"));

        menu("更多游戏");
        assertNotNull(started("app_id%3Dtt7e3f9a2c5b1d8046"));
        assertTrue(received("onClickToMiniGamesBox", "\"errCode\":0"));
    }

    /**
     * The title menu: add to desktop when the launcher cannot pin (the guide leads to the app's
     * settings) and when it can; the debug settings screen in a debug run keeps its switch. The
     * game asks for the device's location, a place without its latitude (refused) and one shown in
     * the map app, its play time and a Wi-Fi scan.
     */
    @Test
    public void titleMenuAndLocation() throws Exception {
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        open("tt7b2f5d9c4e8a3108");
        assertEquals(31.23, answer(1).getDouble("latitude"), 0.001);
        assertEquals("openLocation:fail param:latitude is missing", errMsg(2));
        assertEquals("openLocation:ok", errMsg(3));
        assertNotNull(started("geo:39.9087,116.3975"));
        assertTrue(answer(4).getLong("duration") >= 0);
        assertEquals("getWifiList:ok", errMsg(5));

        menu("添加到桌面");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("已尝试添加到桌面") != null, 3000));
        AppHost.clickText("去设置");
        assertNotNull(started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        menu("添加到桌面");
        assertEquals("tt7b2f5d9c4e8a3108", shortcuts.getPinnedShortcuts().get(0).getId());

        DebugManager.getInstance().remoteDebug = true; // a debug run: the menu shows the debug settings
        menu("调试模式");
        DebugManager.getInstance().remoteDebug = false;
        Activity settings = AppHost.start(started("ProjectSettingsActivity"));
        LinearLayout rows = settings.findViewById(R.id.microapp_m_layout_project_settings);
        rows.findViewWithTag(2).performClick();
        assertTrue(AppBrandUtils.getSharedPrefs(settings, "appbrand_file").getBoolean("vdom_version_code", false));
    }

    /**
     * What needs the logged-in user, opened from the app's game task. Payment: refused before the
     * game's login; the cashier's order stays unpaid, so its check fails; once the test pays it at
     * the payment host, the payment goes through. Game health: a notice without its message is
     * refused, one with it shows until the user knows it; after two minutes of play the platform
     * asks for the real name: a malformed ID number is refused on the spot, one whose check digit
     * is wrong by the platform, a valid one is taken. Facial verification: an ID number the
     * platform refuses (the protocol page one tap away), then one that goes through. From the
     * title menu: subscription settings (offline the main switch does not move; a template switched
     * off reaches the platform when the screen stops), and feedback: a help item's answer leads to
     * the feedback form, which records the screen on request, refuses an empty text and sends one;
     * the report form takes an image and sends the report.
     */
    @Test
    public void featuresOfTheLoggedInUser() throws Exception {
        settings("{\"bdp_feedback_report\": {\"enable\": 1, \"faq_id\": 9}}");
        openLoggedIn("tt6a1e4c8b3d7f2097");
        JSONObject notLoggedIn = answer(1);
        assertEquals("requestGamePayment:fail user is not login", notLoggedIn.getString("errMsg"));
        assertEquals(-16000, notLoggedIn.getInt("errCode"));
        assertEquals("showSuspendDialog:fail param:extra.message is missing", errMsg(3));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("未成年人单次充值不能超过50元") != null, 8000));
        AppHost.clickText("知道了");
        assertEquals("showSuspendDialog:ok", errMsg(4));
        Intent cashier = cashier();
        shadowOf(host).receiveResult(cashier, Activity.RESULT_OK, null);
        assertEquals("requestGamePayment:fail order not paid", errMsg(5));
        cashier = cashier();
        server.payOrder(new JSONObject(cashier.getStringExtra(CashierActivity.EXTRA_ORDER)).getString("trade_no"));
        shadowOf(host).receiveResult(cashier, Activity.RESULT_OK, null);
        assertEquals("requestGamePayment:ok", errMsg(6));

        assertTrue(AppHost.waitFor(() -> AppHost.findText("同意并继续") != null, 8000));
        AppHost.clickText("协议详情");
        assertNotNull(started("FacialVerifyProtocolActivity"));
        AppHost.clickText("同意并继续");
        JSONObject refused = answer(7);
        assertEquals("startFacialRecognitionVerify:fail user name or id card error", refused.getString("errMsg"));
        assertEquals(3100, refused.getInt("errCode"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppHost.waitFor(() -> AppHost.findText("同意并继续") != null, 8000));
        AppHost.clickText("同意并继续");
        assertTrue(answer(8).getString("verifyTicket").startsWith("F"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("去认证") != null, 8000));
        AppHost.clickText("去认证");
        ((EditText) AppHost.find(com.tt.minigame.R.id.et_name)).setText("张三");
        EditText card = (EditText) AppHost.find(com.tt.minigame.R.id.et_card);
        TextView toast = (TextView) AppHost.find(com.tt.minigame.R.id.tv_toast);
        for (String[] tried : new String[][]{{"1101011990030745", "身份证号格式不正确"}, {"110101199003074510", "身份信息无效"}, {"110101199003074514", "认证成功"}}) {
            card.setText(tried[0]);
            AppHost.find(com.tt.minigame.R.id.btn_submit).performClick();
            assertTrue(tried[1], AppHost.waitFor(() -> tried[1].contentEquals(toast.getText()), 8000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the toast goes, a click would only hide it
        }

        menu("设置");
        Activity screen = AppHost.start(started("SubscriptionSettingsActivity"));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("比赛开始提醒") != null, 8000));
        AppbrandSwitch main = screen.findViewById(R.id.microapp_m_subscription_main_switch);
        assertTrue(main.isChecked());
        ConnectivityManager network = screen.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        main.performClick();
        assertTrue(main.isChecked());
        assertEquals("网络不可用，设置未更新", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        ((View) AppHost.findText("比赛开始提醒").getParent()).findViewById(R.id.microapp_m_subscription_switch).performClick();
        screen.onBackPressed();
        Activity faq = AppHost.start(new Intent(screen, com.tt.miniapp.feedback.entrance.FAQActivity.class));
        String session = AppbrandApplicationImpl.getInstance().getAppInfo().session;
        assertTrue(AppHost.waitFor(() -> !ask("GET", "api/apps/subscription/settings?appid=tt6a1e4c8b3d7f2097&session=" + session).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("templates").get(0).getAsJsonObject().get("switch").getAsBoolean(), 8000));

        assertTrue(AppHost.waitFor(() -> AppHost.findText("游戏无法进入") != null, 8000));
        AppHost.clickText("游戏无法进入");
        assertNotNull(AppHost.findText("请检查网络后重新打开游戏。"));
        AppHost.clickText("问题未解决？我要反馈");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(faq, FeedbackRecordService.class),
                Robolectric.setupService(FeedbackRecordService.class).onBind(null));
        AppHost.clickText("录屏");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("录屏中，点此结束") != null, 8000));
        assertEquals(1, new File(faq.getCacheDir(), "feedback_record").list().length);
        AppHost.clickText("录屏中，点此结束");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("录屏") != null, 8000));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        AppHost.clickText("提交");
        assertEquals("请描述你遇到的问题", ShadowToast.getTextOfLatestToast());
        ((EditText) faq.findViewById(R.id.microapp_m_et_feedback_content)).setText("进不去");
        AppHost.clickText("提交");
        assertTrue(AppHost.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 8000));

        faq.onBackPressed();
        AppHost.idle();
        AppHost.clickText("举报");
        AppHost.clickText("添加图片");
        ShadowActivity.IntentForResult picker = shadowOf(faq).getNextStartedActivityForResult();
        File image = File.createTempFile("evidence", ".png", faq.getCacheDir());
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(faq).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(image), "image/png"));
        LinearLayout images = faq.findViewById(R.id.microapp_m_ll_report_images);
        assertTrue(AppHost.waitFor(() -> images.getChildCount() == 1, 8000));
        ((EditText) faq.findViewById(R.id.microapp_m_et_report_content)).setText("抄袭了我的游戏");
        AppHost.clickText("提交");
        assertTrue(AppHost.waitFor(() -> "举报已提交".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    /** The host's cashier the game's payment opened (for its result). */
    Intent cashier() {
        Intent[] found = new Intent[1];
        assertTrue(AppHost.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            return next != null && next.intent.getComponent() != null && CashierActivity.class.getName().equals(next.intent.getComponent().getClassName()) && (found[0] = next.intent) != null;
        }, 8000));
        return found[0];
    }
}
