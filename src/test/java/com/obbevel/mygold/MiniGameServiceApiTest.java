/*
 * Exercises the runtime's network, audio, permission, account, share and analytics APIs using seed
 * games that run fixed call lists. Each test opens a game, then reads answers by callback id and
 * events by name from what the runtime sent to the script. open() keeps the activity controller
 * and the game proxy in fields that the helpers and later steps read. So open() must run first, or
 * game must be set another way, as accountFollowsTheAppsUser does.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;

import com.bytedance.bdp.FileAccessPermission;
import com.bytedance.bdp.MiniGameActivity;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.AppServer;
import com.tt.miniapp.R;
import com.tt.miniapp.permission.PermissionManager;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The network, audio, permission, account, share, ad and host-event APIs, from the game host as the
 * app opens it: each seed test game plays its call list into the runtime's bridge ("then" calls wait
 * for the answer before), and the answer to its nth call comes back under callback id n.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameServiceApiTest extends WithBackend {
    /**
     * Controller of the last host opened by open(); shareAdsAndHostEvents reads its started
     * activities.
     */
    ActivityController<MiniappTabActivity0> controller;
    /**
     * The game proxy the helpers query; it is null until open() or a test sets it.
     */
    MiniGameActivity game;

    void open(String appId) {
        // Initialises the mini-game runtime before the host is built, since the deep link does not
        // pass through the app's task flow.
        Application.get().initTTgames();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniappTabActivity0.class)
                .putExtra(MiniappHostBase.EXTRA_MICROAPP_URL, "ntdeeplink://microgame?version=v2&app_id=" + appId);
        controller = Robolectric.buildActivity(MiniappTabActivity0.class, intent).setup();
        game = (MiniGameActivity) controller.get().getActivityProxy();
    }

    /** What the script was sent that starts with the text, waiting for it. */
    String received(String prefix) {
        // Waits up to eight seconds for a message with the prefix; on timeout, the prefix is the
        // failure message.
        assertTrue(prefix, AppHost.waitFor(() -> game.heliumApp.getReceived().stream().anyMatch(m -> m.startsWith(prefix)), 8000));
        // The first matching message wins, so a repeated prefix returns the earlier one. Cutting
        // off the prefix leaves only the data.
        return game.heliumApp.getReceived().stream().filter(m -> m.startsWith(prefix)).findFirst().get().substring(prefix.length());
    }

    /** The first event of that name whose data holds the fragment, waiting for it. */
    JSONObject event(String name, String fragment) throws Exception {
        String prefix = name + " ";
        // The fragment is a raw substring test on the JSON text; for example, "state":"success"
        // picks the final event out of a task's state changes.
        assertTrue(name + " " + fragment, AppHost.waitFor(() -> game.heliumApp.getReceived().stream().anyMatch(m -> m.startsWith(prefix) && m.contains(fragment)), 8000));
        return new JSONObject(game.heliumApp.getReceived().stream().filter(m -> m.startsWith(prefix) && m.contains(fragment)).findFirst().get().substring(prefix.length()));
    }

    JSONObject answer(int call) throws Exception {
        // The trailing space keeps call 1 from matching later ids: "callback 1 " is not a prefix
        // of "callback 10 {...}".
        return new JSONObject(received("callback " + call + " "));
    }

    String errMsg(int call) throws Exception {
        return answer(call).getString("errMsg");
    }

    /**
     * Requests to the stand-in server and a refused domain, a download into the game's temp files, a
     * socket the server does not upgrade, an upload of a file the game wrote, audio playing and pausing when noisy.
     */
    @Test
    public void networkAndAudio() throws Exception {
        // The shadow media player only plays sources registered this way; the background music
        // gets a 60-second duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/bgm.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        open("tt2f6a9c4e8b1d7053");
        JSONObject faqs = answer(1);
        assertEquals(200, faqs.getInt("statusCode"));
        assertTrue(faqs.getJSONArray("data").length() > 0);
        // refused.example is outside the allowed request domains, so the call fails before any
        // request is made.
        assertEquals("request:fail url is not valid domain, url == http://refused.example/data", errMsg(2));
        assertEquals("request:fail param:url is missing", errMsg(3));
        int download = answer(4).getInt("downloadTaskId");
        JSONObject done = event("onDownloadTaskStateChange", "\"state\":\"success\"");
        assertEquals(download, done.getInt("downloadTaskId"));
        assertEquals("ttfile://temp/game-tt2f6a9c4e8b1d7053.png", done.getString("tempFilePath"));
        // The ttfile temp path maps to a real file through the file access permission, and that
        // file must not be empty.
        File file = new File(PermissionManager.getInstance().getPermission(FileAccessPermission.class).getFilePath(done.getString("tempFilePath")));
        assertTrue(file.length() > 0);
        // The server does not upgrade the socket, so the test expects a close state for the same
        // task id.
        int socket = answer(5).getInt("socketTaskId");
        assertEquals(socket, event("onSocketTaskStateChange", "\"state\":\"close\"").getInt("socketTaskId"));
        assertEquals("operateUploadTask:fail uploadTaskId is required", errMsg(6));
        // The answer to call 7 is not checked; call 8 starts the upload.
        int upload = answer(8).getInt("uploadTaskId");
        JSONObject uploaded = event("onUploadTaskStateChange", "\"state\":\"success\"");
        assertEquals(upload, uploaded.getInt("uploadTaskId"));
        // The server reports the size it received, which must exceed the 12 characters of the text
        // the game wrote.
        assertTrue(new JSONObject(uploaded.getString("data")).getInt("size") > "level 3 of 9".length());

        assertEquals("setAudioState:ok", errMsg(9));
        event("onAudioStateChange", "\"state\":\"play\"");
        // ACTION_AUDIO_BECOMING_NOISY is the broadcast Android sends when audio output is about to
        // move to the speaker; the runtime pauses on it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        event("onAudioStateChange", "\"state\":\"pause\"");
        // Only the prefix of call 10's failure is pinned, not its full message.
        assertTrue(errMsg(10).startsWith("setAudioState:fail"));
        assertEquals("getBackgroundAudioContext:ok", errMsg(11));
    }

    /**
     * The auth dialog: an API that needs the user-info permission is denied before it runs; a record
     * scope allowed (and granted by Android); a camera scope denied, and denied again without asking.
     */
    @Test
    public void permissionsAskTheUserOnce() throws Exception {
        // Granting RECORD_AUDIO up front lets the record scope pass Android's check once the user
        // allows it in the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open("tt8d1b5f3a7c9e2046");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("获取你的公开信息（昵称、头像等）") != null, 5000));
        AppHost.clickText("拒绝");
        assertEquals("getUserInfo:fail auth deny", errMsg(1));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("使用你的麦克风") != null, 5000));
        AppHost.clickText("允许");
        assertEquals("authorize:ok", errMsg(2));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("使用你的摄像头") != null, 5000));
        AppHost.clickText("拒绝");
        assertEquals("authorize:fail auth deny", errMsg(3));
        // Call 4 asks for the camera scope again; the earlier denial is kept, so it fails without
        // a dialog, as the next line confirms.
        assertEquals("authorize:fail auth deny", errMsg(4));
        assertNull(AppHost.findText("使用你的摄像头"));
    }

    /**
     * Opened from the app's game task: before login the follow state is refused; the app's user logs in to the game, its session
     * holds, the user's info comes once the user authorized it, the user follows the game's account
     * in the follow dialog, and joins a user group.
     */
    @Test
    public void accountFollowsTheAppsUser() throws Exception {
        MainActivityV2 main = MiniGameTest.startLoggedIn();
        // Posting the ttgame ActionEvent with an app id makes the logged-in app start that game's
        // host.
        EventBus.getDefault().post(new ActionEvent("ttgame", "tt6c3e8a1f5b2d9047", null));
        game = (MiniGameActivity) ((MiniappHostBase) MiniGameTest.installedHost(main)).getActivityProxy();
        // Call 1 comes before the game's login in call 2, so the follow state is refused.
        assertEquals("checkFollowState:fail not login", errMsg(1));
        JSONObject login = answer(2);
        assertTrue(login.getBoolean("isLogin"));
        // A non-empty login code shows that the app's user was logged into the game.
        assertFalse(login.getString("code").isEmpty());
        assertEquals("checkSession:ok", errMsg(3));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("允许") != null, 5000));
        AppHost.clickText("允许");
        assertEquals("authorize:ok", errMsg(4));
        // The server names the user as 用户 followed by the app user's uid.
        assertEquals("用户" + AppServer.getUid(), answer(5).getJSONObject("userInfo").getString("nickName"));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("关注“账号试玩”的官方账号，第一时间获取游戏动态") != null, 5000));
        AppHost.clickText("关注");
        assertEquals("followOfficialAccount:ok", errMsg(6));
        assertTrue(answer(7).getBoolean("result"));
        assertEquals("setUserGroup:ok", errMsg(8));
    }

    /**
     * A share goes through the platform's share link to Android's share sheet (the host takes none);
     * a video share with both a sticker and a cut template is refused; the game's ad and analytics
     * calls; the title menu's share item.
     */
    @Test
    public void shareAdsAndHostEvents() throws Exception {
        open("tt9a4d2b7e6c1f3058");
        assertEquals("shareAppMessage:ok", errMsg(1));
        // The share goes to Android's chooser, which wraps the actual send intent under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("一起来玩 " + server.baseUrl() + "share/"));
        assertEquals("shareAppMessage:fail stickerId and cutTemplateId are mutually exclusive", errMsg(2));
        assertEquals("sendAdTrackUrls:fail feature is not supported in app", errMsg(3));
        assertEquals("reportAnalytics:ok", errMsg(4));
        assertEquals("reportAnalytics:fail params is required", errMsg(5));

        // The title bar's more button opens the menu, whose 分享 item shares again.
        AppHost.find(R.id.microapp_m_titlebar_capsule_more).performClick();
        AppHost.clickText("分享");
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes each intent, so the chooser from call 1 was already
        // taken above. The array lets the polling lambda keep the new one.
        assertTrue(AppHost.waitFor(() -> (next[0] = shadowOf(controller.get()).getNextStartedActivity()) != null, 5000));
        assertNotNull(next[0]);
        assertEquals("分享试玩", next[0].getStringExtra(Intent.EXTRA_TITLE));
    }
}
