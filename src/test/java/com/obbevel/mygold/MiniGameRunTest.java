/*
 * Runs seed games in the mini-game host under Robolectric, on a fixed 360x640dp xxhdpi screen. It
 * checks launch, rendering, volume keys, the freeze watchdog, the leave prompts, task rewards,
 * broken scripts, failed launches and ad calls. Games are opened either through the wallet's task
 * list or directly by open(), which builds the placeholder host activity from a microgame deep
 * link. The game's runtime records every message it sends to the script, and received() searches
 * that record by event name and fragment.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.bytedance.bdp.MiniGameActivity;
import com.google.gson.JsonObject;
import com.tt.miniapp.game.volume.VolumeController;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric really draw views, which the screenshots in the first
 * test rely on. The qualifiers fix the screen size and density.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MiniGameRunTest extends WithBackend {
    /**
     * From the app's start, one game for the jobs (the app keeps its login in static state): the
     * wallet's game task runs the game in its host, whose engine plays the game's call list into
     * the runtime's bridge (its toast is answered) and whose first frame takes
     * the launch screen away; a volume key shows the volume panel, which hides itself; a frozen
     * engine trips the watchdog's restart offer; Back and close ask before leaving; leaving reports
     * the minute played, the game centre's first tier becomes claimable, and the wallet's game task
     * is claimed.
     */
    @Test
    public void gameTaskRunsTheGame() throws Exception {
        // The first seed game; its name forms the title of the wallet task that opens it.
        JsonObject seedGame = MiniGameTest.game();
        MainActivityV2 main = MiniGameTest.startLoggedIn();
        MiniGameTest.clickTask(main, "玩一局" + seedGame.get("name").getAsString());
        // The task click started the host activity; AppHost.start launches the intent that main
        // started within ten seconds.
        MiniappHostBase host = (MiniappHostBase) AppHost.start(AppHost.nextStarted(main, 10000));
        MiniGameActivity game = (MiniGameActivity) host.getActivityProxy();
        assertTrue(AppHost.waitFor(() -> game.loadingView.getVisibility() == View.GONE, 10000));
        // launchPending false tells a first frame apart from the launch watchdog. The watchdog
        // also hides the loading view but leaves launchPending set, as brokenScriptAndFailedLaunch
        // shows.
        assertFalse(game.launchPending);
        assertTrue(AppHost.waitFor(() -> game.heliumApp.getReceived()
                .contains("callback 1 {\"errMsg\":\"showToast:ok\"}"), 5000));
        // screenshot(0) is non-null only once a frame was drawn; the broken-script test expects
        // null here.
        assertNotNull(game.heliumApp.screenshot(0));
        assertTrue(AppHost.screenshot(host, "MiniGame").exists());

        AudioManager audio = host.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Volume up raises the music stream by one step, capped at its maximum. For example, 7 of
        // 15 becomes 8, while 15 of 15 stays 15.
        assertEquals(Math.min(volume + 1, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The panel is reached by casting the volume manager's controller to VolumeController.
        View panel = ((VolumeController) game.volumeManager.controller).overlay.container;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(AppHost.waitFor(() -> panel.getVisibility() == View.GONE, 5000)); // two seconds after the key

        // Two latches freeze the engine. A task posted to the runtime's handler signals frozen and
        // then blocks until thaw, so the engine produces no frames meanwhile.
        CountDownLatch frozen = new CountDownLatch(1);
        CountDownLatch thaw = new CountDownLatch(1);
        game.heliumApp.handler.post(() -> {
            frozen.countDown();
            try {
                thaw.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // The finally releases the handler thread even if an assertion fails, so the engine is not
        // left blocked for the later steps.
        try {
            // Waiting here guarantees the handler is already blocked before the watchdog is
            // ticked.
            frozen.await();
            game.runtimeController.cancel(); // the test gives the watchdog's ticks
            Thread.sleep(600); // the watchdog leaves the first half second after a resume alone
            game.heliumApp.enterFrameTimeMs -= 9000; // nine seconds without a frame
            // One watchdog tick by hand; it now sees nine seconds since the last frame time and
            // shows the restart offer.
            game.runtimeController.run();
            assertTrue(AppHost.waitFor(() -> AppHost.findText("游戏好像卡住了，要重新启动吗？") != null, 3000));
            // 继续等待 dismisses the offer and keeps the game running.
            AppHost.clickText("继续等待");
        } finally {
            thaw.countDown();
        }

        // Back shows the leave prompt; 继续游戏 answers it, so the host keeps running.
        host.onBackPressed();
        AppHost.clickText("继续游戏");
        assertFalse(host.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // a minute of play
        // The capsule's close button asks again, and 退出 this time finishes the host.
        host.findViewById(com.tt.miniapp.R.id.microapp_m_titlebar_capsule_back).performClick();
        assertNotNull(AppHost.findText("确定要退出游戏吗？"));
        AppHost.clickText("退出");
        assertTrue(host.isFinishing());
        // Reopening the main screen follows the report of the played minute. Status 1 on the first
        // progress entry from games/tasks is the claimable tier the description names.
        MainActivityV2 back = (MainActivityV2) AppHost.start(new Intent(main, MainActivityV2.class));
        assertTrue(AppHost.waitFor(() -> ask("GET", "games/tasks").getAsJsonObject().getAsJsonArray("progress")
                .get(0).getAsJsonObject().get("status").getAsInt() == 1, 5000));
        back.tabViews.get(back.indexOfTab("my")).performClick();
        String row = "打开小游戏玩一局 (1/1)"; // the wallet's game task, done by the game played
        assertTrue(AppHost.waitFor(() -> AppHost.scrollToText(((MyFragment) back.tabFragments.get("my")).recyclerView, row) != null, 5000));
        // The balance is read before claiming, so the reward is checked as a difference of 50.
        int balance = golds();
        AppHost.clickText(row);
        assertTrue(AppHost.waitFor(() -> golds() == balance + 50, 5000)); // the task's coins
    }

    /**
     * A game whose script does not parse: the engine reports the script error and shows no frame,
     * its landscape orientation (game.json) is set, and the launch watchdog takes the launch screen
     * away after ten seconds. A launch that failed (an app the meta host does not know) is left by
     * Back at once.
     */
    @Test
    public void brokenScriptAndFailedLaunch() throws Exception {
        // open() bypasses the app's task flow, so the mini-game runtime is initialised here first.
        Application.get().initTTgames();
        MiniappHostBase host = open("tt0c4e7a9b2d6f1385");
        MiniGameActivity game = (MiniGameActivity) host.getActivityProxy();
        // The requested orientation comes from the game's game.json and is set even though the
        // script never runs properly.
        assertTrue(AppHost.waitFor(() -> host.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 10000));
        // A one-second wait that always times out, giving the engine time to draw a frame if it
        // would.
        AppHost.waitFor(() -> false, 1000);
        assertNull(game.heliumApp.screenshot(0));
        assertTrue(game.launchPending);
        // Ten seconds of looper time trigger the launch watchdog, which hides the loading view
        // without any frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, game.loadingView.getVisibility());

        // An app id the meta host does not know makes the launch fail, with the reason shown on
        // screen.
        MiniappHostBase failed = open("tt0000000000000000");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("加载失败：no such app: tt0000000000000000") != null, 10000));
        // In the failed state, Back finishes the host at once, without the leave prompt.
        failed.onBackPressed();
        assertTrue(failed.isFinishing());
    }

    /**
     * A game's ad calls reach the running game: its rewarded video (the ad network's code id from
     * the game's call) is created, loads, shows and closes with the reward watched in full; this
     * host's ads are rewarded videos only, so the banner's create, update and show fail.
     */
    @Test
    public void gameAdCallsShowItsRewardedVideo() throws Exception {
        Application.get().initTTgames();
        MiniGameActivity game = (MiniGameActivity) open("tt4c9e2a7d1b5f3086").getActivityProxy();
        // watchedTime 30000 means the video ran to its end. The loaded state was sent before that,
        // so it is only checked, not waited for.
        assertTrue(AppHost.waitFor(() -> received(game, "onVideoAdStateChange", "\"watchedTime\":30000"), 10000));
        assertTrue(received(game, "onVideoAdStateChange", "\"state\":\"loaded\""));
        // Callback ids follow the game's call order: 1 creates the video ad, 2 operates it and 3
        // creates the banner.
        assertTrue(game.heliumApp.getReceived().containsAll(List.of("callback 1 {\"errMsg\":\"createVideoAd:ok\"}",
                "callback 2 {\"errMsg\":\"operateVideoAd:ok\"}", "callback 3 {\"errMsg\":\"createBannerAd:fail\"}")));
        // The test waits for callback 5 and then expects callback 4 to be there already.
        assertTrue(AppHost.waitFor(() -> game.heliumApp.getReceived().contains("callback 5 {\"errMsg\":\"operateBannerAd:fail\"}"), 5000));
        assertTrue(game.heliumApp.getReceived().contains("callback 4 {\"errMsg\":\"updateBannerAd:fail\"}"));
        // No ad is left showing once the video has closed.
        assertFalse(game.isAdShowing());
    }

    /**
     * Builds and fully sets up the placeholder host activity for a microgame deep link with the
     * given app id.
     */
    static MiniappHostBase open(String appId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MiniappTabActivity0.class)
                .putExtra(MiniappHostBase.EXTRA_MICROAPP_URL, "ntdeeplink://microgame?version=v2&app_id=" + appId);
        return Robolectric.buildActivity(MiniappTabActivity0.class, open).setup().get();
    }

    /**
     * Messages are recorded as the event name, a space, then its data. The trailing space keeps
     * the prefix from matching a longer event name that starts the same way.
     */
    static boolean received(MiniGameActivity game, String event, String part) {
        for (String message : game.heliumApp.getReceived()) {
            if (message.startsWith(event + " ") && message.contains(part)) return true;
        }
        return false;
    }
}
