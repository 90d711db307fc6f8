/*
 * Opens the subscription settings from a logged-in game's title menu and checks two rules. With no
 * active network, the main switch stays on and a toast explains why. A template switch turned off
 * is saved at the server once the screen goes to the background, which is read back through ask()
 * with the game's session.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapp.view.AppbrandSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The game's subscription settings from the title menu. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameSubscriptionTest extends WithGame {
    /**
     * Subscription settings from the title menu: offline the main switch does not move; a template
     * switched off reaches the platform when the screen stops.
     */
    @Test
    public void subscriptionSettings() throws Exception {
        openLoggedIn("tt6a1e4c8b3d7f2097");
        answer(1); // the game's login: the switches are the session's
        menu("设置");
        // menu() clicked 设置; started() finds the settings activity's intent, which AppHost.start
        // then runs.
        Activity screen = AppHost.start(started("SubscriptionSettingsActivity"));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("比赛开始提醒") != null, 8000));
        AppbrandSwitch main = screen.findViewById(R.id.microapp_m_subscription_main_switch);
        assertTrue(main.isChecked());
        ConnectivityManager network = screen.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored after the offline step.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network is how the shadow reports being offline.
        shadowOf(network).setActiveNetworkInfo(null);
        main.performClick();
        // The click is refused offline, so the switch still shows as checked.
        assertTrue(main.isChecked());
        assertEquals("网络不可用，设置未更新", ShadowToast.getTextOfLatestToast());
        // Restored before the template switch, since that change must reach the server.
        shadowOf(network).setActiveNetworkInfo(online);
        ((View) AppHost.findText("比赛开始提醒").getParent()).findViewById(R.id.microapp_m_subscription_switch).performClick();
        // Leaving and returning stops the screen, which is when the change is sent.
        AppHost.leaveAndReturn();
        // The session from the game's login decides whose settings the server returns.
        String session = AppbrandApplicationImpl.getInstance().getAppInfo().session;
        // Polls until the server reports the first template's switch as false.
        assertTrue(AppHost.waitFor(() -> !ask("GET", "api/apps/subscription/settings?appid=tt6a1e4c8b3d7f2097&session=" + session).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("templates").get(0).getAsJsonObject().get("switch").getAsBoolean(), 8000));
    }
}
