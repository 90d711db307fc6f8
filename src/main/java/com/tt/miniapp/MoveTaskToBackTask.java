/*
 * Runnable that calls BitmapDecoder.moveTaskToBack on the tab UI's activity with the integer given
 * at construction, then logs a debug line.
 */
package com.tt.miniapp;

import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapphost.AppBrandLogger;

public class MoveTaskToBackTask implements Runnable {
    public final int taskId;
    public final AppBrandTabUI tabUI;

    public MoveTaskToBackTask(AppBrandTabUI appBrandTabUI, int i) {
        tabUI = appBrandTabUI;
        taskId = i;
    }

    @Override
    public void run() {
        BitmapDecoder.moveTaskToBack(tabUI.activity, taskId);
        AppBrandLogger.d("TTAppbrandTabUI", " moveTaskToBack ");
    }
}
