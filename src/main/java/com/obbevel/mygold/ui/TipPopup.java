/*
 * Builds a PopupWindow whose content is a single TextView styled as a rounded, translucent black
 * bubble. It places the bubble above an anchor by measuring the text first and then showing it as
 * a dropdown with a negative vertical offset.
 */
package com.obbevel.mygold.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbevel.mygold.utils.DisplayUtils;

/**
 * A small speech-bubble tip shown above an anchor view (the floating read timer). A tap on the
 * tip or anywhere outside it closes it.
 */
public class TipPopup extends PopupWindow {
    public final TextView textView;

    public TipPopup(Context context, String text) {
        super(context);
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        // Caps the width at 220 dp, so longer tips wrap onto more lines.
        textView.setMaxWidth(DisplayUtils.dpToPx(context, 220));
        int padH = DisplayUtils.dpToPx(context, 10);
        int padV = DisplayUtils.dpToPx(context, 6);
        textView.setPadding(padH, padV, padH, padV);
        GradientDrawable bubble = new GradientDrawable();
        // Alpha 204 of 255 is about 80% opaque black.
        bubble.setColor(Color.argb(204, 0, 0, 0));
        bubble.setCornerRadius(DisplayUtils.dpToPx(context, 8));
        textView.setBackground(bubble);
        textView.setOnClickListener(v -> dismissTip());
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no window background, only the bubble drawable shows.
        setBackgroundDrawable(null);
        // Not focusable, so the screen below keeps its key input. Together with outside touches, a
        // tap anywhere else dismisses the popup.
        setFocusable(false);
        setOutsideTouchable(true);
    }

    /**
     * Shows text above the anchor, shifted by xOffsetDp to the right and yOffsetDp upwards.
     * Returns the tip so the caller can close it; it is not shown while the anchor is not in a
     * window.
     */
    public static TipPopup show(Context context, View anchor, String text, int xOffsetDp, int yOffsetDp) {
        TipPopup tip = new TipPopup(context, text);
        // An anchor with no window token cannot host a popup. The caller still gets a tip, and
        // dismissTip on it does nothing because it is not showing.
        if (anchor.getWindowToken() == null) {
            return tip;
        }
        // Measured without constraints so the height is known before showing; maxWidth still
        // limits the width.
        tip.textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = DisplayUtils.dpToPx(context, xOffsetDp);
        // showAsDropDown places the tip below the anchor, so moving it up by the anchor's height
        // plus the tip's height puts it above. For example, a 40 px anchor, a 30 px tip and an
        // offset converting to 9 px give y = -79.
        int y = -(anchor.getHeight() + tip.textView.getMeasuredHeight() + DisplayUtils.dpToPx(context, yOffsetDp));
        tip.showAsDropDown(anchor, x, y, Gravity.START);
        return tip;
    }

    /**
     * Guarded, so calling it twice or on a tip that was never shown does nothing.
     */
    public void dismissTip() {
        if (isShowing()) {
            dismiss();
        }
    }
}
