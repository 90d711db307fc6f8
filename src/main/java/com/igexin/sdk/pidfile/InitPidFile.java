/*
 * Keeps an init.pid marker in the app's files directory that can be created if absent and checked
 * for, with no way here to remove it.
 */
package com.igexin.sdk.pidfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class InitPidFile {
    public String path;

    public InitPidFile(Context context) {
        if (context == null)
            return;

        this.path = context.getFilesDir().getPath() + "/init.pid";
    }

    public void createIfAbsent() {
        if (exists())
            return;

        try {
            new File(this.path).createNewFile();
        } catch (IOException iOException) {
            // The IOException is dropped, so exists() stays false after a failed create.
            return;
        }
    }

    public boolean exists() {
        return new File(this.path).exists();
    }
}
