/*
 * No-op ActivityHook that reports id -1, never handles a key press and returns no result data for
 * any activity result.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tt.miniapphost.entity.ActivityResultData;

public class EmptyActivityHook implements ActivityHook {
    @Override
    public long getId() {
        return -1;
    }

    @Override
    public boolean onKeyDown(@NonNull Activity activity, int keyCode) {
        return false;
    }

    @Override
    public ActivityResultData onActivityResult(int requestCode, int resultCode, Intent data) {
        return null;
    }
}
