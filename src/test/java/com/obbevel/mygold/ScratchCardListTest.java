/*
 * Opens the scratch-card tab without logging in and checks that what the server lists appears on
 * screen. That means the first entry of guaguaka/winners (name and amount) and, for every card in
 * guaguaka/cards, its name, rewardText and stateText.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardListTest extends WithBackend {
    /** The 刮刮乐 tab lists the server's cards (name, top prize, what is left today) and its latest winner. */
    @Test
    public void scratchTabShowsTheServersCardsAndWinners() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        main.tabViews.get(main.indexOfTab("gua")).performClick();

        // Only the first winner in data is checked.
        JsonObject winner = ask("GET", "guaguaka/winners").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // The list fills after the tab click, so both texts are polled for up to 5000 ms.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains(winner.get("name").getAsString())
                && AppHost.texts().contains(winner.get("amount").getAsString()), 5000));
        for (JsonElement card : ask("GET", "guaguaka/cards").getAsJsonObject().getAsJsonArray("data")) {
            for (String field : new String[]{"name", "rewardText", "stateText"}) {
                String text = card.getAsJsonObject().get(field).getAsString();
                // The failure message includes every text on screen, showing what was displayed
                // instead. Each field gets its own 3000 ms wait.
                assertTrue(text + " in " + AppHost.texts(), AppHost.waitFor(() -> AppHost.texts().contains(text), 3000));
            }
        }
    }
}
