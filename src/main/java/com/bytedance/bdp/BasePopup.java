/*
 * Holds the host activity for a popup whose content view, confirm handling and action-button
 * handling all come from a subclass.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.view.View;

/**
 * A popup over the activity with the content view its subclass makes; the subclass says what
 * confirming and its action button do.
 */
public abstract class BasePopup<V extends View> {
    public final Activity activity;

    public BasePopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the view shown inside the popup; its type is the subclass's V.
     */
    public abstract V createContentView();

    /** The user confirmed the popup. */
    public abstract void confirm();

    /** The user tapped the popup's action button. */
    public abstract void onActionClick();
}
