/*
 * Implements PermissionHelper with fixed answers. Every boolean permission query returns false,
 * and showPermissionDialog does nothing. The two intent methods launch the intent directly and
 * report true. requestPermissionsIfNeeded only applies a transition animation.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class DefaultIntentHandler implements PermissionHelper {
  @Override
  public boolean checkActivityPermission(@NonNull Activity activity, @Nullable String permission) {
    return false;
  }
  
  @Override
  public boolean shouldShowPermissionTip(@NonNull Context context, String permission, boolean forceCheck) {
    return false;
  }
  
  @Override
  public boolean hasAllPermissions() {
    return false;
  }
  
  @Override
  public boolean hasPermission(Context context, String permission) {
    return false;
  }
  
  @Override
  public boolean canHandleIntent(@NonNull Context context, @NonNull Intent intent) {
    // The intent is started as a service rather than inspected, so any error from startService
    // reaches the caller as an exception instead of a false result.
    context.startService(intent);
    return true;
  }
  
  @Override
  public boolean canRequestPermission(@NonNull Context context, @NonNull String permission) {
    return false;
  }
  
  @Override
  public boolean needsPermissionRequest(Activity activity, String permission) {
    return false;
  }
  
  @Override
  public boolean isPermissionDialogShowing() {
    return false;
  }
  
  @Override
  public boolean isPermissionDeclared(@Nullable Context context, String permission) {
    return false;
  }
  
  @Override
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data, ActivityResultHandler helper) {
    return false;
  }
  
  @Override
  public boolean onRequestPermissionsResult(Activity activity, int requestCode, String permission) {
    return false;
  }
  
  @Override
  public boolean showPermissionRationale(@NonNull Activity activity, @NonNull String permission, @Nullable String who) {
    return false;
  }
  
  @Override
  public void showPermissionDialog(@NonNull Context context, String permission, String who, boolean isShowBottom) {}
  
  @Override
  public boolean checkSelfPermission(@NonNull Context context, String permission) {
    return false;
  }
  
  @Override
  public boolean tryStartActivity(@NonNull Context context, @NonNull Intent intent) {
    // No resolution check precedes startActivity; a launch failure surfaces as an exception, and
    // true is returned only after the call returns.
    context.startActivity(intent);
    return true;
  }
  
  @Override
  public boolean checkAppOpPermission(@NonNull Context context, @NonNull String permission, @Nullable String who) {
    return false;
  }
  
  @Override
  public void requestPermissionsIfNeeded(@NonNull Activity activity, int requestCode, int resultCode, int backgroundColor) {
    // requestCode and resultCode are passed as the enter and exit animation resources;
    // backgroundColor is not used.
    activity.overridePendingTransition(requestCode, resultCode);
  }
}
