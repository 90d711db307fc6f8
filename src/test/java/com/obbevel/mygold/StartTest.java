package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.obbevel.mygold.service.AppServerBackend;
import com.obbevel.mygold.ui.BottomView;
import com.welsazo.niu.R;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mygold.server.BackendServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void userWhoAcceptsPrivacyAndGrantsPermissionsReachesMainWithServerTabs() throws Exception {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);

        AppHost.find(R.id.default_btn).performClick();
        AppHost.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        Intent next = AppHost.nextStarted(splash, 5000);
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        MainActivityV2 main = (MainActivityV2) AppHost.start(next);

        List<String> expected = visibleTabNames();
        AppHost.waitFor(() -> tabNames(main).equals(expected), 5000);
        assertEquals(expected, tabNames(main));
    }

    /** What the stand-in server's config says the bottom bar holds, read over plain HTTP. */
    static List<String> visibleTabNames() throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "configs/v3").openStream(), "UTF-8")) {
            AppServerBackend.Config config = new Gson().fromJson(in, AppServerBackend.Config.class);
            List<String> names = new ArrayList<>();
            for (AppServerBackend.Config.ItemV2 item : config.tabsV2) if (!item.hide) names.add(item.name);
            return names;
        }
    }

    static List<String> tabNames(MainActivityV2 main) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < main.mainBottomLayout.getChildCount(); i++) {
            names.add(((BottomView) main.mainBottomLayout.getChildAt(i)).getTabName());
        }
        return names;
    }
}
