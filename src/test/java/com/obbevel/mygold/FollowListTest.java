/*
 * Fetches user 10001's followed and follower nicknames from the server, then opens that profile by
 * posting a profile action event. The lists the profile's counts open are checked against those
 * names.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.UgcVideoServiceBackend.SearchRes;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowListTest extends WithBackend {
    /** The counts on a profile open its follow lists: first the users it follows, then on the second tab its followers, as the server has them. */
    @Test
    public void profileCountsOpenTheFollowingAndFollowerLists() throws Exception {
        AppHost.startAcceptingPrivacy();
        List<String> following = names(1), followers = names(0);
        // A follower this user does not follow shows that the first list holds no followers. The
        // server data must have one such follower, or get() throws.
        String notFollowed = followers.stream().filter(name -> !following.contains(name)).findFirst().get();
        EventBus.getDefault().post(new ActionEvent("profile", "10001", "", ""));
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains("编号:10001"), 10000));

        // The first tap on the 粉丝 label opens the users followed, not the followers, as the
        // assertion after it requires.
        AppHost.clickText("粉丝");
        assertTrue(AppHost.waitFor(() -> AppHost.texts().containsAll(following), 10000));
        assertFalse(AppHost.texts().contains(notFollowed));

        ((View) AppHost.findText("粉丝").getParent()).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.texts().containsAll(followers), 10000));
    }

    /** The nicknames in user 10001's list of this kind (1 the users it follows, 0 its followers), as the server lists them. */
    static List<String> names(int kind) throws Exception {
        // Offset 0 and limit 10 mean only the first ten users of each list are compared.
        SearchRes[] users = AppHost.getJson(server.baseUrl() + "follows/list?touid=10001&offset=0&limit=10&kind=" + kind, SearchRes[].class);
        return Arrays.stream(users).map(user -> user.author).collect(Collectors.toList());
    }
}
