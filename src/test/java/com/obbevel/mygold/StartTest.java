/*
 * Accepts the privacy prompt at startup and requires the first activity to be the main screen. Its
 * bottom bar must then list, in order, the names of the non-hidden tabs in the server's configs/v3
 * answer.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.obbevel.mygold.service.AppServerBackend;
import com.obbevel.mygold.ui.BottomView;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithBackend {
    @Test
    public void userWhoAcceptsPrivacyAndGrantsPermissionsReachesMainWithServerTabs() throws Exception {
        Activity first = AppHost.startAcceptingPrivacy();
        assertTrue(first instanceof MainActivityV2);
        MainActivityV2 main = (MainActivityV2) first;

        List<String> expected = visibleTabNames();
        // The wait's result is ignored; the assertEquals that follows reports the actual
        // difference.
        AppHost.waitFor(() -> tabNames(main).equals(expected), 5000);
        assertEquals(expected, tabNames(main));
    }

    /** What the stand-in server's config says the bottom bar holds, read over plain HTTP. */
    static List<String> visibleTabNames() throws Exception {
        // The config is read over a plain URL connection, independently of the app's own client.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "configs/v3").openStream(), "UTF-8")) {
            AppServerBackend.Config config = new Gson().fromJson(in, AppServerBackend.Config.class);
            List<String> names = new ArrayList<>();
            // Hidden tabs are dropped and the server's order is kept, so the comparison checks
            // order too.
            for (AppServerBackend.Config.ItemV2 item : config.tabsV2) if (!item.hide) names.add(item.name);
            return names;
        }
    }

    static List<String> tabNames(MainActivityV2 main) {
        List<String> names = new ArrayList<>();
        // Every child of mainBottomLayout is cast to BottomView; a child of any other type throws
        // ClassCastException.
        for (int i = 0; i < main.mainBottomLayout.getChildCount(); i++) {
            names.add(((BottomView) main.mainBottomLayout.getChildAt(i)).getTabName());
        }
        return names;
    }
}
