/*
 * Starts the app and checks that no user is logged in. It posts a login request, then waits for
 * the login, the new-user red packet text and an amount label.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithBackend {
    /** The server's config asks for device login: a login request signs the device in and shows the new user's red packet. */
    @Test
    public void loginRequestSignsTheDeviceInAndShowsTheNewUserReward() throws Exception {
        AppHost.startAcceptingPrivacy();
        assertFalse(AppServer.hasBaseLogged());

        EventBus.getDefault().post(new LoginRequiredEvent());

        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("新人红包已到账，可立即提现"), 3000));
        // The amount is matched by pattern: a plus sign and digits with an optional decimal part,
        // such as +0.3. Any seeded sum passes.
        assertTrue(AppHost.texts().stream().anyMatch(text -> text.matches("\\+\\d+(\\.\\d+)?")));
    }
}
