/*
 * Fetches a profile and its video list for uid 10001 straight from the server, then opens that
 * profile in the app. The server answers become the expected values: the nickname, the "作品 "
 * header with the video count, and the like count in each row's count view.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.welsazo.niu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends WithBackend {
    /** Tapping an author opens the profile: the server's nickname, video count and one cell per video with its likes. */
    @Test
    public void profileShowsTheUsersNicknameAndVideos() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        // The profile is read before the page opens, so the UI has to match whatever the backend
        // holds rather than fixed values.
        UgcVideoServiceBackend.GetProfileRes profile = AppHost.getJson(server.baseUrl() + "follows/info?touid=10001", UgcVideoServiceBackend.GetProfileRes.class);
        List<String> likes = new ArrayList<>();
        // The stars values are kept in server order; the equality check at the end compares order
        // as well as count.
        for (FeedVideoItem video : AppHost.getJson(server.baseUrl() + "upload/listpass?touid=10001&offset=0&limit=10", FeedVideoItem[].class)) likes.add(video.stars);

        // The second argument "10001" is the same uid as the touid in both requests above, so the
        // page and the expectations describe one user.
        EventBus.getDefault().post(new ActionEvent("profile", "10001", "", ""));

        ProfileFragment page = (ProfileFragment) main.pages.get(ProfileFragment.class);
        // Waits for both the header and the full row count, so the assertions below never run
        // against a half-filled page. For example, a video count of 3 needs the text "作品 3" and as
        // many count rows as likes holds.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("作品 " + profile.video) && AppHost.rowTexts(page.recyclerView, R.id.count).size() == likes.size(), 10000));
        assertTrue(AppHost.texts().contains(profile.nickname));
        assertEquals(likes, AppHost.rowTexts(page.recyclerView, R.id.count));
    }
}
