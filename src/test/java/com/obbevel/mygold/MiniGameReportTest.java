/*
 * Turns the feedback report on through settings, opens the FAQ screen over a logged-in game host
 * and fills in the report form. The image picker is answered with a temporary PNG file and a
 * report text is typed. Submission is confirmed by the latest toast.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tt.miniapp.R;
import com.tt.miniapp.feedback.entrance.FAQActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A report on the game from its help list, by the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameReportTest extends WithGame {
    /** The report form, from the help list: it takes an image and sends the logged-in user's report. */
    @Test
    public void report() throws Exception {
        // Set before openLoggedIn so that the report settings are in place when the game and its
        // FAQ screen start.
        settings("{\"bdp_feedback_report\": {\"enable\": 1, \"faq_id\": 9}}");
        openLoggedIn("tt6a1e4c8b3d7f2097");
        // The FAQ screen is started from the game host as its context, not from the app's main
        // screen.
        Activity faq = AppHost.start(new Intent(host, FAQActivity.class));
        assertTrue(AppHost.waitFor(() -> AppHost.findText("举报") != null, 8000));
        AppHost.clickText("举报");
        AppHost.clickText("添加图片");
        // Clicking 添加图片 started a picker for a result; the test takes that intent off the queue so
        // it can answer it.
        ShadowActivity.IntentForResult picker = shadowOf(faq).getNextStartedActivityForResult();
        File image = File.createTempFile("evidence", ".png", faq.getCacheDir());
        // The file holds only the leading bytes of a PNG signature, and the result intent also
        // declares it image/png.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // receiveResult hands the file's URI to the FAQ activity as though the picker had returned
        // it.
        shadowOf(faq).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(image), "image/png"));
        LinearLayout images = faq.findViewById(R.id.microapp_m_ll_report_images);
        // One child in the images row shows that the picked image was added.
        assertTrue(AppHost.waitFor(() -> images.getChildCount() == 1, 8000));
        ((EditText) faq.findViewById(R.id.microapp_m_et_report_content)).setText("抄袭了我的游戏");
        AppHost.clickText("提交");
        assertTrue(AppHost.waitFor(() -> "举报已提交".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }
}
