/*
 * Builds the runtime's bottom action sheet and works out how large a dialog may be on the screen.
 * showActionSheet stacks one tappable row per item, then a cancel row, in a vertical white panel.
 * It shows that panel pinned to the bottom at full width and answers the single listener exactly
 * once per showing, whether a row is tapped or the dialog is dismissed in any way.
 * getMaxDialogSize stands apart from the sheet and needs only a Context.
 */
package com.tt.miniapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.miniapp.R;

/**
 * The runtime's dialogs: the action sheet (a list of items over a cancel button at the bottom).
 */
public final class DialogSizeUtils {
    private DialogSizeUtils() {
    }

    /**
     * The largest a dialog may be on the context's screen, {width, height} in dp: four fifths of
     * the screen (nine tenths when large).
     */
    public static int[] getMaxDialogSize(Context context, boolean large) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen's pixels are scaled by the share and then divided by the density to give dp.
        // For example, a 1080x1920 screen at density 3 gives {288, 512}, or {324, 576} when large.
        float share = large ? 0.9f : 0.8f;
        return new int[]{Math.round(metrics.widthPixels * share / metrics.density), Math.round(metrics.heightPixels * share / metrics.density)};
    }

    /**
     * The listener hears the tapped item's index, or DialogInterface.BUTTON_NEGATIVE for cancel
     * and a dismissal.
     */
    public static Dialog showActionSheet(Activity activity, String[] items, final DialogInterface.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        // A one-slot array lets the lambdas flip the flag. Every path ends in a dismissal, and the
        // flag keeps the listener to one answer per showing.
        final boolean[] answered = new boolean[1];
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            sheet.addView(item(activity, items[i], v -> {
                // The flag is set before dismiss so that the dismiss listener, which checks it,
                // does not add a BUTTON_NEGATIVE after the item's index.
                answered[0] = true;
                dialog.dismiss();
                listener.onClick(dialog, which);
            }));
        }
        // The cancel row only dismisses the dialog, so its answer comes from the dismiss listener,
        // the same as Back or a tap outside.
        sheet.addView(item(activity, activity.getString(R.string.microapp_m_more_menu_cancel), v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        // This must come before setContentView, because Android rejects a feature request once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    private static TextView item(Activity activity, String text, android.view.View.OnClickListener onClick) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(0xFF222222);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // Gives 16 dp of padding on every side, converted to pixels with the screen density.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(onClick);
        return view;
    }
}
