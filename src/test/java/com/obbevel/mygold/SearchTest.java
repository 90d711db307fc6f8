/*
 * Asks the server's search for "小鹿" as videos and as users, then searches the same word in the app
 * and compares the lists. The video tab must show the same like counts in the same order, the user
 * tab the same nicknames, and the first user's follower count as "粉丝数:N". find is the direct
 * server call that both sides are measured against.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.UgcVideoServiceBackend.SearchRes;
import com.welsazo.niu.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithBackend {
    /** The search button opens search; a word lists the server's matching videos (their like counts), and on the user tab the matching users. */
    @Test
    public void searchListsTheServersMatchingVideosAndUsers() throws Exception {
        // Both expectations are fetched before the app starts, so the UI's answers come from the
        // same data.
        List<String> videoLikes = Arrays.stream(find("小鹿", 1, FeedVideoItem[].class)).map(video -> video.stars).collect(Collectors.toList());
        SearchRes[] users = find("小鹿", 0, SearchRes[].class);
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();

        // The same label is clicked twice: first to open search from the main screen, then to
        // submit the typed word.
        AppHost.clickText("搜索");
        SearchFragment search = (SearchFragment) main.pages.get(SearchFragment.class);
        ((EditText) AppHost.find(R.id.searchTextView)).setText("小鹿");
        AppHost.clickText("搜索");
        // List equality, so the order and number of rows must match the server's, not just the
        // values.
        assertTrue(AppHost.waitFor(() -> AppHost.rowTexts(search.videoRecycler, R.id.count).equals(videoLikes), 10000));

        ((View) AppHost.findText("用户").getParent()).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.rowTexts(search.searchRecycler, R.id.tv_nickname)
                .equals(Arrays.stream(users).map(user -> user.author).collect(Collectors.toList())), 10000));
        // Reads users[0], so the server must return at least one user for the word.
        assertTrue(AppHost.texts().contains("粉丝数:" + users[0].followers));
    }

    /** What the server's search answers for the word: kind 1 videos, kind 0 users. */
    static <T> T find(String word, int kind, Class<T> type) throws Exception {
        // All parameters travel in the query string and the POST has no body. The word is
        // URL-encoded because it is not ASCII.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "searches/find?uuid=test&content="
                + URLEncoder.encode(word, "UTF-8") + "&offset=0&limit=10&kind=" + kind).openConnection();
        post.setRequestMethod("POST");
        // getInputStream throws an IOException on an HTTP error status. try-with-resources closes
        // the reader after Gson has parsed it.
        try (Reader in = new InputStreamReader(post.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(in, type);
        }
    }
}
