/*
 * Opens the withdraw screen through an ActionEvent, taps 记录, and checks that every order from the
 * server's first page appears with its description and signed amount.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinHistoryTest extends WithBackend {
    /** The withdraw screen's 记录 button opens the coin history, which lists the user's orders from the server. */
    @Test
    public void recordButtonListsTheUsersCoinOrders() throws Exception {
        Activity main = AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        EventBus.getDefault().post(new ActionEvent("withdraw"));
        Activity withdraw = AppHost.start(AppHost.nextStarted(main, 3000));
        AppHost.clickText("记录");
        // 记录 starts the history activity, which is brought up as the new top.
        AppHost.start(AppHost.nextStarted(withdraw, 3000));

        // Only the first page of up to 20 orders is compared; their order on screen is not
        // checked.
        for (JsonElement e : ask("GET", "golds/orders?start=0&size=20").getAsJsonArray()) {
            JsonObject order = e.getAsJsonObject();
            // %+d always shows the sign, so 100 is expected as "+100" and -30 as "-30".
            String desc = order.get("desc").getAsString(), amount = String.format("%+d", order.get("amount").getAsInt());
            // Each order gets its own 5 s wait, and the failure message names the pair that was
            // missing.
            assertTrue(desc + " " + amount, AppHost.waitFor(() -> AppHost.texts().contains(desc) && AppHost.texts().contains(amount), 5000));
        }
    }
}
