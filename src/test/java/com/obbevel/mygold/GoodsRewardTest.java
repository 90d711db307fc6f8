/*
 * Logs in, opens the goods feed and taps the server's first item. The app must start an activity
 * whose data is the item's url. Leaving the app and returning must then raise the coin balance.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsRewardTest extends WithBackend {
    /** Tapping the goods in the goods feed opens the item's link; coming back to the app from it pays the goods reward. */
    @Test
    public void comingBackFromTheGoodsLinkPaysTheReward() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        JsonObject first = AppHost.getJson(server.baseUrl() + "goods?pos=", JsonObject.class).getAsJsonArray("data").get(0).getAsJsonObject();
        String name = first.get("name").getAsString();
        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("好物") != null, 10000));
        AppHost.clickText("好物");
        assertTrue(AppHost.waitFor(() -> AppHost.findText(name) != null, 10000));
        // The balance is taken only once the item shows, so earlier rewards such as the login's
        // are already counted.
        int before = golds();

        AppHost.clickText(name);
        // The tap must start the next activity with the item's url as its data string.
        assertEquals(first.get("url").getAsString(), shadowOf(main).getNextStartedActivity().getDataString());
        AppHost.leaveAndReturn();

        // Only a rise within 5 seconds is required, not a set amount.
        assertTrue(AppHost.waitFor(() -> golds() > before, 5000));
    }
}
