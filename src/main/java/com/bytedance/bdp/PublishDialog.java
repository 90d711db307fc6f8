/*
 * Shows and hides a host-provided loading dialog and reports the outcome through EventReporter.
 * setContentInfo stores the id, type, timestamp and log flag that go with each report, so it
 * belongs before showing. Showing and dismissing are posted to the UI thread, and the showing flag
 * gates both dismiss methods. Cancelling reports "cancel" and then forwards to the listener from
 * setCancelListener.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.tt.miniapp.R;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.DisplayUtil;

public class PublishDialog {

    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    public boolean showing;
    public String contentId;
    public String contentType;
    public long timestamp;
    public boolean enableLog;

    /**
     * 生成并展示对话框
     */
    public void showDialog() {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // createDialog reuses an existing dialog. If it returns null because no usable
                // activity exists, nothing is shown and showing stays false.
                dialog = createDialog(PublishDialog.this,
                        DisplayUtil.getString(R.string.microapp_m_generating_publish_content));

                if (dialog == null) {
                    return;
                }
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        showing = false;
                        EventReporter.reportPublishResult(contentId, contentType, timestamp, "cancel", null, enableLog);
                        if (PublishDialog.this.cancelListener != null) {
                            PublishDialog.this.cancelListener.onCancel(dialog);
                        }
                    }
                });
                dialog.show();
                // showing becomes true only when this runnable runs, so a dismiss call made
                // earlier finds it false and does nothing.
                showing = true;
            }
        });
    }

    public void dismissDialog() {
        if (dialog != null && showing) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showing = false;
                    dialog.dismiss();
                }
            });
        }
    }

    public static Dialog getDialog(PublishDialog publishDialog) {
        return publishDialog.dialog;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Only while showing, the result is reported at once on the calling thread, while the dismiss
     * itself is posted to the UI thread.
     */
    public void dismissWithResult(final String result, final String step) {
        if (dialog != null && showing) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showing = false;
                    dialog.dismiss();
                }
            });
            EventReporter.reportPublishResult(contentId, contentType, timestamp, result, step, enableLog);
        }
    }

    /**
     * Returns the dialog already held, or else a new loading dialog from HostBridge for the
     * current activity, which touches outside the dialog cannot cancel. Returns null if there is
     * no activity, it is finishing, or the host returns none. The result is stored by showDialog,
     * not here.
     */
    public static Dialog createDialog(final PublishDialog publishDialog, String hint) {
        Dialog dialog = publishDialog.dialog;
        if (dialog == null) {
            Activity activity = AppbrandContext.getInst().getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                Dialog loading = HostBridge.getInstance().createLoadingDialog(activity, hint);
                if (loading != null) {
                    loading.setCanceledOnTouchOutside(false);
                }
                dialog = loading;
            } else {
                dialog = null;
            }
        }

        return dialog;
    }

    public void setContentInfo(String id, String type, long timestamp, boolean log) {
        contentId = id;
        contentType = type;
        this.timestamp = timestamp;
        enableLog = log;
    }
}
