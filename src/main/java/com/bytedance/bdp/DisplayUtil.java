/*
 * Screen helpers that read display metrics from the window manager once and cache them in static
 * fields: density for dip-to-pixel conversion, and raw width and height, which the two oriented
 * getters reorder by the current configuration so the answer fits portrait or landscape.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

  public static int screenHeight;
  public static int screenWidth;
  /**
   * -1 means the density has not been read yet; any value of zero or more counts as cached.
   */
  public static float density = -1;

  public static float getDensity(Context context) {
    if (density >= 0) {
      return density;
    } else {
      DisplayMetrics metrics;
      try {
        metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getMetrics(metrics);
        return density = metrics.density;
      } catch (Exception e) {
        // The fallback of 2 is not cached, so the next call asks the window manager again.
        return 2;
      }
    }
  }

  public static int dipToPx(Context context, float dip) {
    // Rounds half up for positive input: 10 dip at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
    return (int) (dip * getDensity(context) + 0.5F);
  }

  public static int getOrientedScreenWidth(Context context) {
    // Both sizes are read together; if reading fails they stay 0 and the next call retries.
    if (screenWidth == 0 || screenHeight == 0) {
      try {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
      } catch (Exception e) {}
    }

    // Portrait returns the shorter side and landscape the longer, whatever order the cached width
    // and height are in.
    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // With a cached 1080 by 2340, portrait gives 1080 here and landscape gives 2340.
      return screenWidth >= screenHeight ? screenHeight : screenWidth;
    } else {
      return screenWidth <= screenHeight ? screenHeight : screenWidth;
    }
  }

  public static int getOrientedScreenHeight(Context context) {
    if (screenWidth == 0 || screenHeight == 0) {
      try {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
      } catch (Exception e) {}
    }

    // Mirror of getOrientedScreenWidth: portrait yields the longer side, landscape the shorter.
    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      return screenWidth <= screenHeight ? screenHeight : screenWidth;
    } else {
      return screenWidth >= screenHeight ? screenHeight : screenWidth;
    }
  }
}
