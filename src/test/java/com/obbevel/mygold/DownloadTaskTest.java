/*
 * Logs a user in, scrolls the wallet list to the 去下载 task and binds the downloader's
 * separate-process service into this process. It then taps the task and waits for a view intent of
 * APK type. The expected file path is rebuilt from the server URL with the downloader's own
 * naming. The file is opened as a zip to check that it is the package served for that address.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.welsazo.niu.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest extends WithBackend {
    /** Tapping the wallet's app-install task downloads the app from the server and asks the installer to install it. */
    @Test
    public void installTaskStartsTheDownload() throws Exception {
        MainActivityV2 main = (MainActivityV2) AppHost.startAcceptingPrivacy();
        EventBus.getDefault().post(new LoginRequiredEvent());
        assertTrue(AppHost.waitFor(AppServer::hasBaseLogged, 5000));
        main.tabViews.get(main.indexOfTab("my")).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.scrollToText(main.findViewById(R.id.recycler_view), "去下载") != null, 5000));
        // The system runs the downloader's service for the app that binds it.
        Class<FileDownloadService.SeparateProcessService> type = FileDownloadService.SeparateProcessService.class;
        FileDownloadService service = Robolectric.buildService(type).create().get();
        // Robolectric hands this binder to the app when it binds the downloader; without it the
        // app has no service to talk to.
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(main, type), service.onBind(new Intent(main, type)));
        AppHost.clickText("去下载");

        // A one-slot array lets the wait lambda keep the intent it pulled, since a lambda may only
        // capture effectively final locals.
        Intent[] install = new Intent[1];
        // The permission requests the app starts on its way are passed over.
        assertTrue(AppHost.waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()), 10000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Built from the same URL the task downloads, so only the file name has to match the
        // intent's data path.
        File file = new File(FileDownloadUtils.getDefaultSaveFilePath(server.baseUrl() + "media/weather.apk"));
        assertTrue(install[0].getData().getPath().endsWith("/" + file.getName()));
        // try-with-resources closes the zip even when an assertion inside fails.
        try (ZipFile apk = new ZipFile(file)) { // the package the server packed for that address
            assertEquals("weather.apk", new String(apk.getInputStream(apk.getEntry("AndroidManifest.xml")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
