/*
 * Declares the permission and activity-launch operations an implementation must provide: checking
 * granted or declared permissions, requesting them, showing dialogs and rationales, and handling
 * request and activity results. Only signatures appear here, so behaviour, threading and call
 * order are left to implementers, while the annotations mark which Context, Activity, Intent and
 * String arguments callers may pass as null.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public interface PermissionHelper {
   boolean canHandleIntent(@NonNull Context context, @NonNull Intent intent);

   boolean canRequestPermission(@NonNull Context context, @NonNull String permission);

   /**
    * The permission argument may be null here, unlike in canRequestPermission.
    */
   boolean checkActivityPermission(@NonNull Activity activity, @Nullable String permission);

   /**
    * Only the operation name may be null; context and permission must not be.
    */
   boolean checkAppOpPermission(@NonNull Context context, @NonNull String permission, @Nullable String operation);

   boolean checkSelfPermission(@NonNull Context context, String permission);

   boolean handleActivityResult(int requestCode, int resultCode, Intent data, ActivityResultHandler handler);

   boolean hasAllPermissions();

   boolean hasPermission(Context context, String permission);

   boolean isPermissionDeclared(@Nullable Context context, String permission);

   boolean isPermissionDialogShowing();

   boolean needsPermissionRequest(Activity activity, String permission);

   boolean onRequestPermissionsResult(Activity activity, int requestCode, String permission);

   void requestPermissionsIfNeeded(@NonNull Activity activity, int requestCode, int permissionType, int scene);

   boolean shouldShowPermissionTip(@NonNull Context context, String permission, boolean defaultValue);

   void showPermissionDialog(@NonNull Context context, String title, String message, boolean cancelable);

   boolean showPermissionRationale(@NonNull Activity activity, @NonNull String permission, @Nullable String reason);

   boolean tryStartActivity(@NonNull Context context, @NonNull Intent intent);
}
