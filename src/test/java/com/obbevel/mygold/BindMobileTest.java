/*
 * Binds a mobile number from the my tab: the test scrolls to the bind entry, asks for an SMS code,
 * reads that code from the server, enters it and binds, then checks the profile the server
 * returns.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindMobileTest extends WithBackend {
    /** From the wallet's "bind mobile" task a user asks for an SMS code, types it in and binds: the server keeps the number. */
    @Test
    public void smsCodeBindsTheMobileNumberToTheUser() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        main.tabViews.get(main.indexOfTab("my")).performClick();
        // 每日签到 appearing shows the my tab has rendered its list.
        assertTrue(AppHost.waitFor(() -> AppHost.findText("每日签到") != null, 5000));
        // The bind entry may sit below the visible part, so the tab's list is scrolled until it
        // shows.
        assertNotNull(AppHost.scrollToText(((MyFragment) main.tabFragments.get("my")).recyclerView, "绑定手机号"));
        AppHost.clickText("绑定手机号");
        Activity bind = AppHost.start(AppHost.nextStarted(main, 3000));

        String mobile = "13800138000";
        ((EditText) bind.findViewById(R.id.mobile)).setText(mobile);
        AppHost.clickText("获取验证码");
        // The code is requested asynchronously, so the test polls the server's record of the last
        // code for this number.
        assertTrue(AppHost.waitFor(() -> server.lastSmsCode(mobile) != null, 5000));
        ((EditText) bind.findViewById(R.id.code)).setText(server.lastSmsCode(mobile));
        // findText compares whole texts, so 绑定 matches the button and not the 绑定手机号 entry.
        AppHost.clickText("绑定");

        // The bind screen finishing is the sign of a successful bind; the server check follows.
        assertTrue(AppHost.waitFor(bind::isFinishing, 5000));
        // The profile is fetched with the app's token and must contain the number as a compact
        // JSON pair.
        assertTrue(AppHost.getAsUser(server.baseUrl() + "editprofile/info").contains("\"phone\":\"" + mobile + "\""));
    }
}
