/*
 * Waits for AppServer.handled, then turns device login off in the loaded config. It posts a login
 * request and expects the login sheet. Clicking the toolbar's image buttons must close the sheet
 * and leave the user logged out.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSheetTest extends WithBackend {
    /** With WeChat login (the config's other choice) a login request shows the login sheet; its close control closes it without a login. */
    @Test
    public void loginSheetClosesFromItsCloseControl() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        assertTrue(AppHost.waitFor(() -> AppServer.handled, 5000));
        // The flag is changed only after the config has been handled, so the request below reads
        // the changed value.
        AppServer.getConfig(main).loginWithDevice = false;
        EventBus.getDefault().post(new LoginRequiredEvent());
        AppHost.idle();
        // The event's handling must have run by this check, which is why idle comes first.
        assertTrue(main.loginDialog.isShowing());

        Toolbar bar = (Toolbar) AppHost.find(R.id.toolbar);
        // The close control is found as any ImageButton child of the toolbar, so every such child
        // is clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }

        assertFalse(main.loginDialog.isShowing());
        assertFalse(AppServer.hasBaseLogged());
    }
}
