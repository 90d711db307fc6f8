/*
 * Reads the server's first goods item, then opens the goods feed from the wallet tab's 好物 task.
 * The item's name, price and coupon must all show. No login request is posted here.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsFeedTest extends WithBackend {
    /** The wallet tab's 好物 task opens the goods feed, which shows the server's first goods item: name, price and coupon. */
    @Test
    public void goodsTaskOpensTheFeedWithTheServersFirstItem() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        // The expected item is fetched before the feed opens. data must hold at least one item, or
        // get(0) throws.
        JsonObject first = AppHost.getJson(server.baseUrl() + "goods?pos=", JsonObject.class).getAsJsonArray("data").get(0).getAsJsonObject();

        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("好物") != null, 10000));
        AppHost.clickText("好物");

        // Waiting on the name first means the row is bound, so price and coupon can then be
        // checked at once.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains(first.get("name").getAsString()), 10000));
        assertTrue(AppHost.texts().contains(first.get("price").getAsString()));
        assertTrue(AppHost.texts().contains(first.get("ticket").getAsString()));
    }
}
