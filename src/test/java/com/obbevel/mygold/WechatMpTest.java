/*
 * Checks the helper that leads a user to follow an official account. It is started straight from
 * an intent whose "config" extra is JSON holding a title, a name and an id, and the first two must
 * appear on screen. Its button must put the id on the clipboard, start WeChat's launcher activity
 * and finish the helper. The package manager is first given that launcher component so the app
 * finds WeChat installed.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WechatMpTest extends WithBackend {
    /** A "follow the official account" task opens the helper, which shows the account, copies its id and opens WeChat. */
    @Test
    public void followHelperCopiesTheAccountIdAndOpensWechat() throws Exception {
        Activity main = AppHost.startAcceptingPrivacy();
        // Registered with a MAIN/LAUNCHER filter; the last check expects exactly this component to
        // be started.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        // What MyFragment starts for a followMp task, its param1 holding the account (the seed has no such task).
        Intent intent = new Intent(main, WechatMpHelperActivity.class)
                .putExtra("config", "{\"title\":\"关注公众号领金币\",\"name\":\"我的金币服务号\",\"id\":\"mygold_gzh\"}");
        Activity helper = AppHost.start(intent);
        assertTrue(AppHost.texts().contains("关注公众号领金币"));
        assertTrue(AppHost.texts().contains("我的金币服务号"));

        AppHost.clickText("去微信关注");

        ClipboardManager clipboard = (ClipboardManager) helper.getSystemService(Context.CLIPBOARD_SERVICE);
        // The id alone, as the first clip item's text, must be what was copied.
        assertEquals("mygold_gzh", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The next intent the helper started within one second must target the launcher component
        // registered above.
        assertEquals(wechat, AppHost.nextStarted(helper, 1000).getComponent());
        // The helper must be finishing by the time WeChat was asked to start.
        assertTrue(helper.isFinishing());
    }
}
