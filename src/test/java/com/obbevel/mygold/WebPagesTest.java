/*
 * Checks the two ways the app opens web pages. The privacy dialog's policy link, shown before any
 * acceptance, starts WebActivity. A "web" ActionEvent posted on the EventBus starts
 * WebviewActivityPlus with a title. Each test catches the intent that was asked for, starts it by
 * hand and compares the URL the shadowed WebView last loaded with the one requested.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obbevel.mygold.message.ActionEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends WithBackend {
    /** The privacy dialog's policy link opens the in-app browser on the policy's address. */
    @Test
    public void privacyPolicyLinkOpensThePolicyPage() throws Exception {
        // Launched without accepting privacy, so the dialog and its link are still on screen.
        Activity splash = AppHost.launch();
        AppHost.clickText("《隐私政策》");
        Intent opened = AppHost.nextStarted(splash, 3000);
        WebActivity web = (WebActivity) AppHost.start(opened);

        // Only the https scheme of the extra is checked, not a particular address.
        assertTrue(opened.getStringExtra("url").startsWith("https://"));
        assertEquals(opened.getStringExtra("url"), shadowOf(web.webView).getLastLoadedUrl());
    }

    /** A "web" action opens the page screen with the given title, which then follows the title the page reports. */
    @Test
    public void webActionShowsThePageAndItsTitle() throws Exception {
        Activity main = AppHost.startAcceptingPrivacy();
        // Points at the local server's path so any load stays on it.
        String url = server.baseUrl() + "faqs";
        EventBus.getDefault().post(new ActionEvent("web", url, "常见问题"));
        WebviewActivityPlus page = (WebviewActivityPlus) AppHost.start(AppHost.nextStarted(main, 3000));
        assertTrue(AppHost.texts().contains("常见问题"));
        assertEquals(url, shadowOf(page.webFragment.webView).getLastLoadedUrl());

        // The browser engine reports the loaded page's title.
        android.webkit.WebView view = page.webFragment.webView;
        // Calls the page's registered chrome client directly, as the engine would; the screen must
        // then show the reported title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "帮助中心");
        assertTrue(AppHost.texts().contains("帮助中心"));
    }
}
