// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
// A dialog showing the given layout. As in DialogV3, the window is made on the next main-loop pass, so
// settings made right after show() (style, cancelable, back key) still apply; onBind runs before it shows.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final int layoutResId;
    private final OnBindView onBindView;
    private int styleId;

    private CustomDialog(Context context, int layoutResId, OnBindView onBindView) {
        super(context);
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    public static CustomDialog show(Context context, int layoutResId, OnBindView onBindView) {
        final CustomDialog customDialog = new CustomDialog(context, layoutResId, onBindView);
        new Handler(Looper.getMainLooper()).post(customDialog::build);
        return customDialog;
    }

    private void build() {
        if (dismissed) {
            return;
        }
        Dialog d = styleId != 0 ? new Dialog(context, styleId) : new Dialog(context);
        if (styleId == 0) {
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(d.getContext()).inflate(layoutResId, null);
        d.setContentView(view);
        if (styleId == 0 && d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog = d;
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        attach(d);
    }

    public CustomDialog setCustomDialogStyleId(int styleResId) {
        this.styleId = styleResId;
        return this;
    }
}
