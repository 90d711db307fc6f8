/*
 * Applies its own styled attributes on top of Switch's and lets a ToggleInterceptor veto each
 * toggle.
 */
package com.tt.miniapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Switch;

import com.tt.miniapp.R;

/**
 * The runtime's switch: a Switch (thumb, track, minimum width and padding from its
 * microapp_m_AppbrandSwitch attributes) whose toggle an interceptor may refuse.
 */
public class AppbrandSwitch extends Switch {
    /** Asked before each toggle: true keeps the switch as it is. */
    public interface ToggleInterceptor {
        boolean shouldIntercept();
    }

    private ToggleInterceptor toggleInterceptor;

    public AppbrandSwitch(Context context) {
        this(context, null);
    }

    public AppbrandSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawables are replaced only when the attribute is set; otherwise Switch's own thumb and
        // track stay.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.microapp_m_AppbrandSwitch);
        if (a.hasValue(R.styleable.microapp_m_AppbrandSwitch_as_thumb)) {
            setThumbDrawable(a.getDrawable(R.styleable.microapp_m_AppbrandSwitch_as_thumb));
        }
        if (a.hasValue(R.styleable.microapp_m_AppbrandSwitch_as_track)) {
            setTrackDrawable(a.getDrawable(R.styleable.microapp_m_AppbrandSwitch_as_track));
        }
        // An absent dimension falls back to the current value, so the call leaves it unchanged.
        setSwitchMinWidth(a.getDimensionPixelSize(R.styleable.microapp_m_AppbrandSwitch_as_switchMinWidth, getSwitchMinWidth()));
        setSwitchPadding(a.getDimensionPixelSize(R.styleable.microapp_m_AppbrandSwitch_as_switchPadding, getSwitchPadding()));
        // The TypedArray must be recycled once read and not used after.
        a.recycle();
    }

    public void setToggleInterceptor(ToggleInterceptor interceptor) {
        this.toggleInterceptor = interceptor;
    }

    @Override
    public void toggle() {
        // CompoundButton's click handling calls toggle, so a tap the interceptor refuses leaves
        // the state untouched; setChecked called directly is not intercepted.
        if (toggleInterceptor != null && toggleInterceptor.shouldIntercept()) {
            return;
        }
        super.toggle();
    }
}
