// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: popups shown in a real android Dialog.
// The popup view. Its content (getImplLayoutId) is inflated on first show, then A() (onCreate) runs.
// Callers use the obfuscated names A = onCreate, q = dismiss, F = smartDismiss (also closes it now).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Whether the content fills the screen; centre popups wrap it. */
    protected boolean isFullScreen() {
        return false;
    }

    protected void A() {
    }

    public BasePopupView show() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        if (!created) {
            created = true;
            int layout = getImplLayoutId();
            if (layout != 0) {
                LayoutInflater.from(getContext()).inflate(layout, this, true);
            }
            A();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.a(this);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.c(this);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(128, 0, 0, 0) : Color.TRANSPARENT);
        root.setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) q();
        });
        setClickable(true);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        int size = isFullScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        root.addView(this, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.b(this);
            if (!handled && popupInfo.dismissOnBackPressed) q();
            return true;
        });
        // The popup appears at once with no animation, unlike XPopup, which animates it and its
        // shadow in.
        dialog.show();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.d(this);
        return this;
    }

    public void q() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.f(this);
        // Closes at once with no exit animation, unlike XPopup, which animates the popup out
        // first.
        dialog.dismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.e(this);
    }

    public void F() {
        // F only calls q() here, unlike XPopup's smart dismiss, which first hides an open soft
        // keyboard.
        q();
    }
}
