/*
 * Manages a push_sd.pid marker in the app's files directory with create, delete and exists.
 */
package com.igexin.sdk.pidfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class SdPidFile {
    public String path;

    public SdPidFile(Context context) {
        if (context == null)
            return;

        this.path = context.getFilesDir().getPath() + "/push_sd.pid";
    }

    public void delete() {
        // Delete runs only when the file is present, and any exception it throws is swallowed.
        if (!exists())
            return;

        try {
            File file = new File(this.path);
            file.delete();
        } catch (Exception exception) {}
    }

    public void create() {
        // No existence check is needed here, because createNewFile returns false without change
        // when the file already exists. Any IOException is dropped.
        try {
            new File(this.path).createNewFile();
        } catch (IOException iOException) {
            return;
        }
    }

    public boolean exists() {
        return new File(this.path).exists();
    }
}
