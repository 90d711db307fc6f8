/*
 * Keeps one shared service that fetches and tracks native libraries through a SoDownloader built
 * for a fixed version label. init stores the Application, builds the instance and, in the main
 * process only, reports whether the libraries are already present. tryDownload runs at most one
 * download at a time on a background thread, guarded by a flag. Results reach the caller through
 * its InstallStatusCallback.
 */
package com.bytedance.pangolin.so;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tt.miniapphost.util.ProcessUtil;

public class MiniAppSoDownloadService {
    public static final String TAG = "MiniAppSoDownloadService";
    public static String miniappVersionName = "2.0.9";
    public static Application sApplication;
    public SoDownloader soDownloader;
    public String packageName;
    public volatile boolean hasStartedInstalled = false;

    public static void init(Application application, EventUploadCallback callback) {
        // Must be assigned before the constructor runs, because the constructor's hasReady call
        // reads sApplication.
        sApplication = application;
        sINSTANCE = new MiniAppSoDownloadService(application, callback);
    }

    public MiniAppSoDownloadService(Application application, EventUploadCallback callback) {
        packageName = application.getPackageName();
        soDownloader = new SoDownloader(miniappVersionName);
        soDownloader.init(application);
        EventUploadUtils.callback = callback;
        //首次初始化的时候如果在主进程中则上报so状态
        if(ProcessUtil.isMainProcess(application)) {
            EventUploadUtils.reportStatus("mp_pangolin_so_status", hasReady() ? "1" : "0");
        }
    }

    public static volatile MiniAppSoDownloadService sINSTANCE = null;
    public static MiniAppSoDownloadService getInstance() {
        if(sINSTANCE == null) {
            // getInstance only works after init has been called.
            throw new RuntimeException("has not init MiniAppSoDownloadService");
        }
        return sINSTANCE;
    }

    /**
     * so 是否已经下载完毕
     * */
    public boolean hasReady() {
        // Readiness rests only on the marker file "ok.txt" existing.
        return soDownloader.getFile(sApplication,"ok.txt").exists();
    }

    public void tryDownload(@NonNull InstallStatusCallback callback) {
        if(callback == null) {
            throw new RuntimeException("callback should not be null");
        }
        synchronized (this) {
            if(hasStartedInstalled){
                // A second call while a download runs is rejected with code 0 rather than queued.
                callback.onFailed(0,"already has started,just return");
                return;
            }
            hasStartedInstalled = true;
        }
        // The download runs on its own thread; the flag is reset only when it has ended, so a call
        // meanwhile does not start a second one.
        new Thread(() -> {
            try {
                soDownloader.download(callback);
            }catch (Throwable e){
                EventUploadUtils.reportStatusDetail("mp_pangolin_install_result", "failed", Log.getStackTraceString(e));
                callback.onFailed(0, String.valueOf(e));
            }
            hasStartedInstalled = false;
        }, "pangolin-so-download").start();
    }
}
