/*
 * Logs in and collects game-task titles and play-time tier names from two server endpoints. It
 * then opens the game centre from the first game task on the wallet tab. Every collected label
 * must be found in the started activity's own window.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest extends WithBackend {
    /** The wallet's game task opens the game centre, which lists the server's game tasks and today's play-time rewards. */
    @Test
    public void gameTaskOpensTheGameCentreWithTheServersLists() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        List<String> expected = new ArrayList<>();
        for (JsonElement task : JsonParser.parseString(AppHost.getAsUser(server.baseUrl() + "tasks/game-center")).getAsJsonObject().getAsJsonArray("tasks")) {
            expected.add(task.getAsJsonObject().get("title").getAsString());
        }
        for (JsonElement tier : JsonParser.parseString(AppHost.getAsUser(server.baseUrl() + "games/tasks")).getAsJsonObject().getAsJsonArray("progress")) {
            expected.add(tier.getAsJsonObject().get("name").getAsString());
        }

        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("每日签到") != null, 5000));
        // The first game task's title is what the wallet list shows, so it is the one scrolled to
        // and tapped. An empty tasks array makes get(0) throw here.
        String gameTask = expected.get(0);
        assertNotNull(AppHost.scrollToText(((MyFragment) main.tabFragments.get("my")).recyclerView, gameTask));
        AppHost.clickText(gameTask);
        Activity center = AppHost.start(AppHost.nextStarted(main, 3000));
        assertTrue(center instanceof GameCenterActivity);

        View screen = center.getWindow().getDecorView();
        // More than one label is needed so the check covers more than the tapped title.
        assertTrue(expected.size() > 1);
        // Comparing each label's root view with the centre's decor view rejects matches that exist
        // only on the main screen behind it, such as the tapped task title itself.
        assertTrue(AppHost.waitFor(() -> expected.stream().allMatch(t -> AppHost.findText(t) != null && AppHost.findText(t).getRootView() == screen), 5000));
    }
}
