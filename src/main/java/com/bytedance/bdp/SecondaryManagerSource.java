/*
 * Carries the Application the secondary manager needs; the field is fixed at construction and read
 * directly.
 */
package com.bytedance.bdp;

import android.app.Application;

/**
 * What the secondary manager works on: the application (its files keep the base bundle).
 */
public class SecondaryManagerSource {
    public final Application application;

    public SecondaryManagerSource(Application application) {
        this.application = application;
    }
}
