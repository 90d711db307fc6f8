/*
 * Logs in through the main screen, opens the novel tab and reads the userid query parameter from
 * the last URL that tab's web view loaded. That value must be non-empty and equal to the uid
 * AppServer holds after login.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NovelTest extends WithBackend {
    /** The 小说 tab opens the Yuemeng book store for the logged-in user. */
    @Test
    public void novelTabOpensTheBookStoreForTheUser() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        // Posting LoginRequiredEvent starts the login. The assertion below fails unless AppServer
        // reports a base login within 5000 ms, so getUid is only read once it is set.
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));

        main.tabViews.get(main.indexOfTab("ymnovel")).performClick();

        YmNovelFragment novel = (YmNovelFragment) main.tabFragments.get("ymnovel");
        // Only the last URL the web view loaded is parsed. If it has no userid parameter,
        // getQueryParameter returns null.
        String user = Uri.parse(shadowOf(novel.webView).getLastLoadedUrl()).getQueryParameter("userid");
        assertFalse(user.isEmpty());
        assertEquals(AppServer.getUid(), user);
    }
}
