/*
 * Logs in, opens the help screen from the wallet's 设置 entry, taps 退出登录 and confirms. The help
 * activity must then be finishing and the login state cleared.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpLogoutTest extends WithBackend {
    /** The wallet's settings open the help screen; logging out there and confirming clears the login and closes it. */
    @Test
    public void logoutFromHelpClearsTheLogin() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("设置") != null, 5000));
        AppHost.clickText("设置");
        Activity help = AppHost.start(AppHost.nextStarted(main, 3000));
        // The 设置 entry must lead to HelpActivity and not another screen.
        assertTrue(help instanceof HelpActivity);

        AppHost.clickText("退出登录");
        // The 是否退出登录 prompt must be showing before 确认 is tapped.
        assertTrue(AppHost.texts().contains("是否退出登录"));
        AppHost.clickText("确认");

        // All three checks run right after the confirm click, with no wait.
        assertTrue(help.isFinishing());
        assertFalse(AppServer.hasBaseLogged());
        assertEquals("", AppServer.getUid());
    }
}
