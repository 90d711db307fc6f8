package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleRewardTest extends WithBackend {
    /** A reward dialog that offers doubling: the user watches the reward ad to its end and closes it; the server pays the reward again and the dialog shows the doubled sum. */
    @Test
    public void watchingTheRewardAdDoublesTheReward() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(() -> AppServer.hasBaseLogged() && AppHost.findText("关闭") != null, 5000));
        AppHost.clickText("关闭"); // the new-user red packet
        int reward = ask("POST", "tasks/sign-in").getAsJsonObject().get("reward").getAsInt();
        int balance = golds();

        // The seed's config names no reward-ad placement and its rewards never ask for doubling
        // (adMode 0); this gives the app a TopOn placement and shows the reward as MyFragment does for adMode 1.
        AppServer.getConfig(main).toponRewardAdCode = "reward-double";
        RewardGotDialogV2.showRewardDialog(main, "sign_in", reward, balance, 1, "").show();
        AppHost.idle();
        AppHost.clickText("看视频金币翻倍");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // the ad plays
        assertTrue(AppHost.waitFor(() -> AppHost.findText("关闭") != null, 5000));
        AppHost.clickText("关闭");

        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("+" + 2 * reward), 5000));
        assertEquals(balance + reward, golds());
    }
}
