/*
 * Runs one logged-in user through four refusals on the wallet and checks that each one leaves the
 * account as it was. An expired token is replaced without changing the uid or the balance. A
 * double sign-in tap pays only once. A wrong SMS code binds nothing. A stopped server shows a
 * network toast. The steps share the account, the balance baseline and the bind screen, so they
 * must run in this order.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.tencent.mmkv.MMKV;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RulesAndErrorsTest extends WithBackend {
    /**
     * One user's day on the wallet: an expired token (401) is replaced by a new login; two quick
     * sign-in taps pay the day once; a wrong SMS code binds nothing; a call that cannot reach the
     * server says so.
     */
    @Test
    public void refusedAndFailedCallsLeaveTheAccountRight() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("每日签到") != null, 5000));
        // uid and before are the baseline for every later check: the re-login must keep the same
        // user, and only one sign-in payment may ever be added.
        String uid = AppServer.getUid();
        int before = golds();

        // The stored token has expired on the server: the next call answers 401.
        MMKV.defaultMMKV().putString("auth_token", "expired-token");
        // This tap sends the next call with the expired token.
        AppHost.clickText("每日签到");
        // Done only when a base login exists again and the stored token is no longer the planted
        // one.
        assertTrue(AppHost.waitFor(() -> AppServer.hasBaseLogged() && !"expired-token".equals(AppServer.getToken()), 5000));
        assertEquals(uid, AppServer.getUid());
        // The refused call paid nothing, so this first tap did not sign in.
        assertEquals(before, golds());

        // Two taps on the sign-in row before the first answer: the second is refused.
        int toasts = ShadowToast.shownToastCount();
        View row = AppHost.findText("每日签到");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // Both clicks run back to back on the test thread, before the looper can deliver the first
        // answer.
        row.performClick();
        row.performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("恭喜获得") && ShadowToast.shownToastCount() > toasts, 5000));
        // The second tap is the refused one, and its toast is "网络异常".
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // Exactly one payment: before + 100, not before + 200.
        assertEquals(before + 100, golds());

        // A wrong SMS code.
        assertNotNull(AppHost.scrollToText(((MyFragment) main.tabFragments.get("my")).recyclerView, "绑定手机号"));
        AppHost.clickText("绑定手机号");
        // nextStarted picks up the activity main launched within 3000 ms, and start brings it up
        // so its views can be used.
        Activity bind = AppHost.start(AppHost.nextStarted(main, 3000));
        String mobile = "13900139000";
        ((EditText) bind.findViewById(R.id.mobile)).setText(mobile);
        AppHost.clickText("获取验证码");
        // Waits until the server has recorded a code for this number. "0000" has four digits, so
        // it cannot match a six-digit code.
        assertTrue(AppHost.waitFor(() -> server.lastSmsCode(mobile) != null, 5000));
        ((EditText) bind.findViewById(R.id.code)).setText("0000"); // the codes sent have six digits
        AppHost.clickText("绑定");
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused code keeps the bind screen open.
        assertFalse(bind.isFinishing());
        // The profile read back from the server still lacks the number.
        assertFalse(AppHost.getAsUser(server.baseUrl() + "editprofile/info").contains(mobile));

        // The server out of reach.
        server.stop();
        // The same bind attempt with the server stopped must end in the network toast with the
        // screen still open.
        AppHost.clickText("绑定");
        assertTrue(AppHost.waitFor(() -> "网络异常, 请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(bind.isFinishing());
    }
}
