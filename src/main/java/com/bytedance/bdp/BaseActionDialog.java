/*
 * Base for popup dialogs with a title, a message, and cancel and confirm buttons. Its public
 * fields hold styling and text that subclasses read. Subclasses supply the content view through
 * createContentView and bind their views in setupViews. Cancelling is routed to an optional
 * CancelListener.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tt.miniapp.R;

/**
 * V is the content view type that createContentView returns, while the popup superclass is fixed
 * to View.
 */
public abstract class BaseActionDialog<V extends View> extends BasePopup<View> {
    public TextView titleView;
    public TextView messageView;
    public View cancelButton;
    public View confirmButton;
    public CancelListener cancelListener;

    public boolean cancelable = true;
    /**
     * Colours are packed ARGB ints; a leading 0xff byte makes each one fully opaque.
     */
    public int backgroundColor = 0xffe8e8e8;
    public int lineCount = 1;
    public int maxLines = -1;
    public int buttonHeight = 40;
    public int textSize = 15;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public boolean outsideTouchable = true;

    public CharSequence cancelText = "";
    public CharSequence confirmText = "";
    public CharSequence messageText = "";
    public int cancelTextColor = 0xff2a90d7;
    public int confirmTextColor = 0xff2a90d7;
    public int titleColor = 0xff2a90d7;
    public int messageColor = 0xff2a90d7;

    public int titleGravity = Gravity.CENTER;
    public int messageGravity = Gravity.CENTER;
    public int paddingRight = 0;
    public int maxHeight = -1;

    /**
     * The empty defaults for cancelText and confirmText are replaced here by localized strings
     * from the activity's resources, so subclasses should read them only after construction.
     */
    public BaseActionDialog(Activity context) {
        super(context);
        cancelText = context.getString(R.string.microapp_m_permission_cancel);
        confirmText = context.getString(R.string.microapp_m_determine);
    }

    /**
     * Only notifies the listener if one is set; this method does not hide the popup itself.
     */
    public void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @NonNull
    public abstract V createContentView();

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public interface CancelListener {
        void onCancel();
    }

    public abstract void setupViews();
}
