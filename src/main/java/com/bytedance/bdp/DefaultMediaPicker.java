/*
 * Keeps one pending callback for each kind of request plus the last max count, starts a
 * GET_CONTENT picker, and turns the returned URIs into MediaEntity values, capped at maxCount.
 * parseResult clears the pending callback before calling it, so each pick is answered once and a
 * second result for the same request finds no callback. Starting a new pick of the same kind
 * replaces the waiting callback, and both kinds share maxCount.
 */
package com.bytedance.bdp;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.tt.miniapphost.entity.MediaChooseResult;
import com.tt.miniapphost.entity.MediaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks images or media with the system's document picker. The activity's onActivityResult must
 * reach parseResult (chooseMedia hands out an ActivityResultHandler for that), which then answers
 * the waiting callback with the picked content URIs.
 */
public class DefaultMediaPicker implements MediaPicker {
    /**
     * These are the only request codes parseResult recognizes; any other code is reported as not
     * handled.
     */
    public static final int REQUEST_CHOOSE_IMAGES = 10101;
    public static final int REQUEST_CHOOSE_MEDIA = 10102;

    private ImageCallback pendingImages;
    private MediaCallback pendingMedia;
    private int maxCount = 1;

    @Override
    public void chooseImages(Activity activity, int maxCount, boolean canOriginal, boolean canTakePhoto,
                             ImageCallback callback) {
        this.pendingImages = callback;
        this.maxCount = maxCount;
        activity.startActivityForResult(pickIntent("image/*", null, maxCount), REQUEST_CHOOSE_IMAGES);
    }

    @Override
    public void chooseMedia(Activity activity, int maxCount, boolean canOriginal, boolean canTakePhoto,
                            MediaCallback callback, ResultCallback resultCallback) {
        this.pendingMedia = callback;
        this.maxCount = maxCount;
        // The handler is given to the caller before the picker starts, and it stays active only
        // while a media pick is waiting.
        if (resultCallback != null) {
            resultCallback.onResult(new ActivityResultHandler() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return parseResult(requestCode, resultCode, data).handled;
                }

                @Override
                public boolean isActive() {
                    return pendingMedia != null;
                }
            });
        }
        activity.startActivityForResult(pickIntent("*/*", new String[]{"image/*", "video/*"}, maxCount),
                REQUEST_CHOOSE_MEDIA);
    }

    @Override
    public MediaChooseResult parseResult(int requestCode, int resultCode, Intent data) {
        // An unknown request code returns false, false and an empty list, and leaves the pending
        // callbacks alone.
        if (requestCode != REQUEST_CHOOSE_IMAGES && requestCode != REQUEST_CHOOSE_MEDIA) {
            return new MediaChooseResult(false, false, Collections.<MediaEntity>emptyList());
        }
        List<MediaEntity> picked = new ArrayList<>();
        // A result other than RESULT_OK, or one without data, leaves the list empty, which is then
        // treated as a cancel.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Several picks come as ClipData, and items past maxCount are dropped; for
                // example, 5 picks with maxCount 3 keep the first 3. Every entity takes the
                // intent's overall type.
                for (int i = 0; i < clip.getItemCount() && picked.size() < maxCount; i++) {
                    picked.add(new MediaEntity(clip.getItemAt(i).getUri().toString(), data.getType()));
                }
            } else if (data.getData() != null) {
                // A single pick arrives as the data URI instead of ClipData.
                Uri uri = data.getData();
                picked.add(new MediaEntity(uri.toString(), data.getType()));
            }
        }
        // An empty list means cancelled whatever the cause, including a picker that returned OK
        // with nothing in it.
        boolean cancelled = picked.isEmpty();
        // The field is cleared before the callback runs, so a callback that starts a new pick
        // keeps that new pick's callback in place.
        if (requestCode == REQUEST_CHOOSE_IMAGES && pendingImages != null) {
            ImageCallback callback = pendingImages;
            pendingImages = null;
            if (cancelled) {
                callback.onCancel();
            } else {
                // The image callback receives only the URI strings, not their types.
                List<String> paths = new ArrayList<>();
                for (MediaEntity entity : picked) {
                    paths.add(entity.path);
                }
                callback.onSuccess(paths);
            }
        } else if (requestCode == REQUEST_CHOOSE_MEDIA && pendingMedia != null) {
            MediaCallback callback = pendingMedia;
            pendingMedia = null;
            if (cancelled) {
                callback.onCancel();
            } else {
                callback.onSuccess(picked);
            }
        }
        // Handled is true for both known codes, even when no callback was waiting.
        return new MediaChooseResult(true, cancelled, picked);
    }

    /**
     * True when the app may read the device's images.
     */
    @Override
    public boolean checkPermission(Activity activity, PermissionRequest request) {
        // From API 33 on, reading images needs READ_MEDIA_IMAGES; earlier versions need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Null: this picker has no screen of its own, it uses the system picker.
     */
    @Override
    public MediaChooser getChooser(Activity activity) {
        return null;
    }

    private static Intent pickIntent(String type, String[] mimeTypes, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        // For media picks, EXTRA_MIME_TYPES narrows the broad type to images and videos.
        if (mimeTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        // Multiple selection is allowed only when more than one item may be picked; the picker
        // gets no limit, so parseResult enforces the cap.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return intent;
    }
}
