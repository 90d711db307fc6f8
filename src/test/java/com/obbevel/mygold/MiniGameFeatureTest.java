/*
 * Opens test games through WithGame and walks the runtime screens that they and the title menu
 * lead to: the more-games box, add to desktop, debug settings, location, suspend notices, and
 * feedback with screen recording. Each test stages what it needs first (files, settings, shadowed
 * services, permissions), then calls open(). It then checks answers by callback id with answer(n)
 * and errMsg(n), started activities with started(...), and menu entries with menu(...).
 * startedForResult waits for an activity the host started for a result, so that a test can hand a
 * result back.
 */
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
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bytedance.bdp.AppInfoManager2;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.R;
import com.tt.miniapp.debug.DebugManager;
import com.tt.miniapp.feedback.entrance.FAQActivity;
import com.tt.miniapp.offlinezip.OfflineZipManager;
import com.tt.miniapphost.feedback.FeedbackRecordService;
import com.tt.miniapphost.util.StorageUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The runtime's feature screens, from the game host as the app opens it: each seed test game plays
 * its call list, and the title menu leads to the rest. What needs the logged-in user has a test
 * class of its own (MiniGamePaymentTest, ...): the app keeps its login in static state.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameFeatureTest extends WithGame {
    /**
     * Polls for up to 8 s; the one-slot array lets the lambda pass out what it read, since a
     * lambda cannot assign a local.
     */
    ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each getNextStartedActivityForResult call takes one entry off the list, so the entry
        // read inside the wait is the one returned.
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
        // An offline module staged before launch: its files in a canvas directory and an md5 file
        // beside them. The test later waits for the runtime to record that md5 and move the files
        // into the offline zip directory.
        File staging = new File(StorageUtil.getRootDir(RuntimeEnvironment.getApplication()), "offline_update");
        new File(staging, "canvas").mkdirs();
        Files.write(new File(staging, "canvas/a.js").toPath(), "draw()".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(staging, "canvas.md5").toPath(), "0cc175b9c0f1b6a831c399e269772661".getBytes(StandardCharsets.UTF_8));
        // The box settings list two built-in games and the box's own app id; the box's pick opens
        // the first built-in id, and the menu's more-games entry opens the box id.
        settings("{\"bdp_more_game_center\": {\"mg_built_in_list\": [\"tt5d8a1c3b9e7f2a64\", \"tt0c4e7a9b2d6f1385\"], \"tt_game_center_id\": \"tt7e3f9a2c5b1d8046\"}}");
        open("tt3b7e1d9c5a2f8064");
        // The button is created with id 1; callback 2 operates it, and callback 3 names an id that
        // does not exist.
        assertEquals("1", answer(1).getString("buttonId"));
        assertEquals("operateMoreGamesButton:ok", errMsg(2));
        assertEquals("operateMoreGamesButton:fail illegal button id", errMsg(3));
        assertTrue(answer(4).has("bannerId"));
        // No banner image is configured, so the game hears a banner state change saying so.
        assertTrue(received("onGameBannerStateChange", "no banner image"));
        assertEquals("operateGameBanner:fail param:bannerId is invalid", errMsg(5));
        // Polls until the staged module's md5 is recorded for canvas, then checks that its file is
        // in place.
        assertTrue(AppHost.waitFor(() -> "0cc175b9c0f1b6a831c399e269772661".equals(OfflineZipManager.instance.getResourceMd5("canvas")), 8000));
        assertTrue(new File(StorageUtil.getOfflineZipDir(host), "canvas/a.js").exists());

        // Waits for app info to load before looking for the place picker the game started.
        assertTrue(AppHost.waitFor(() -> AppInfoManager2.getInstance().isInitialized() && AppInfoManager2.getInstance().getAppInfo() != null, 8000));
        ShadowActivity.IntentForResult picker = startedForResult(host);
        // Cancelling the picker makes chooseLocation, callback 6, fail with cancel.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("chooseLocation:fail cancel", errMsg(6));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("断线迷宫") != null && AppHost.findText("方块消除") != null, 8000));
        ((View) AppHost.findText("方块消除").getParent().getParent()).findViewById(com.tt.minigame.R.id.microapp_m_tv_game_play).performClick();
        // Runs pending main-looper work so the confirm dialog appears.
        AppHost.idle();
        assertNotNull(AppHost.findText("即将打开“方块消除”小游戏"));
        AppHost.clickText("允许");
        // Moves the main looper 300 ms ahead so that work posted with a delay runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The game's launch URL is encoded inside the intent, hence app_id%3D.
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
        // Pinning is unsupported first, so add to desktop shows its guide dialog.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // getLocation answers from this last known GPS fix; latitude 31.23 is checked to within
        // 0.001.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        open("tt7b2f5d9c4e8a3108");
        assertEquals(31.23, answer(1).getDouble("latitude"), 0.001);
        assertEquals("openLocation:fail param:latitude is missing", errMsg(2));
        assertEquals("openLocation:ok", errMsg(3));
        // The map app is opened with a geo: URI carrying the place's coordinates.
        assertNotNull(started("geo:39.9087,116.3975"));
        // Play time can be 0 right after launch, so only a non-negative value is required.
        assertTrue(answer(4).getLong("duration") >= 0);
        assertEquals("getWifiList:ok", errMsg(5));

        menu("添加到桌面");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("已尝试添加到桌面") != null, 3000));
        AppHost.clickText("去设置");
        assertNotNull(started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        // With pinning allowed, the same entry pins a shortcut whose id is the app id.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        menu("添加到桌面");
        assertEquals("tt7b2f5d9c4e8a3108", shortcuts.getPinnedShortcuts().get(0).getId());

        DebugManager.getInstance().remoteDebug = true; // a debug run: the menu shows the debug settings
        menu("调试模式");
        // Turned off once the menu entry has been used; the settings screen was already started
        // from it.
        DebugManager.getInstance().remoteDebug = false;
        Activity settings = AppHost.start(started("ProjectSettingsActivity"));
        LinearLayout rows = settings.findViewById(R.id.microapp_m_layout_project_settings);
        // The row tagged 2 is the switch whose value is stored as vdom_version_code in the
        // appbrand_file preferences.
        rows.findViewWithTag(2).performClick();
        assertTrue(AppBrandUtils.getSharedPrefs(settings, "appbrand_file").getBoolean("vdom_version_code", false));
    }

    /** Game health: a suspend notice without its message is refused, one with it shows until the user knows it. */
    @Test
    public void suspendNotice() throws Exception {
        open("tt1d5b9e3a7c2f6048");
        // Callback 1 lacks extra.message and is refused; callback 2's dialog shows its message.
        assertEquals("showSuspendDialog:fail param:extra.message is missing", errMsg(1));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("未成年人单次充值不能超过50元") != null, 8000));
        AppHost.clickText("知道了");
        // This answer is read only after the dialog was dismissed.
        assertEquals("showSuspendDialog:ok", errMsg(2));
    }

    /** Feedback: a help item's answer leads to the feedback form, which records the screen on request, refuses an empty text and sends one. */
    @Test
    public void feedbackWithRecording() throws Exception {
        open("tt5d8a1c3b9e7f2a64");
        // The help screen is started directly from the host.
        Activity faq = AppHost.start(new Intent(host, FAQActivity.class));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("游戏无法进入") != null, 8000));
        AppHost.clickText("游戏无法进入");
        assertNotNull(AppHost.findText("请检查网络后重新打开游戏。"));
        AppHost.clickText("问题未解决？我要反馈");
        // Binding FeedbackRecordService is routed to a real service instance, so recording can
        // start under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(faq, FeedbackRecordService.class),
                Robolectric.setupService(FeedbackRecordService.class).onBind(null));
        AppHost.clickText("录屏");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("录屏中，点此结束") != null, 8000));
        // Recording creates one file in the feedback_record cache directory.
        assertEquals(1, new File(faq.getCacheDir(), "feedback_record").list().length);
        AppHost.clickText("录屏中，点此结束");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("录屏") != null, 8000));
        // Stopping the recording unbinds the service exactly once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        AppHost.clickText("提交");
        // An empty description is refused with a toast and nothing is sent.
        assertEquals("请描述你遇到的问题", ShadowToast.getTextOfLatestToast());
        ((EditText) faq.findViewById(R.id.microapp_m_et_feedback_content)).setText("进不去");
        AppHost.clickText("提交");
        // With text filled in, the form is sent and a success toast follows.
        assertTrue(AppHost.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }
}
