/*
 * Contract for letting a user pick images or media from an Activity. Results arrive through
 * callbacks that have separate success, cancel and failure paths. chooseMedia also takes a
 * ResultCallback that receives an ActivityResultHandler. parseResult turns an activity result into
 * a MediaChooseResult that must not be null.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.entity.MediaEntity;

import java.util.List;

public interface MediaPicker {
    interface ImageCallback {
        void onSuccess(List<String> paths);
        void onCancel();
        void onFail(String message);
    }

    interface MediaCallback {
        void onSuccess(List<MediaEntity> mediaEntities);
        void onCancel();
        void onFail(String message);
    }

    /**
     * Empty type whose instances are passed to checkPermission.
     */
    interface PermissionRequest {
    }


    interface ResultCallback {
        void onResult(ActivityResultHandler resultHandler);
    }

    void chooseImages(@NonNull Activity activity, int maxCount, boolean canOriginal, boolean canTakePhoto, ImageCallback callback);

    void chooseMedia(@NonNull Activity activity, int maxCount, boolean canOriginal, boolean canTakePhoto, MediaCallback callback, ResultCallback resultCallback);

    @NonNull
    com.tt.miniapphost.entity.MediaChooseResult parseResult(int requestCode, int resultCode, Intent data);

    boolean checkPermission(@NonNull Activity activity, @NonNull PermissionRequest request);

    /**
     * Implementations may return null for the given Activity.
     */
    @Nullable
    MediaChooser getChooser(Activity activity);
}
