/*
 * Logs a user in and reads the nickname the server holds. It then opens the profile editor from
 * the own-profile page and sets a new name through the 名字 dialog. Both the editor's author field
 * and a fresh server read must show the new name.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.welsazo.niu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends WithBackend {
    /** From the own profile page a user edits the nickname: the edit screen shows it and the server keeps it. */
    @Test
    public void nicknameEditReachesTheServer() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        // The expected name is read from the server before any screen is touched, so the editor's
        // first value is checked against live data, not a fixed string.
        String nickname = JsonParser.parseString(AppHost.getAsUser(server.baseUrl() + "editprofile/info")).getAsJsonObject().get("author").getAsString();

        main.findViewById(R.id.my).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.findText("编辑资料") != null, 5000));
        AppHost.clickText("编辑资料");
        // The editor is started by hand from the intent main launched; that intent must appear
        // within 3 seconds.
        Activity edit = AppHost.start(AppHost.nextStarted(main, 3000));
        TextView author = edit.findViewById(R.id.author);
        assertTrue(AppHost.waitFor(() -> author.getText().toString().equals(nickname), 5000));

        AppHost.clickText("名字");
        ((EditText) AppHost.find(R.id.content)).setText("山野新人");
        AppHost.clickText("确定");

        assertTrue(AppHost.waitFor(() -> author.getText().toString().equals("山野新人"), 5000));
        // A second server read shows the name was stored, not only drawn on screen.
        assertEquals("山野新人", JsonParser.parseString(AppHost.getAsUser(server.baseUrl() + "editprofile/info")).getAsJsonObject().get("author").getAsString());
    }
}
