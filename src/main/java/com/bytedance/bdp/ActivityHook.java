/*
 * Each hook has an id from getId. Returning false from onKeyDown or null from onActivityResult
 * lets the event go on to the running app.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tt.miniapphost.entity.ActivityResultData;

/**
 * A hook of the host activity (DependencyHolder.getService): it sees the activity's keys and
 * results before the running app does. A key it takes (true) or a result it answers (not null)
 * goes no further.
 */
public interface ActivityHook {
    long getId();

    boolean onKeyDown(@NonNull Activity activity, int keyCode);

    ActivityResultData onActivityResult(int requestCode, int resultCode, Intent data);
}
