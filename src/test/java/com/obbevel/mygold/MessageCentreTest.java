/*
 * Logs in and opens the message centre through 我的 and 消息. It waits for the unread count, opens
 * 系统通知 and taps the welcome notice. A reward dialog must then show the new total.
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
public class MessageCentreTest extends WithBackend {
    /** The message centre (own profile, 消息) shows a new user's one unread system notice; tapping it pays its 100 coins (seed): 3000 + 100. */
    @Test
    public void systemNoticeIsListedAndTappingItPaysItsReward() throws Exception {
        AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));

        AppHost.clickText("我的");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("消息") != null, 10000));
        AppHost.clickText("消息");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("1") != null, 10000)); // the unread count of system notices
        AppHost.clickText("系统通知");
        String notice = "欢迎来到我的金币，完成任务领金币";
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains(notice), 10000));

        AppHost.clickText(notice);
        // 恭喜获得 marks the reward dialog, which must appear before the total is read.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("恭喜获得"), 10000));
        // Matched as one exact string, so the coin total and its cash value must render together
        // in this form.
        assertTrue(AppHost.texts().contains("3100≈0.31元"));
    }
}
