/*
 * A FrameLayout button for a game, built from a JSON style. Its background takes the fill, corner
 * radius and border from the style. layoutParams turns the style's size and position from dp into
 * pixel margins and a size. A tap runs whatever click action is set at that moment.
 */
package com.tt.miniapp.component.nativeview.game;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.tt.miniapphost.util.DisplayUtil;

import org.json.JSONObject;

/**
 * A button a game puts over its screen (createInteractiveButton): placed and drawn by its style
 * (left, top, width, height; backgroundColor, borderColor, borderWidth, borderRadius, in dp), its
 * content (a text or an image) given by GameButtonHelper; a tap runs its click action.
 */
public class GameButton extends FrameLayout {
    public final String content;
    public final JSONObject style;
    private Runnable clickAction;

    public GameButton(Context context, String content, JSONObject style) {
        super(context);
        this.content = content;
        this.style = style;
        GradientDrawable background = new GradientDrawable();
        // A missing or unreadable colour gives 0, a fully transparent fill.
        background.setColor(FeatureButtonViewFactory.color(style.optString("backgroundColor"), 0));
        background.setCornerRadius(DisplayUtil.dpToPx(context, (float) style.optDouble("borderRadius", 0)));
        // The border width is cut to whole pixels; a width of 0, the default, draws no visible
        // border.
        background.setStroke((int) DisplayUtil.dpToPx(context, (float) style.optDouble("borderWidth", 0)),
                FeatureButtonViewFactory.color(style.optString("borderColor"), 0));
        setBackground(background);
        // The action is read at tap time, so it can be set or replaced after construction; with
        // none set a tap does nothing.
        setOnClickListener(v -> {
            if (clickAction != null) {
                clickAction.run();
            }
        });
    }

    public void setOnClickAction(Runnable action) {
        this.clickAction = action;
    }

    /** Where the style puts the button in the game's layer. */
    public LayoutParams layoutParams() {
        Context context = getContext();
        // Each dp value is converted and then cut to an int, so a 27.5 px result becomes 27; a
        // missing width or height gives 0.
        LayoutParams params = new LayoutParams((int) DisplayUtil.dpToPx(context, (float) style.optDouble("width", 0)),
                (int) DisplayUtil.dpToPx(context, (float) style.optDouble("height", 0)));
        params.leftMargin = (int) DisplayUtil.dpToPx(context, (float) style.optDouble("left", 0));
        params.topMargin = (int) DisplayUtil.dpToPx(context, (float) style.optDouble("top", 0));
        return params;
    }
}
