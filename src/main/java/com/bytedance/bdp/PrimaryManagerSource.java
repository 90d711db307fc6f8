/*
 * Carries the Application the primary manager needs; the field is fixed at construction and read
 * directly.
 */
package com.bytedance.bdp;

import android.app.Application;

/**
 * What the primary manager works on: the application (its preferences keep the settings).
 */
public class PrimaryManagerSource {
    public final Application application;

    public PrimaryManagerSource(Application application) {
        this.application = application;
    }
}
