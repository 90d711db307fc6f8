/*
 * Logs in and turns the server's list of user 10002's passed uploads into the time-ago labels the
 * feed should show. It follows that user from their profile and goes back. It then opens the
 * header's 关注 feed and compares its rows' time labels with that list, in order.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.FeedVideoItem;
import com.welsazo.niu.R;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowingFeedTest extends WithBackend {
    /** After following an author on the profile, the header's 关注 feed shows that author's videos, one cell each, as the server lists them. */
    @Test
    public void followingFeedShowsTheFollowedAuthorsVideos() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        // The labels come from the feed's own toTimeAgo, so they match its format. Only the first
        // ten videos are fetched.
        List<String> ages = Arrays.stream(AppHost.getJson(server.baseUrl() + "upload/listpass?touid=10002&offset=0&limit=10", FeedVideoItem[].class))
                .map(video -> FollowsFragment.toTimeAgo(video.date)).collect(Collectors.toList());

        EventBus.getDefault().post(new ActionEvent("profile", "10002", "", ""));
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("编号:10002") && AppHost.findText("+ 关注") != null, 10000));
        AppHost.clickText("+ 关注");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("已关注") != null, 10000));
        // Leaving the profile puts the main screen back, where the 关注 header entry can be clicked.
        AppHost.find(R.id.img_back1).performClick();

        AppHost.clickText("关注");
        FollowsFragment feed = (FollowsFragment) main.pages.get(FollowsFragment.class);
        // List equality checks order and count, so there must be exactly one row per video, in the
        // server's order.
        assertTrue(AppHost.waitFor(() -> AppHost.rowTexts(feed.recyclerView, butterknife.R.id.time).equals(ages), 10000));
    }
}
