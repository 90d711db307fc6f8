/*
 * Interface that supplies the current Activity, declared never to return null.
 */
package com.bytedance.bdp;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * 提供当前Activity
 */
public interface ActivityProvider {

    @NonNull
    Activity getCurrentActivity();

}
