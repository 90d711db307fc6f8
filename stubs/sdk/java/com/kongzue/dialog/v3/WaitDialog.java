// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: real android Dialogs.
// A modal spinner with a message, closed by TipDialog.dismiss().
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog extends TipDialog {
    private WaitDialog(Context context) {
        super(context);
    }

    /**
     * DialogSettings style and blur are ignored here, unlike DialogV3, whose wait box follows
     * them.
     */
    public static WaitDialog show(Context context, String message) {
        TipDialog.dismiss();
        WaitDialog wd = new WaitDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        wd.cancelable = false;
        current = wd;
        wd.attach(d);
        return wd;
    }
}
