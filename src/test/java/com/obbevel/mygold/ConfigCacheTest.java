/*
 * Starts once with the server reachable and checks that the visible tabs, and the tabs in the
 * config cached in MMKV, match the expected list. It then stops the server, clears AppServer's
 * static state as a new process would have it, and starts again from the launcher to check that
 * the same tabs are built from the cache alone.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.AppServerBackend;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest extends WithBackend {
    /** The start caches the server's config; the next start, with the server out of reach, builds its tabs from that cache. */
    @Test
    public void nextStartUsesTheCachedServerConfig() throws Exception {
        List<String> expected = StartTest.visibleTabNames();
        assertTrue(expected.contains("刮刮乐")); // hidden in the app's built-in defaults
        MainActivityV2 first = (MainActivityV2) AppHost.startAcceptingPrivacy();
        assertTrue(AppHost.waitFor(() -> StartTest.tabNames(first).equals(expected), 5000));
        // The config is cached as a JSON string in the default MMKV store under
        // AppServer.configKey.
        String cached = MMKV.defaultMMKV().getString(AppServer.configKey, null);
        List<String> cachedTabs = new ArrayList<>();
        for (AppServerBackend.Config.ItemV2 item : new Gson().fromJson(cached, AppServerBackend.Config.class).tabsV2) {
            // Hidden items are left out so the cached list compares directly to the visible tab
            // names.
            if (!item.hide) cachedTabs.add(item.name);
        }
        assertEquals(expected, cachedTabs);

        // The next start: a new process (nothing of the config in memory) and no network.
        server.stop();
        // Resetting config, initCalled and handled makes AppServer start over; the MMKV cache is
        // left in place, so it is the only source.
        AppServer.config = null;
        AppServer.initCalled = false;
        AppServer.handled = false;
        // The server is already stopped, so the tabs can only come from the cache.
        Activity splash = AppHost.launch();
        MainActivityV2 next = (MainActivityV2) AppHost.start(AppHost.nextStarted(splash, 5000));
        // Waiting for AppServer.handled ensures the config step has finished before the tabs are
        // compared.
        assertTrue(AppHost.waitFor(() -> AppServer.handled, 5000));
        assertEquals(expected, StartTest.tabNames(next));
    }
}
