/*
 * Logs in, opens the wallet tab and taps "每日签到" once. The screen must show the reward dialog, the
 * signed state, "+100" and the new balance 3100.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends WithBackend {
    /** On the wallet tab a new user (3000 coins) signs in for the first day: the server pays 100 coins, the reward dialog and the balance show them. */
    @Test
    public void dailySignInPaysTheDaysCoins() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));

        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("每日签到") != null, 5000));
        // A single tap; the server pays the first day.
        AppHost.clickText("每日签到");

        // The dialog text and the signed state are both required, so the check waits for the
        // server's answer to be fully applied.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("恭喜获得") && AppHost.texts().contains("已签到"), 5000));
        assertTrue(AppHost.texts().contains("+100"));
        // 3000 coins for a new user plus 100 gives 3100.
        assertTrue(AppHost.texts().contains("3100"));
    }
}
