/*
 * Checks withdrawal after a login. A "withdraw" action opens the screen, which must list every
 * amount in the server's withdraw config. The first disabled item is picked, and the button must
 * then show its note and stay disabled. The first enabled item is then ordered. The screen must
 * finish and start WithdrawAcceptActivity, and the server's rmb balance must fall by that item's
 * rmb.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends WithBackend {
    /** The withdraw screen lists the server's amounts; one the coins do not cover is refused, one they cover is ordered and debited. */
    @Test
    public void withdrawOrdersWhatTheBalanceCoversAndRefusesTheRest() throws Exception {
        Activity main = AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        EventBus.getDefault().post(new ActionEvent("withdraw"));
        Activity withdraw = AppHost.start(AppHost.nextStarted(main, 3000));

        JsonObject covered = null, refused = null;
        // Every item's rmbText must appear. The config must hold at least one enabled and one
        // disabled item, or covered or refused stays null and the code below throws.
        for (JsonElement e : ask("GET", "golds/withdraw/config").getAsJsonObject().getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            assertTrue(AppHost.waitFor(() -> AppHost.texts().contains(item.get("rmbText").getAsString()), 5000));
            if (item.get("enable").getAsBoolean() && covered == null) covered = item;
            if (!item.get("enable").getAsBoolean() && refused == null) refused = item;
        }
        AppHost.clickText(refused.get("rmbText").getAsString());
        TextView button = withdraw.findViewById(R.id.tv_money_income_withdraw);
        assertEquals(refused.get("note").getAsString(), button.getText().toString());
        assertFalse(button.isEnabled());

        // The rmb field, not golds, is what the final check compares.
        int before = ask("GET", "golds/account").getAsJsonObject().get("rmb").getAsInt();
        AppHost.clickText(covered.get("rmbText").getAsString());
        button.performClick();
        // The order counts as done once the screen finishes; the accept screen must be the next
        // activity it asked for.
        assertTrue(AppHost.waitFor(withdraw::isFinishing, 5000));
        Intent accepted = AppHost.nextStarted(withdraw, 1000);
        assertEquals(WithdrawAcceptActivity.class.getName(), accepted.getComponent().getClassName());
        // For example, 500 before and an item of 30 must leave 470.
        assertEquals(before - covered.get("rmb").getAsInt(), ask("GET", "golds/account").getAsJsonObject().get("rmb").getAsInt());
    }
}
