// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
// A menu at the bottom of the screen: optional title, one row per item, and a cancel row.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

public class BottomMenu extends BaseDialog {
    private TextView titleView;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private BottomMenu(Context context) {
        super(context);
    }

    /**
     * Every row is drawn plain and DialogSettings style and blur are never read, unlike DialogV3,
     * whose bottom menu follows the chosen style.
     */
    public static BottomMenu show(Context context, List<CharSequence> menuTexts, final OnMenuItemClickListener listener) {
        final BottomMenu menu = new BottomMenu(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        menu.titleView = menu.row(root, "", Color.GRAY);
        menu.titleView.setVisibility(View.GONE);
        for (int i = 0; i < menuTexts.size(); i++) {
            final int index = i;
            final String text = String.valueOf(menuTexts.get(i));
            menu.row(root, text, Color.BLACK).setOnClickListener(v -> {
                menu.doDismiss();
                if (listener != null) {
                    listener.onClick(text, index);
                }
            });
        }
        menu.row(root, "取消", Color.DKGRAY).setOnClickListener(v -> {
            if (menu.onCancelButtonClickListener == null || !menu.onCancelButtonClickListener.onClick(menu, v)) {
                menu.doDismiss();
            }
        });
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window w = d.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        menu.attach(d);
        return menu;
    }

    private TextView row(LinearLayout root, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public BottomMenu setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public BottomMenu setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }
}
