/*
 * Static helpers for sizes, view state and window setup. Dp values convert with the display's
 * density, and the class keeps no state beyond the keyboard threshold constant.
 */
package com.tt.miniapphost.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;

import com.tt.miniapphost.AppbrandContext;

/**
 * Screen sizes and dp conversions, view helpers and strings of the runtime.
 */
public final class DisplayUtil {
    /** A keyboard is taken as shown when it covers more than this many dp of the window. */
    private static final float KEYBOARD_MIN_DP = 80;

    private DisplayUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        // For example, density 2.0 turns 16 dp into 32 px. The result stays a float and is not
        // rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dip2Px(Context context, float dp) {
        // The same conversion as dpToPx, under another name.
        return dpToPx(context, dp);
    }

    /** The runtime's string of that id, from the host application. */
    public static String getString(int resId) {
        // Needs the application context to be set in AppbrandContext, and resId must be a string
        // resource of the host's package.
        return AppbrandContext.getInst().getApplicationContext().getString(resId);
    }

    /** Pads the view's top by the status bar's height, for a window that draws behind the bar. */
    public static void fitStatusBar(Activity activity, View view) {
        if (view == null) {
            return;
        }
        // getIdentifier gives 0 when the platform has no such dimen, and the top padding is then
        // 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
        // Only the top padding changes. A second call sets the same value again rather than adding
        // to it.
        view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setViewVisibility(View view, int visibility) {
        // Skips setVisibility when nothing would change, and does nothing for a null view.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** The animation of a runtime screen leaving: it slides out to the right. */
    public static int getExitAnimation() {
        return android.R.anim.slide_out_right;
    }

    /** True for a view that is there and visible. */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void removeFromParent(View view) {
        // Only a ViewGroup parent can remove a child, so a view without one is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static int getScreenWidth(Context context) {
        // The width in px for the current orientation, taken from the resources' display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height an app can use (without the system bars the display keeps). */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The display's full height, system bars included. */
    public static int getRealScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics fills in the whole display's size, so the height includes the areas
        // heightPixels from the resources leaves out.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Whether a keyboard of that height (px) covers the window. */
    public static boolean isKeyboardActive(int keyboardHeight) {
        // Uses the system density, not the context's. For example, at density 3.0 a keyboard must
        // exceed 240 px to count, so a 200 px strip does not.
        return keyboardHeight > KEYBOARD_MIN_DP * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Requests the orientation (ActivityInfo.SCREEN_ORIENTATION_*: 1 portrait, 0 landscape) unless it is already set. */
    public static void setOrientation(Activity activity, int orientation) {
        // Skips the call when nothing changes, since requesting a new orientation can make the
        // activity recreate itself.
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * Casts a shadow under the view: its elevation, and an outline of its bounds with rounded
     * corners and that shadow alpha, shifted by the offsets (px).
     */
    public static void setShadow(View view, float elevation, final float radius, final float alpha, final int offsetX, final int offsetY) {
        // Elevation casts a shadow only along an outline, which the provider below supplies.
        view.setElevation(elevation);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the view's size each time the outline is asked for. For example, a 100 by
                // 40 view with offsets 0 and 4 gets the rect from 0,4 to 100,44.
                outline.setRoundRect(offsetX, offsetY, v.getWidth() + offsetX, v.getHeight() + offsetY, radius);
                // Alpha runs from 0 to 1 and scales how dark the cast shadow is.
                outline.setAlpha(alpha);
            }
        });
    }
}
