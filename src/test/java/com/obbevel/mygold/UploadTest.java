/*
 * Logs in, writes a small file into the cache directory, and starts UploadVideoActivity directly
 * with its path, a 3000 ms duration and a typed title. The activity finishing is the sign that the
 * upload completed, after which the server's list of the user's passed uploads must contain the
 * title.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.welsazo.niu.R;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest extends WithBackend {
    /** A logged-in user uploads a video with a title: the file is put at the server's upload URL and the video is listed as the user's. */
    @Test
    public void uploadPutsTheFileAndListsTheVideoUnderTheUser() throws Exception {
        Activity main = AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));

        File video = new File(main.getCacheDir(), "clip.mp4");
        // The file only needs to exist at the path handed to the activity; it holds a few bytes.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The duration is put as a long, 3000L; an int extra would be stored under a different
        // type.
        Intent intent = new Intent(main, UploadVideoActivity.class).putExtra("video", video.getPath()).putExtra("duration", 3000L);
        Activity upload = AppHost.start(intent);
        ((EditText) upload.findViewById(R.id.edit)).setText("我的第一个视频");
        upload.findViewById(R.id.ok).performClick();

        // The activity finishing is the only completion signal the test waits for.
        assertTrue(AppHost.waitFor(upload::isFinishing, 5000));
        // The "\A" delimiter makes the Scanner read the whole response as one token.
        try (Scanner in = new Scanner(new InputStreamReader(new URL(server.baseUrl() + "upload/listpass?touid=" + AppServer.getUid()
                + "&offset=0&limit=10").openStream(), "UTF-8")).useDelimiter("\\A")) {
            // A plain text search of the raw JSON, not a parse.
            assertTrue(in.next().contains("我的第一个视频"));
        }
    }
}
