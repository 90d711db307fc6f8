/*
 * A fragment dialog showing a title, content and up to two buttons, built from a Bundle so the
 * texts outlive fragment recreation. newInstance stores the texts and close setting as arguments,
 * onCreate reads them back into fields, and onViewCreated binds them, hiding empty buttons and any
 * divider left with nothing to separate. Button clicks go to the optional listeners set through
 * chained setters, or dismiss the dialog when none is set; other clicks fall through to the
 * close-button handling.
 */
package com.tt.miniapp.game.health.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.tt.miniapphost.entity.ThemeConfig;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.minigame.R;

/**
 * 带标题、内容和左右按钮的提示弹窗
 */
public class PromptDialog extends AbsCloseBtnDialog implements View.OnClickListener {

    public CharSequence titleText;
    public CharSequence contentText;
    public CharSequence leftText;
    public CharSequence rightText;

    /**
     * Not stored in the arguments, so they live only on this instance.
     */
    public ButtonListener leftListener, rightListener;

    public static PromptDialog newInstance(CharSequence title, CharSequence content,
                                           CharSequence left, CharSequence right,
                                           byte closeSetting) {
        PromptDialog dialog = new PromptDialog();
        Bundle args = new Bundle();
        args.putCharSequence("key_title", title);
        args.putByte("key_close_setting", closeSetting);
        args.putCharSequence("key_content", content);
        args.putCharSequence("key_btn_left", left);
        args.putCharSequence("key_btn_right", right);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public PromptDialog show(@NonNull FragmentActivity activity) {
        super.show(activity);
        return this;
    }

    public PromptDialog setDismissListener(DismissListener dismissListener) {
        super.setOnDismissListener(dismissListener);
        return this;
    }

    public PromptDialog setLeftListener(ButtonListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public PromptDialog setRightListener(ButtonListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        if (null == view) {
            return;
        }
        // Width is fixed at 290 dp; the height cap below is applied in a posted run because the
        // measured height is known only after layout.
        view.getLayoutParams().width = (int) DisplayUtil.dpToPx(view.getContext(), 290.0f);
        view.post(new Runnable() {
            @Override
            public void run() {
                // Example: a view measuring 260 dp tall is clamped to 200 dp and laid out again; a
                // shorter one keeps its own height.
                int mostHeight = (int) DisplayUtil.dpToPx(view.getContext(), 200.0f);
                // 超过最大高度时限制高度
                if (view.getMeasuredHeight() > mostHeight) {
                    view.getLayoutParams().height = mostHeight;
                    view.requestLayout();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reports the click to Tracker before dispatching it.
        Tracker.onClick(v);
        if (R.id.btn_left == v.getId()) {
            // Without a listener the button just dismisses; with one, the listener gets this
            // dialog and must dismiss it itself if needed.
            if (null != leftListener) {
                leftListener.onClick(this);
            } else {
                dismissAllowingStateLoss();
            }
            return;
        }
        if (R.id.btn_right == v.getId()) {
            if (null != rightListener) {
                rightListener.onClick(this);
            } else {
                dismissAllowingStateLoss();
            }
            return;
        }
        // Any other id, such as ib_close, reaches the parent's close handling.
        super.onClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (null == arg) {
            return;
        }
        // Absent or null texts come back as empty, and with no arguments the fields stay null;
        // either way onViewCreated hides the matching button.
        titleText = arg.getCharSequence("key_title", "");
        contentText = arg.getCharSequence("key_content", "");
        leftText = arg.getCharSequence("key_btn_left", "");
        rightText = arg.getCharSequence("key_btn_right", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.microapp_m_dialog_verify_prompt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(titleText);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(contentText);
        TextView btnLeft = view.findViewById(R.id.btn_left);
        btnLeft.setText(leftText);
        btnLeft.setOnClickListener(this);
        btnLeft.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        TextView btnRight = view.findViewById(R.id.btn_right);
        btnRight.setText(rightText);
        // The right button takes the theme colour only when the left button is visible; a lone
        // right button keeps the layout's colour.
        if (btnLeft.getVisibility() == View.VISIBLE) {
            btnRight.setTextColor(Color.parseColor(ThemeConfig.getInstance().getThemeColor()));
        }
        btnRight.setOnClickListener(this);
        btnRight.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        View upDivLine = view.findViewById(R.id.btn_up_div);
        // The upper divider shows when at least one button is visible, the middle one only when
        // both are; e.g. an empty left text with a right text shows the upper divider and hides
        // the middle one.
        upDivLine.setVisibility(TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        View midDivLine = view.findViewById(R.id.btn_middle_div);
        midDivLine.setVisibility(TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
    }
}
