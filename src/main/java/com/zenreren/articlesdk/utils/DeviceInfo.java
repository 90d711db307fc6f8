/*
 * Returns the OS release, board and model straight from android.os.Build, read again on each call
 * with nothing cached.
 */
package com.zenreren.articlesdk.utils;

import android.os.Build;

/**
 * 类描述：请求中上报的设备信息
 */
public class DeviceInfo {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
