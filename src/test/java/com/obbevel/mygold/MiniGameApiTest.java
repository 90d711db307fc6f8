/*
 * Drives one test game through the runtime and checks the answer each of its API calls gets.
 * open() reads the game's game.js so that answer() can number its calls. It then launches the tab
 * host from a deep link that carries the app id and launch query, and keeps the game activity
 * proxy, whose heliumApp records every message sent back to the game. answer() and errMsg() wait
 * for a callback by its place among the asynchronous calls, and returned() waits for the nth
 * return of a sync call. Each test calls open() before these helpers, and anything the game must
 * find on disk or in the package manager is set up before open().
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.bdp.MiniGameActivity;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.game.volume.VolumeManager;
import com.tt.miniapp.jsbridge.ApiContext;
import com.tt.miniapp.storage.Storage;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's API calls, from the game host as the app opens it: the seed's test game plays its
 * call list (one call a line) into the runtime's bridge, and each call's answer comes back to it
 * under the call's callback id ("callback N ...") or as the sync call's return ("return API ...").
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGameApiTest extends WithBackend {
    /**
     * The game whose files open() reads through MiniGameTest.gameById; the deep link carries the
     * same id, so the launched runtime loads this game.
     */
    static final String APP_ID = "tt7e3f9a2c5b1d8046";

    /**
     * Drives the host activity's lifecycle; appApisAndLifecycleEvents pauses, stops, starts and
     * resumes the host through it.
     */
    ActivityController<MiniappTabActivity0> controller;
    /**
     * The activity proxy behind the host; its heliumApp keeps what the runtime sent to the game,
     * and its volumeManager and inputView are checked directly.
     */
    MiniGameActivity game;
    /**
     * The game.js lines in file order, which answer() counts to find a call's callback id.
     */
    List<String> script;

    void open() throws Exception {
        // Runs before gameById, which reads the game list that open() then launches from.
        Application.get().initTTgames();
        // Splits on newline only, so each entry is one call line in the order the game makes its
        // calls.
        script = List.of(MiniGameTest.gameById(APP_ID).getAsJsonObject("files").get("game.js").getAsString().split("\n"));
        // The launch query is URI-encoded so that from=test travels as one bdp_launch_query value;
        // the launch-query APIs later answer with it decoded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniappTabActivity0.class).putExtra(MiniappHostBase.EXTRA_MICROAPP_URL,
                "ntdeeplink://microgame?version=v2&app_id=" + APP_ID + "&bdp_launch_query=" + Uri.encode("from=test"));
        // setup() runs create, start, resume and visible, so the runtime is live when this
        // returns.
        controller = Robolectric.buildActivity(MiniappTabActivity0.class, intent).setup();
        // The runtime's bridge, volume manager and input view live on this proxy rather than on
        // the host activity.
        game = (MiniGameActivity) controller.get().getActivityProxy();
    }

    /** The answer to the script's call that starts with that text (an asynchronous call: its callback id is its place among them). */
    JSONObject answer(String call) throws Exception {
        // Callback ids start at 1: the counter is raised before the match test, so the first
        // asynchronous line gets id 1.
        int id = 0;
        for (String line : script) {
            // A line whose first word ends in Sync returns a value instead of calling back, so it
            // takes no id. Example: writeFile, setStorageSync, readFile gives writeFile id 1 and
            // readFile id 2.
            if (!line.split(" ")[0].endsWith("Sync")) id++;
            // A call that already holds a space is matched as given, and a bare name gets a space
            // appended so that mkdir cannot match a longer name. If nothing matches, id ends as
            // the count of all asynchronous lines.
            if (line.startsWith(call.contains(" ") ? call : call + " ")) break;
        }
        // The trailing space keeps callback 1 from matching callback 12.
        String prefix = "callback " + id + " ";
        // Waits up to 5 s; the call text becomes the failure message, which names the call that
        // got no answer.
        assertTrue(call, AppHost.waitFor(() -> game.heliumApp.getReceived().stream().anyMatch(m -> m.startsWith(prefix)), 5000));
        // Takes the first message with that prefix and parses the rest as the answer's JSON.
        return new JSONObject(game.heliumApp.getReceived().stream().filter(m -> m.startsWith(prefix)).findFirst().get().substring(prefix.length()));
    }

    /**
     * Answers carry errMsg as "api:ok" or "api:fail reason", which the tests compare whole.
     */
    String errMsg(String call) throws Exception {
        return answer(call).getString("errMsg");
    }

    /** The nth return of the sync API. */
    JSONObject returned(String api, int nth) throws Exception {
        // nth is zero-based: returned(api, 2) waits for at least three returns and takes the
        // third.
        String prefix = "return " + api + " ";
        // count() > nth holds once the (nth + 1)th return has arrived.
        assertTrue(AppHost.waitFor(() -> game.heliumApp.getReceived().stream().filter(m -> m.startsWith(prefix)).count() > nth, 5000));
        return new JSONObject(game.heliumApp.getReceived().stream().filter(m -> m.startsWith(prefix)).skip(nth).findFirst().get().substring(prefix.length()));
    }

    /** Write (an empty write leaves an empty file), read, mkdir, copy, rename, readdir, stat, access, unzip, save and the saved-file list in the game's sandbox; a path out of it is refused. */
    @Test
    public void fileApisStayInTheGamesSandbox() throws Exception {
        // The game's temp directory under the app-brand dir, filled before open() so that saveFile
        // has a file to save. It sits beside the user directory checked below.
        File temp = new File(AppBrandUtils.getAppBrandDir(RuntimeEnvironment.getApplication()), APP_ID + "/temp");
        temp.mkdirs();
        Files.write(new File(temp, "shot.txt").toPath(), "shot".getBytes(StandardCharsets.UTF_8));
        open();
        assertEquals("writeFile:ok", errMsg("writeFile {\"filePath\": \"ttfile://user/a.txt\""));
        assertEquals("hello", answer("readFile {\"filePath\": \"ttfile://user/a.txt\"").getString("data"));
        // The "then" line reads a file that was written empty; data comes back as an empty string,
        // not as a failure.
        assertEquals("", answer("then readFile {\"filePath\": \"ttfile://user/e.txt\"").getString("data"));
        assertEquals("mkdir:ok", errMsg("mkdir"));
        assertEquals("copyFile:ok", errMsg("copyFile"));
        assertEquals("rename:ok", errMsg("rename"));
        assertEquals("[\"c.txt\"]", answer("readdir").getJSONArray("files").toString());
        assertEquals(5, answer("stat").getLong("size"));
        assertEquals("access:ok", errMsg("access {\"filePath\": \"game.json\"}"));
        assertEquals("unzip:ok", errMsg("unzip"));
        // Reading a file back from under out/z shows that unzip wrote its entries into the user
        // directory.
        assertEquals("zipped", answer("readFile {\"filePath\": \"ttfile://user/out/z/x.txt\"").getString("data"));
        assertEquals("ttfile://user/shot.txt", answer("saveFile").getString("savedFilePath"));
        // Android's org.json escapes each slash when printing, hence the \/ in the expected text.
        assertTrue(answer("getSavedFileList").getJSONArray("fileList").toString().contains("\"filePath\":\"ttfile:\\/\\/user\\/shot.txt\""));
        assertEquals("rmdir:ok", errMsg("rmdir"));
        File user = new File(temp.getParentFile(), "user");
        assertFalse(new File(user, "d").exists());
        // A path that climbs out of the user directory with .. is refused with permission denied,
        // and the path is echoed back.
        assertEquals("writeFile:fail permission denied, writeFile ttfile://user/../../escape.txt", errMsg("writeFile {\"filePath\": \"ttfile://user/../../escape.txt\""));
        // Checks that nothing was written where that path would have landed.
        assertFalse(new File(user, "../../escape.txt").exists());
    }

    /** setStorageSync and removeStorage keep the game's values; a key is required, and a value over the 1 MB quota is refused. */
    @Test
    public void storageKeepsValuesWithinItsQuota() throws Exception {
        open();
        // Index 0 is the first setStorageSync return.
        assertEquals("setStorageSync:ok", returned("setStorageSync", 0).getString("errMsg"));
        assertEquals("removeStorage:ok", errMsg("removeStorage"));
        // The stored value is read straight from Storage, not through the game.
        assertEquals("12", Storage.getValue("coins"));
        assertNull(Storage.getValue("lives"));
        // Index 2 is the third setStorageSync return, the call without a key.
        assertEquals("setStorageSync:fail param:key is empty", returned("setStorageSync", 2).getString("errMsg"));
        // The data alone is 1024 × 1024 = 1,048,576 characters.
        String big = new JSONObject().put("key", "big").put("data", "x".repeat(1024 * 1024)).toString();
        // Invoked directly through ApiContext on the running app instance; the answer comes back
        // as a JSON string.
        String result = new ApiContext(AppbrandApplicationImpl.getInstance()).invokeSync("setStorageSync", big);
        assertEquals("setStorageSync:fail exceed storage item max size 1MB", new JSONObject(result).getString("errMsg"));
        // A refused write leaves nothing under its key.
        assertNull(Storage.getValue("big"));
    }

    /** System info, network type, battery, vibrate, keep screen on, clipboard, launch query, system log, volume stream, Wi-Fi list, screen captures; an unknown stream type fails. */
    @Test
    public void deviceAndSystemApis() throws Exception {
        open();
        // getSystemInfoSync is synchronous, so its answer is read from the returns and not from a
        // callback.
        assertEquals("android", returned("getSystemInfoSync", 0).getString("platform"));
        assertEquals("getNetworkType:ok", errMsg("getNetworkType"));
        assertTrue(answer("getBatteryInfo").has("level"));
        assertEquals("vibrateLong:ok", errMsg("vibrateLong"));
        assertEquals("setKeepScreenOn:ok", errMsg("setKeepScreenOn"));
        // The flag lands on the host's window and is polled for up to 3 s instead of being read
        // once.
        assertTrue(AppHost.waitFor(() -> (controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0, 3000));
        assertEquals("setClipboardData:ok", errMsg("setClipboardData"));
        // Reads back the text that setClipboardData put there.
        assertEquals("copied", answer("getClipboardData").getString("data"));
        // The sync and async forms both give the launch query decoded from the deep link.
        assertEquals("from=test", returned("getHostLaunchQuerySync", 0).getString("launchQuery"));
        assertEquals("from=test", answer("getHostLaunchQuery").getString("launchQuery"));
        assertEquals("systemLog:ok", errMsg("systemLog"));
        // Stream type 2 maps to the volume manager's call type, checked on the next line.
        assertEquals("setVolumeControlStream:ok", errMsg("setVolumeControlStream {\"streamType\": 2}"));
        assertEquals(VolumeManager.VOLUME_TYPE_CALL, game.volumeManager.getType());
        // Type 7 has no mapping, so the call fails.
        assertEquals("setVolumeControlStream:fail transform streamType failed", errMsg("setVolumeControlStream {\"streamType\": 7}"));
        assertEquals("onGetWifiList:ok", errMsg("onGetWifiList"));
        assertEquals("offGetWifiList:ok", errMsg("offGetWifiList"));
        assertEquals("offUserCaptureScreen:ok", errMsg("offUserCaptureScreen"));
    }

    /** A toast, two action sheets (one tapped, one cancelled) and the keyboard bar's confirm show on the game host. */
    @Test
    public void uiApisShowOnTheGameHost() throws Exception {
        open();
        assertEquals("showToast:ok", errMsg("showToast"));
        assertEquals("接口试玩", ShadowToast.getTextOfLatestToast());
        // Both action sheets are on screen together, so the wait needs an item from each.
        assertTrue(AppHost.waitFor(() -> AppHost.findText("蓝") != null && AppHost.findText("甲") != null, 5000));
        AppHost.clickText("蓝");
        // The tapped item is the second in its list, so tapIndex is 1 (zero-based).
        assertEquals(1, answer("showActionSheet {\"itemList\": [\"红\"").getInt("tapIndex"));
        // The cancel entry is taken as the last child of the row that holds the second sheet's
        // items.
        ViewGroup sheet = (ViewGroup) AppHost.findText("甲").getParent();
        sheet.getChildAt(sheet.getChildCount() - 1).performClick();
        assertEquals("showActionSheet:fail cancel", errMsg("showActionSheet {\"itemList\": [\"甲\""));
        assertEquals("showKeyboard:ok", errMsg("showKeyboard"));
        assertEquals(View.VISIBLE, game.inputView.getVisibility());
        // The confirm button is found by its tag; pressing it sends the field's text to the game
        // and hides the bar.
        game.inputView.findViewWithTag("microapp_keyboard_confirm").performClick();
        assertTrue(game.heliumApp.getReceived().contains("onKeyboardConfirm {\"value\":\"abc\"}"));
        assertEquals(View.GONE, game.inputView.getVisibility());
    }

    /**
     * The app's ext config, opening a scheme (one an app takes, one none takes), the installed-package
     * check (and its missing name), the title menu, an API no handler serves, and the game hearing
     * the app go to the background and back.
     */
    @Test
    public void appApisAndLifecycleEvents() throws Exception {
        // An outside activity that takes VIEW intents for the mygoldtest scheme, registered before
        // open() so that openSchema resolves to it.
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // An implicit VIEW intent only resolves to filters that include the DEFAULT category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mygoldtest");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, filter);
        open();
        assertTrue(answer("getExtConfig").has("extConfig"));
        assertEquals("openSchema:ok", errMsg("openSchema {\"schema\": \"mygoldtest://open\"}"));
        // The started intent carries the schema as its data.
        assertEquals("mygoldtest://open", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // No activity takes the nothing scheme, so the call fails with noSuchApp.
        assertEquals("openSchema:fail noSuchApp nothing://here", errMsg("openSchema {\"schema\": \"nothing://here\"}"));
        assertTrue(answer("checkPackageInstalled {\"packageName\"").getBoolean("installed"));
        assertEquals("checkPackageInstalled:fail packageName is required", errMsg("checkPackageInstalled {}"));
        assertEquals("showMenu:ok", errMsg("showMenu"));
        // The menu is found by its restart entry's string resource.
        assertNotNull(AppHost.findText(controller.get().getString(com.tt.miniapp.R.string.microapp_m_restart_game)));
        assertEquals("noSuchApi:fail api not supported", errMsg("noSuchApi"));

        // Pause and then stop, in lifecycle order, puts the app in the background.
        controller.pause().stop();
        assertTrue(AppHost.waitFor(() -> game.heliumApp.getReceived().contains("onAppEnterBackground {}"), 3000));
        // Start and then resume brings it back to the foreground.
        controller.start().resume();
        assertTrue(AppHost.waitFor(() -> game.heliumApp.getReceived().contains("onAppEnterForeground {}"), 3000));
    }
}
