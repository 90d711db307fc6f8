/*
 * Names the current process and tells whether it, or an activity's declared process, is the app's
 * main one. getCurProcessName resolves the name once and caches it in a static volatile field.
 * isMainProcess reuses that field, so later calls skip the lookup. isHostActivity reads the
 * manifest through the package manager instead and shares no state.
 */
package com.tt.miniapphost.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

/**
 * Which process of the app the code runs in; the main process is the one named like the package.
 */
public final class ProcessUtil {
    /**
     * Written once a name is found. Concurrent first calls may each run the lookup, and each
     * stores the name it found.
     */
    private static volatile String curProcessName;

    private ProcessUtil() {
    }

    public static String getCurProcessName(Context context) {
        String name = curProcessName;
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // Application.getProcessName exists only from API 28 (P), so older devices go straight to
        // the ActivityManager scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                // Finds the entry whose pid is this process's. The list may lack it, which leaves
                // the name empty.
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            // A process that cannot be named is taken as the main one.
            name = context.getPackageName();
        }
        // The package-name fallback is cached too, so a process that could not be named once
        // counts as main for the rest of its life.
        curProcessName = name;
        return name;
    }

    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getCurProcessName(context), context.getPackageName());
    }

    /**
     * Whether the activity class runs in the host's own (main) process, as its manifest entry
     * says; false for an activity the manifest does not name.
     */
    public static boolean isHostActivity(Class<?> activityClass) {
        Application application = com.tt.miniapphost.AppbrandContext.getInst().getApplicationContext();
        try {
            ActivityInfo info = application.getPackageManager().getActivityInfo(new ComponentName(application, activityClass), 0);
            return TextUtils.equals(info.processName, application.getApplicationInfo().processName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
