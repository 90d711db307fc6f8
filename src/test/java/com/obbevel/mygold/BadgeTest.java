/*
 * Signs in, asks the server which badge it marks earned, claims that badge through the badge
 * screen and its reward ad, then checks both what the screen shows and the gold balance.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BadgeTest extends WithBackend {
    /** After a first sign-in the badge screen (from the wallet) offers the sign-in badge; tapping it pays the badge's reward and marks it claimed. */
    @Test
    public void earnedBadgeIsClaimedForItsReward() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        // The sign-in task is done on the server first so a badge reaches status 1 before the list
        // is read.
        ask("POST", "tasks/sign-in");
        // before is taken after the sign-in, so the sign-in's own gold is not part of the
        // difference.
        int before = golds();
        JsonObject earned = null;
        for (JsonElement e : ask("GET", "badges").getAsJsonObject().getAsJsonArray("badges")) {
            // Status 1 marks an earned badge; with several, the last one in the list is used.
            if (e.getAsJsonObject().get("status").getAsInt() == 1) earned = e.getAsJsonObject();
        }
        String name = earned.get("name").getAsString();
        // The reward text loses its 金币 suffix before parsing, so "50金币" gives 50.
        int reward = Integer.parseInt(earned.get("reward").getAsString().replace("金币", ""));

        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("勋章") != null, 5000));
        AppHost.clickText("勋章");
        AppHost.start(AppHost.nextStarted(main, 3000));
        assertTrue(AppHost.waitFor(() -> AppHost.findText(name) != null, 5000));
        AppHost.clickText(name);
        // Claiming plays a reward ad first; it is run to its end and closed before the result is
        // checked.
        AppHost.watchRewardAd();

        // The screen must show the reward with a plus sign, "+50" for 50, and the badge marked
        // 已领取.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("+" + reward) && AppHost.texts().contains("已领取"), 5000));
        // The balance must grow by exactly the reward, so nothing else may pay gold in between.
        assertEquals(before + reward, golds());
    }
}
