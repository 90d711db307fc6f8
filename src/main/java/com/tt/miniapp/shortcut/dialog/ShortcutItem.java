/*
 * Wraps one ShortcutSpan with a visibility flag and gravity for the title or a button. No setters
 * are shown, so both default to visible and centred unless the fields are assigned directly.
 */
package com.tt.miniapp.shortcut.dialog;

import android.view.Gravity;

public class ShortcutItem {
    public ShortcutSpan span;
    public boolean visible = true;
    public int gravity = Gravity.CENTER;

    public ShortcutItem(ShortcutSpan span) {
        this.span = span;
    }

    public int getGravity() {
        return gravity;
    }

    public ShortcutSpan getSpan() {
        return span;
    }

    public boolean isVisible() {
        return visible;
    }
}
