/*
 * Checks that the ad-wall log screen, reached from the "my" tab, shows the name, balance and note
 * the server reports for the user's xianwan orders.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWallLogTest extends WithBackend {
    /** The ad-wall earnings log (from the wallet) shows the server's summary of the user's ad-wall (xianwan) orders. */
    @Test
    public void adWallLogShowsTheServersSummary() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        // Nothing on the my tab is touched until AppServer.hasBaseLogged turns true, at most 5 s
        // after LoginRequiredEvent is posted.
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("试玩记录") != null, 5000));
        AppHost.clickText("试玩记录");
        // The click only records a start request; the recorded intent is brought up as the new top
        // activity.
        AppHost.start(AppHost.nextStarted(main, 3000));

        // The expected values come from the server itself, so the check follows whatever it
        // returns.
        JsonObject log = ask("GET", "golds/orders-v2?start=0&size=20&type=xianwan").getAsJsonObject();
        // All three strings must be on screen at once; on failure the message lists every visible
        // text.
        assertTrue(AppHost.texts().toString(), AppHost.waitFor(() -> AppHost.texts().contains(log.get("name").getAsString())
                && AppHost.texts().contains(log.get("balance").getAsString()) && AppHost.texts().contains(log.get("note").getAsString()), 5000));
    }
}
