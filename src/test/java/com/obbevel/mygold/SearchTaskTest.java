/*
 * Logs in and opens the wallet's search task list, picks the first word the server offers and
 * opens its result page. The web engine's progress callbacks are played by hand, and repeated
 * touches on the main looper's fake clock stand in for reading time. The test expects the balance
 * to rise by the seeded reward and the server to mark that same word with flag 1.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import java.io.InputStreamReader;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTaskTest extends WithBackend {
    /** From the wallet a user picks a search word, opens a result and reads it for the word's interval: the page is reported done and the reward paid. */
    @Test
    public void readingASearchResultForTheIntervalPaysTheWordsReward() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        int before = golds();
        // The first word in words is the one tapped and later checked again.
        JsonObject word = ask("GET", "search-tasks/info?withWords=1").getAsJsonObject().getAsJsonArray("words").get(0).getAsJsonObject();
        // The expected reward comes from the seed resource, not from the server's answer, so the
        // payout is checked against the seeded figure.
        int reward = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/mygold-seed.json"), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("searchTask").get("reward").getAsInt();

        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("搜索赚钱") != null, 5000));
        AppHost.clickText("搜索赚钱");
        Activity tasks = AppHost.start(AppHost.nextStarted(main, 3000));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(word.get("word").getAsString()) != null, 5000));
        AppHost.clickText(word.get("word").getAsString());
        // Two hops, each found with nextStarted: main launches the task list, and the task list
        // launches the web activity.
        SearchTaskWebActivity web = (SearchTaskWebActivity) AppHost.start(AppHost.nextStarted(tasks, 3000));

        // The browser engine's part: the result list loads, then, a while later, the result the user opened.
        WebView view = web.webViewFragment.webView;
        WebChromeClient engine = shadowOf(view).getWebChromeClient();
        // Two completed loads 6 s apart: the first is the result list, the second the opened
        // result. idleFor moves the main looper's clock and runs whatever was posted in that span.
        engine.onProgressChanged(view, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        engine.onProgressChanged(view, 100);
        // The user keeps scrolling the page, lifting the finger every 10 s, past the interval.
        for (int s = 0; s <= word.get("interval").getAsInt() + 10; s += 10) {
            long now = SystemClock.uptimeMillis();
            web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }

        // Exact equality, so the reward must be paid once and in full.
        assertTrue(AppHost.waitFor(() -> golds() == before + reward, 5000));
        JsonObject done = ask("GET", "search-tasks/info?withWords=1").getAsJsonObject().getAsJsonArray("words").get(0).getAsJsonObject();
        assertEquals(word.get("word"), done.get("word"));
        // Reading the same first word again confirms the done flag belongs to the word that was
        // read.
        assertEquals(1, done.get("flag").getAsInt());
    }
}
