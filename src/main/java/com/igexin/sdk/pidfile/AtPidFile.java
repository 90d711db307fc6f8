/*
 * Keeps a push_at.pid marker file in the app's files directory. create makes the file only when
 * isAbsent reports it missing, and delete removes it.
 */
package com.igexin.sdk.pidfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class AtPidFile {
    public String path;

    public AtPidFile(Context context) {
        // A null context leaves path null. new File(null) then throws NullPointerException, which
        // delete swallows but create and isAbsent do not.
        if (context == null)
            return;

        this.path = context.getFilesDir().getPath() + "/push_at.pid";
    }

    public void delete() {
        try {
            File file = new File(this.path);
            file.delete();
        } catch (Exception exception) {}
    }

    public void create() {
        if (!isAbsent())
            return;

        try {
            new File(this.path).createNewFile();
        } catch (IOException iOException) {
            // A failure to create is silent, so isAbsent stays true afterwards.
            return;
        }
    }

    public boolean isAbsent() {
        return !new File(this.path).exists();
    }
}
