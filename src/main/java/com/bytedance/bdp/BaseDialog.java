/*
 * Builds a dialog with the given theme and no title bar. The feature is requested in the
 * constructor because a window feature must be requested before any content is set.
 */
package com.bytedance.bdp;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The runtime's plain dialog: no title bar, the content drawn by its own views.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
