/*
 * Builds, animates and shows the shortcut guide dialog from a ShortcutDialogContent, and returns
 * it, or null when nothing is shown. It inflates the layout, fills the title, content and button
 * texts, and then posts a ContentPaddingRunnable to centre sparse text. It wires a scale-and-fade
 * entry animation that starts on show, and an exit animation that both buttons start and that
 * dismisses the dialog when its fade ends.
 */
package com.tt.miniapp.shortcut.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.bdp.CubicBezierInterpolator2;
import com.tt.miniapp.R;

/**
 * 切换至桌面引导弹窗辅助类
 */
public class ShortcutDialogHelper {

    /**
     * 以弹窗的形式展示切换至桌面引导
     */
    public static Dialog showDialog(ShortcutDialogContent content, ShortcutDialogCallback callback) {
        if (content == null) {
            return null;
        }

        Context context = content.context;
        if (!(context instanceof Activity)) {
            return null;
        }

        // onPrepare fires before the emptiness check, so it can run even when the method then
        // returns null.
        if (callback != null) {
            //弹窗展示前回调
            callback.onPrepare();
        }
        // A title counts only when it has non-empty text, and content counts only when its span
        // list is non-empty.
        boolean hasTitle = content.titleItem != null
                && content.titleItem.getSpan() != null &&
                !TextUtils.isEmpty(content.titleItem.getSpan().getText());

        boolean hasContent = content.contentBlock != null
                && content.contentBlock.getSpans() != null
                && !content.contentBlock.getSpans().isEmpty();


        if (hasTitle == false && hasContent == false) {
            return null;
        }

        final Dialog dialog = new Dialog(context, R.style.microapp_m_DialogTheme);
        View container = LayoutInflater.from(context).inflate(R.layout.microapp_m_shortcut_dialog, null);
        dialog.setContentView(container);
        // With cancel, back and outside touches disabled, the two buttons are the only way to
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        final TextView titleView = container.findViewById(R.id.microapp_m_tv_title);
        final ScrollView scrollView = container.findViewById(R.id.microapp_m_sv_content_container);
        final LinearLayout buttonsLayout = container.findViewById(R.id.microapp_m_ll_buttons_container);
        final TextView contentView = container.findViewById(R.id.microapp_m_tv_content);
        final TextView cancelView = container.findViewById(R.id.microapp_m_tv_cancel);
        final TextView confirmView = container.findViewById(R.id.microapp_m_tv_confirm);

        // titleItem and contentBlock are dereferenced directly, so both must be non-null even if
        // only one of them has text.
        final ShortcutItem titleItem = content.titleItem;
        content.setSpannedText(titleView, titleItem.getSpan());
        titleView.setVisibility(titleItem.isVisible() ? View.VISIBLE : View.GONE);
        titleView.setGravity(titleItem.getGravity());

        final ShortcutContentBlock contentBlock = content.contentBlock;
        content.setSpannedTexts(contentView, contentBlock.getSpans());
        contentView.setVisibility(contentBlock.isVisible() ? View.VISIBLE : View.GONE);
        contentView.setGravity(contentBlock.getGravity());

        // This forces the view hidden when there is no text, overriding the visibility flag
        // applied above.
        if (hasTitle == false) {
            titleView.setVisibility(View.GONE);
        }

        if (hasContent == false) {
            contentView.setVisibility(View.GONE);
        }

        // Runs after the texts are set, because the runnable depends on their line counts.
        titleView.post(new ContentPaddingRunnable(contentView, context, container, buttonsLayout, titleView, scrollView));

        // confirmItem and cancelItem are required; both are dereferenced without checks.
        final ShortcutItem confirmItem = content.confirmItem;
        content.setSpannedText(confirmView, confirmItem.getSpan());
        final ShortcutItem cancelItem = content.cancelItem;
        content.setSpannedText(cancelView, cancelItem.getSpan());

        CubicBezierInterpolator2 easeOutBack = new CubicBezierInterpolator2(0.14, 1.0, 0.34, 1.0);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(container, "scaleX", 0, 1).setDuration(350);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(container, "scaleY", 0, 1).setDuration(350);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(container, "alpha", 0, 1).setDuration(100);

        final AnimatorSet showAnimatorSet = new AnimatorSet();
        // Fade lasts 100ms against 350ms of scaling, so the dialog is opaque well before it
        // reaches full size.
        showAnimatorSet.play(fadeIn).with(scaleX).with(scaleY);
        showAnimatorSet.setInterpolator(easeOutBack);
        dialog.setOnShowListener(new ShowAnimatorStarter(showAnimatorSet));

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(container, "scaleX", 1, 0).setDuration(450);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(container, "scaleY", 1, 0).setDuration(450);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(container, "alpha", 1, 0).setDuration(150);
        // Dismissal is tied to the 150ms fade rather than the 450ms scale, so the dialog closes
        // once it is fully transparent.
        fadeOut.addListener(new DismissOnAnimationEnd(dialog));

        final AnimatorSet dismissAnimatorSet = new AnimatorSet();
        dismissAnimatorSet.play(fadeOut).with(scaleOutX).with(scaleOutY);
        dismissAnimatorSet.setInterpolator(easeOutBack);

        // Both buttons share one exit AnimatorSet, so a second tap during the exit restarts the
        // same animation.
        confirmView.setOnClickListener(new ConfirmClickListener(callback, dismissAnimatorSet));
        cancelView.setOnClickListener(new CancelClickListener(callback, dismissAnimatorSet));
        Window baseWindow = dialog.getWindow();
        if (baseWindow != null) {
            WindowManager.LayoutParams attrs = baseWindow.getAttributes();
            if (attrs != null) {
                attrs.gravity = Gravity.CENTER;
            }
        }
        // Showing a dialog for a finishing or destroyed Activity is skipped, and null is returned
        // instead.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * onPrepare runs before the dialog is built; onConfirm and cancel run on the matching button
     * taps, before the exit animation starts.
     */
    public interface ShortcutDialogCallback {
        void onPrepare();

        void onConfirm();

        void cancel();
    }
}
