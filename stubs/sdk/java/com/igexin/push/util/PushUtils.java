// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// isRestrictedTime(now): whether now falls in the silent hours (silentStartHour for silentHours hours,
// none by default), when the SDK does not connect. isConnectAllowed(): false while a reconnect is
// already pending.
package com.igexin.push.util;

import com.igexin.push.timer.ReconnectTimerTask;

import java.util.Calendar;

public final class PushUtils {
    public static volatile int silentStartHour;
    public static volatile int silentHours;

    private PushUtils() {
    }

    public static boolean isRestrictedTime(long now) {
        if (silentHours <= 0) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        int sinceStart = (c.get(Calendar.HOUR_OF_DAY) - silentStartHour + 24) % 24;
        return sinceStart < silentHours;
    }

    public static boolean isConnectAllowed() {
        return !ReconnectTimerTask.getInstance().pending;
    }
}
