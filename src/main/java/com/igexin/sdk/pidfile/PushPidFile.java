/*
 * Manages a push.pid marker in the app's files directory: create it if absent, delete it if
 * present, and check whether it exists.
 */
package com.igexin.sdk.pidfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class PushPidFile {
    public String path;

    public PushPidFile(Context context) {
        if (context == null)
            return;

        this.path = context.getFilesDir().getPath() + "/push.pid";
    }

    public void createIfAbsent() {
        if (exists())
            return;

        try {
            new File(this.path).createNewFile();
        } catch (IOException iOException) {
            return;
        }
    }

    public void delete() {
        if (!exists())
            return;

        // The result of File.delete is not checked, and this call sits outside any try. A file
        // that cannot be removed still reports exists() as true.
        new File(this.path).delete();
    }

    public boolean exists() {
        return new File(this.path).exists();
    }
}
