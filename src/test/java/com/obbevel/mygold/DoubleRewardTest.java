/*
 * Drives the app under Robolectric against the backend WithBackend provides. It posts a login
 * request, closes the new-user dialog, then opens 每日签到 from the wallet tab. The sign-in reward is
 * taken as the rise in golds(). After the reward ad is watched, the dialog and the server balance
 * must both show twice that reward.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleRewardTest extends WithBackend {
    /** A new user signs in on the wallet and the reward dialog offers doubling: the user watches the reward ad to its end and closes it; the server pays the reward again and the dialog shows the doubled sum. */
    @Test
    public void watchingTheRewardAdDoublesTheSignInReward() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        // Both the login and the new-user dialog must be present before the click, or 关闭 would not
        // be found.
        assertTrue(AppHost.waitFor(() -> AppServer.hasBaseLogged() && AppHost.findText("关闭") != null, 5000));
        AppHost.clickText("关闭"); // the new-user red packet
        int balance = golds();
        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("每日签到") != null, 5000));
        AppHost.clickText("每日签到");

        assertTrue(AppHost.waitFor(() -> AppHost.findText("看视频金币翻倍") != null, 5000));
        // The reward is read once the doubling offer shows, so the sign-in pay is already counted.
        // E.g. 3000 before and 3100 now gives a reward of 100, so the dialog must read +200 and
        // the balance 3200.
        int reward = golds() - balance;
        AppHost.clickText("看视频金币翻倍");
        AppHost.watchRewardAd();

        assertTrue(AppHost.waitFor(() -> AppHost.find(R.id.gold) != null && ((TextView) AppHost.find(R.id.gold)).getText().toString().equals("+" + 2 * reward), 5000));
        assertEquals(balance + 2 * reward, golds());
    }
}
