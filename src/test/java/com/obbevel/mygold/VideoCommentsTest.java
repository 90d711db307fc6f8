/*
 * Logs in and reads video v1's comments from the server, then opens them in the app with an
 * ActionEvent. The first comment, its author's nickname and the count label must appear. The test
 * then posts a comment and checks the screen and the server. comments is the server probe used
 * before and after.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.CommentItem;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCommentsTest extends WithBackend {
    /** A video's comment button opens its comments as the server lists them; a comment the user writes is stored and shown. */
    @Test
    public void commentsOfAVideoAreListedAndANewOneIsStored() throws Exception {
        AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        // Read after login and before anything is posted, so its length is the baseline for the
        // counts.
        CommentItem[] before = comments("v1");

        // "v1" names the same video as the comments("v1") calls.
        EventBus.getDefault().post(new ActionEvent("message", "v1", ""));
        // Reads before[0], so v1 must already have at least one comment.
        assertTrue(AppHost.waitFor(() -> AppHost.texts().contains(before[0].comment), 10000));
        assertTrue(AppHost.texts().contains(before[0].fromnickname));
        // For example, 3 comments must show "3条评论".
        assertTrue(AppHost.texts().contains(before.length + "条评论"));

        AppHost.clickText("留下你的精彩评论吧");
        ((EditText) AppHost.find(R.id.et_input_message)).setText("拍得真好");
        AppHost.find(R.id.iv_confirm).performClick();

        // The input view disappearing is taken as the sign that the comment was sent.
        assertTrue(AppHost.waitFor(() -> AppHost.find(R.id.et_input_message) == null, 10000));
        assertTrue(AppHost.texts().contains("拍得真好"));
        // The two numbers are added first, left to right, before the string is joined: 3 + 1 gives
        // "4条评论".
        assertTrue(AppHost.texts().contains(before.length + 1 + "条评论"));
        // The list is newest first, so the new comment is element 0.
        CommentItem stored = comments("v1")[0];
        assertEquals("拍得真好", stored.comment);
        // The stored author must be the uid that is logged in.
        assertEquals(AppServer.getUid(), stored.fromuid);
    }

    /** The video's top comments, newest first, as the server lists them. */
    static CommentItem[] comments(String vid) throws Exception {
        return AppHost.getJson(server.baseUrl() + "comments/list?vid=" + vid + "&offset=0&limit=10", CommentItem[].class);
    }
}
