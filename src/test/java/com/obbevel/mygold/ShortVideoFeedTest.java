/*
 * Logs in, waits for the video tab's current full-screen video to show a title, then taps its like
 * button. The server's like list for the user must then hold exactly one video with that same
 * title. shown, title and likes are the probes that the waits poll.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.ui.FullScreenVideoView;
import com.welsazo.niu.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest extends WithBackend {
    /** The video tab plays a video of the server's feed; liking it puts that very video in the user's likes on the server. */
    @Test
    public void likeOnTheShownFeedVideoReachesTheServer() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));

        VideoFragment tab = (VideoFragment) main.tabFragments.get("video");
        // Waits for a current video and a non-empty title, since the view can exist before its
        // text is filled.
        assertTrue(AppHost.waitFor(() -> shown(tab) != null && title(shown(tab)).length() > 0, 10000));
        FullScreenVideoView video = shown(tab);
        String title = title(video);
        // The title must also be among the texts actually shown on screen, not just set on the
        // view.
        assertTrue(AppHost.texts().contains(title));

        video.findViewById(R.id.starImage1).performClick();

        // Exactly one like is expected, so the user has to start with none.
        assertTrue(AppHost.waitFor(() -> likes().length == 1, 10000));
        assertEquals(title, likes()[0].title);
    }

    static FullScreenVideoView shown(VideoFragment tab) {
        // Null until the tab has built videoMainView, which lets waitFor keep polling instead of
        // failing.
        return tab.videoMainView == null ? null : tab.videoMainView.currentVideoView;
    }

    static String title(FullScreenVideoView video) {
        return ((TextView) video.findViewById(R.id.title)).getText().toString();
    }

    /** The user's liked videos, as the server lists them. */
    static FeedVideoItem[] likes() {
        try {
            // Lists the first 10 likes of the uid that is logged in at the moment of the call.
            return AppHost.getJson(server.baseUrl() + "likes/list?touid=" + AppServer.getUid() + "&offset=0&limit=10", FeedVideoItem[].class);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers and polling lambdas need not
            // declare it.
            throw new IllegalStateException(e);
        }
    }
}
