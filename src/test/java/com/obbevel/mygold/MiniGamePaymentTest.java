package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cashier.CashierActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Game payment through the host's cashier and the platform's order check. */
@RunWith(RobolectricTestRunner.class)
public class MiniGamePaymentTest extends WithGame {
    /**
     * Payment, from the app's game task: refused before the game's login; the cashier's order stays
     * unpaid, so its check fails; once the test pays it at the payment host, the payment goes through.
     */
    @Test
    public void payment() throws Exception {
        openLoggedIn("tt4f8c2a6e1b9d3075");
        // The game's first call comes before its own login, so it is refused with errCode -16000.
        JSONObject notLoggedIn = answer(1);
        assertEquals("requestGamePayment:fail user is not login", notLoggedIn.getString("errMsg"));
        assertEquals(-16000, notLoggedIn.getInt("errCode"));
        Intent cashier = cashier(3);
        // RESULT_OK alone does not make the call succeed: the platform checks the order with the
        // server, which still holds it unpaid, so call 3 fails.
        shadowOf(host).receiveResult(cashier, Activity.RESULT_OK, null);
        assertEquals("requestGamePayment:fail order not paid", errMsg(3));
        cashier = cashier(4); // the payment made in the failed one's callback
        // The cashier intent carries the order as JSON under EXTRA_ORDER. Its trade_no marks the
        // order paid at the server before the result is delivered, so the check for call 4 passes.
        server.payOrder(new JSONObject(cashier.getStringExtra(CashierActivity.EXTRA_ORDER)).getString("trade_no"));
        shadowOf(host).receiveResult(cashier, Activity.RESULT_OK, null);
        assertEquals("requestGamePayment:ok", errMsg(4));
    }

    /** The host's cashier that the game's payment call opened (for its result); the game's answers so far if none. */
    Intent cashier(int call) {
        // A one-element array lets the lambda hand out the matched intent, since a lambda can
        // capture only effectively final locals.
        Intent[] found = new Intent[1];
        // On timeout, the failure message lists what the game's runtime has received, which shows
        // which answers came back.
        assertTrue("call " + call + ": " + game.heliumApp.getReceived(), AppHost.waitFor(() -> {
            // Each poll takes the next started-for-result intent off the shadow's queue, so
            // intents for other activities are consumed and skipped. The assignment inside the
            // condition stores the cashier intent and is always non-null there.
            ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
            return next != null && next.intent.getComponent() != null && CashierActivity.class.getName().equals(next.intent.getComponent().getClassName()) && (found[0] = next.intent) != null;
        }, 8000));
        return found[0];
    }
}
