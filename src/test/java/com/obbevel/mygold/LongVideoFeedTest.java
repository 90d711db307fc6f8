/*
 * Fetches the long-video feed of the first kind and opens the long-video tab, expecting its
 * titles. It then taps the second kind from that response and expects that kind's titles in their
 * place.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obbevel.mygold.service.FeedsServiceBackend;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongVideoFeedTest extends WithBackend {
    /** The 长视频 tab opens the long-video page: the server's videos of the first kind, then those of the kind the user taps. */
    @Test
    public void longVideoPageListsTheVideosOfTheChosenKind() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        FeedsServiceBackend.GetFeedsWithKindRes first = feed("");
        // The response must list at least two kinds, or get(1) throws.
        FeedsServiceBackend.FeedKind other = first.kinds.get(1);

        main.tabViews.get(main.indexOfTab("longvideo")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.texts().containsAll(titles(first)), 10000));

        AppHost.clickText(other.name);
        // The second kind's feed is fetched after the tap, and all of its titles must appear.
        List<String> others = titles(feed(other.id));
        assertTrue(AppHost.waitFor(() -> AppHost.texts().containsAll(others), 10000));
        // The first kind's first title must be gone, which shows the list was replaced. The two
        // kinds must not share that title.
        assertFalse(AppHost.texts().contains(titles(first).get(0)));
    }

    /** The server's long-video feed of a kind ("" the first), for a device of its own. */
    static FeedsServiceBackend.GetFeedsWithKindRes feed(String kind) throws Exception {
        return AppHost.getJson(server.baseUrl() + "feeds/v3?uuid=test&kind=" + kind, FeedsServiceBackend.GetFeedsWithKindRes.class);
    }

    /**
     * Keeps the server's order, though the checks above compare only membership.
     */
    static List<String> titles(FeedsServiceBackend.GetFeedsWithKindRes feed) {
        return feed.items.stream().map(video -> video.title).collect(Collectors.toList());
    }
}
