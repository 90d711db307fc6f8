/*
 * Checks how the app gets mini games running: the runtime library download and its failures,
 * opening a game from the wallet's task and from the game centre with its package installed, and
 * package download errors. Its static helpers read the seed's miniGames section, start the app
 * logged in, click a task in the my tab and wait for the launched host; other tests in the package
 * reuse them. The app keeps its login in static state, so the first test runs the whole flow from
 * a single start.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.bdp.DownloadListener;
import com.bytedance.bdp.MiniGameActivity;
import com.bytedance.bdp.LaunchSession;
import com.bytedance.bdp.PkgDownloadError;
import com.bytedance.bdp.StreamPreloadPkgRequester;
import com.bytedance.pangolin.empower.EPManager;
import com.bytedance.pangolin.so.InstallStatusCallback;
import com.bytedance.pangolin.so.MiniAppSoDownloadService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.utils.Reporter;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.streamloader.StreamLoader;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniGameTest extends WithBackend {
    /** The seed's mini game (the "miniGames" part the stand-in serves). */
    static JsonObject game() throws Exception {
        // A null id selects the first game in the seed list.
        return gameById(null);
    }

    /** The seed's game with that id; the first for null. */
    static JsonObject gameById(String appId) throws Exception {
        for (JsonElement game : seed().getAsJsonArray("games")) {
            // A null id matches the first entry; otherwise the appId must match exactly. If none
            // matches, the test fails with an AssertionError.
            if (appId == null || appId.equals(game.getAsJsonObject().get("appId").getAsString())) return game.getAsJsonObject();
        }
        throw new AssertionError("no game " + appId);
    }

    /** The seed's "miniGames" part. */
    static JsonObject seed() throws Exception {
        // The seed is read from the test classpath as UTF-8; if the resource is missing, the
        // stream is null and the reader's constructor throws.
        try (InputStreamReader in = new InputStreamReader(MiniGameTest.class.getResourceAsStream("/mygold-seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("miniGames");
        }
    }

    /**
     * Starts the main activity accepting the privacy prompt, asks for login through a
     * LoginRequiredEvent and waits until the server has seen the base login.
     */
    static MainActivityV2 startLoggedIn() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        return main;
    }

    static void clickTask(MainActivityV2 main, String title) {
        // Opens the my tab, waits for its list to show 每日签到, scrolls the recycler view to the task
        // title and clicks it.
        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("每日签到") != null, 5000));
        assertNotNull(AppHost.scrollToText(((MyFragment) main.tabFragments.get("my")).recyclerView, title));
        AppHost.clickText(title);
    }

    /** The host the app opened, once its game runs (its package installed). */
    static Activity installedHost(Activity from) throws Exception {
        // Starts the intent the caller started within ten seconds; only a MiniappTabActivity0 is
        // accepted.
        Activity host = AppHost.start(AppHost.nextStarted(from, 10000));
        assertTrue(host instanceof MiniappTabActivity0);
        MiniGameActivity game = (MiniGameActivity) ((MiniappHostBase) host).getActivityProxy();
        // The host is returned only after launchPending clears, so callers see a running game.
        assertTrue(AppHost.waitFor(() -> !game.launchPending, 10000));
        return host;
    }

    /**
     * From the app's start (one start for the class: the app keeps its login in static state): a
     * failed runtime download reaches the task's callback and a second request while one runs
     * starts no other; the wallet's game task then fetches the runtime and opens the game's host,
     * which installs the game's package; a game-centre row, over the main screen, opens it too.
     */
    @Test
    public void gameTaskAndGameCentreRowOpenTheGameWithItsPackageInstalled() throws Exception {
        JsonObject game = game();
        String task = "玩一局" + game.get("name").getAsString();
        MainActivityV2 main = startLoggedIn();

        // The runtime library URL points at a missing path, so the download fails with a 404. The
        // finally clears the property so that later downloads use the normal URL.
        System.setProperty("empower.so.url", server.baseUrl() + "miniapp/so/missing.zip");
        try {
            EventBus.getDefault().post(new ActionEvent("ttgame", game.get("appId").getAsString(), null));
            // The failure is found in the Reporter logs, under the EPManagerTryDownloadSo action
            // with status 404.
            assertTrue(AppHost.waitFor(() -> reported("onFailed", "404"), 10000));
        } finally {
            System.clearProperty("empower.so.url");
        }
        assertFalse(MiniAppSoDownloadService.getInstance().hasReady());
        // Waits for the failed install to be over before the next two requests.
        assertTrue(AppHost.waitFor(() -> !MiniAppSoDownloadService.getInstance().hasStartedInstalled, 5000));
        List<String> first = Collections.synchronizedList(new ArrayList<>());
        List<String> second = Collections.synchronizedList(new ArrayList<>());
        EPManager.tryDownloadSo(new Recorder(first));
        EPManager.tryDownloadSo(new Recorder(second));
        // The second request, made while the first runs, is answered at once with failed 0 and
        // starts no download; the first later succeeds with 200.
        assertEquals(Collections.singletonList("failed 0"), second);
        assertTrue(AppHost.waitFor(() -> first.contains("success 200"), 10000));

        clickTask(main, task);
        Activity host = installedHost(main);
        assertEquals(game.get("name").getAsString(), AppbrandApplicationImpl.getInstance().getAppInfo().appName);
        // The runtime library was unpacked into the app directory named here, which holds an
        // ok.txt.
        assertTrue(new File(host.getDir("pangolin_so_2.0.9", 0), "ok.txt").exists());
        String script = game.getAsJsonObject("files").get("game.js").getAsString();
        // The script that the runtime loads through the stream loader must equal the seed's
        // game.js text.
        assertEquals(script, new String(StreamLoader.loadBytes("game.js"), StandardCharsets.UTF_8));

        // The host is finished so that the game centre opens a fresh one.
        host.finish();
        main = (MainActivityV2) AppHost.start(new Intent(main, MainActivityV2.class));
        // The 玩小游戏5分钟 task opens the game centre, whose rows include the game task's title.
        clickTask(main, "玩小游戏5分钟");
        Activity center = AppHost.start(AppHost.nextStarted(main, 3000));
        assertTrue(center instanceof GameCenterActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(task) != null, 5000));
        AppHost.clickText(task);
        installedHost(center).finish();
        // Starting the game centre again checks that it comes up after the game's host has
        // finished.
        AppHost.start(new Intent(center, GameCenterActivity.class)); // the game's host is gone
    }

    /** A file that is no ttpkg and a package whose MD5 is not the meta's are reported (an app the meta host does not know: MiniGameRunTest). */
    @Test
    public void packageErrorsAreReported() throws Exception {
        JsonObject game = game();
        Application.get().initTTgames();
        // The package URL points to a PNG that the server serves, which fails the package's magic
        // check.
        AppInfoEntity notPackage = appInfo(game, server.baseUrl() + "media/" + game.get("appId").getAsString() + ".png", null);
        assertTrue(request(notPackage).startsWith(PkgDownloadError.MAGIC_STRING_ERROR.getErrorKey() + " "));
        String pkg = server.baseUrl() + "miniapp/pkg/" + game.get("appId").getAsString() + "/" + game.get("version").getAsString() + ".ttpkg";
        // With the real package, an md5 other than the meta's makes the request fail with the
        // UNKNOWN key followed by md5.
        AppInfoEntity otherMd5 = appInfo(game, pkg, "00000000000000000000000000000000");
        assertTrue(request(otherMd5).startsWith(PkgDownloadError.UNKNOWN.getErrorKey() + " md5 "));
    }

    static AppInfoEntity appInfo(JsonObject game, String pkgUrl, String md5) {
        AppInfoEntity info = new AppInfoEntity();
        info.appId = game.get("appId").getAsString();
        info.version = game.get("version").getAsString();
        info.versionCode = game.get("versionCode").getAsInt() + 1000; // a version not on disk: it is downloaded
        info.appUrls = Collections.singletonList(pkgUrl);
        info.md5 = md5;
        return info;
    }

    /** The error key and message the package request fails with ("ok" when it succeeds). */
    static String request(AppInfoEntity info) {
        // Whichever listener callback fires fills the one-element array; the method waits up to
        // ten seconds for it.
        String[] outcome = new String[1];
        new StreamPreloadPkgRequester(RuntimeEnvironment.getApplication()).request(new LaunchSession(info, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(File file, boolean success) {
                outcome[0] = "ok";
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // The error code is followed by a space and the message, which the tests match as
                // a prefix.
                outcome[0] = errorCode + " " + errorMsg;
            }
        }));
        assertTrue(AppHost.waitFor(() -> outcome[0] != null, 10000));
        return outcome[0];
    }

    static boolean reported(String event, String statusCode) {
        // The loop holds the list's lock, so entries added meanwhile cannot break the iteration.
        synchronized (Reporter.logs) {
            for (Reporter.LogItem item : Reporter.logs) {
                if (event.equals(item.event) && "EPManagerTryDownloadSo".equals(item.action)
                        && statusCode.equals(item.context.get("statusCode"))) return true;
            }
        }
        return false;
    }

    /**
     * Records each install outcome as a word and a code into the list it is given; the test passes
     * synchronized lists.
     */
    static final class Recorder implements InstallStatusCallback {
        final List<String> outcomes;

        Recorder(List<String> outcomes) {
            this.outcomes = outcomes;
        }

        @Override
        public void onSuccess(int code) {
            outcomes.add("success " + code);
        }

        @Override
        public void onFailed(int code, String message) {
            // Only the code is kept, so the test compares strings such as failed 0.
            outcomes.add("failed " + code);
        }

        @Override
        public void onProgress(int progress, int total) {
        }
    }
}
