/*
 * A dialog fragment that collects a name and a card number, checks them against two regular
 * expressions and hands valid input to VerifySubmitTask. Text watchers on the two fields keep a
 * validity flag for each field and move the submit button between three states: 0 (dimmed, not
 * ready), 1 (ready) and 2 (spinner, submitting). Invalid input is reported through an in-dialog
 * toast that fades in, is sized and timed by ToastShowRunnable, then fades out; while it is
 * visible, any click only hides it. The window is moved by adjustForKeyboard, because the soft
 * input mode set in onStart stops the system from adjusting it. Views are looked up in
 * onViewCreated, so most methods assume it has already run.
 */
package com.tt.miniapp.game.health.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.bdp.BaseDialog;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.ThreadUtils;
import com.bytedance.bdp.ViewHelper;
import com.tt.miniapp.game.health.AntiAddictionMgr;
import com.tt.miniapp.titlemenu.item.FaqIntentHelper;
import com.tt.miniapp.util.BitmapDecoder;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.ThemeConfig;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.minigame.R;

import java.util.Objects;
import java.util.regex.Pattern;

public class VerifyInputDialog extends AbsCloseBtnDialog implements View.OnClickListener {
    /**
     * Read from the fragment arguments in onCreate; these fields stay null if no arguments were
     * given.
     */
    public String uid;
    public CharSequence leftButtonText;
    public String from;
    public View submitButton;
    public ProgressBar submitProgress;
    public TextView submitText;
    public View inputAnchor;
    public EditText nameEdit;
    public EditText cardEdit;
    public View toastView;
    public TextView toastText;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    /**
     * Starts the toast fade-out; ToastShowRunnable runs it after a delay and onClick runs it at
     * once.
     */
    public Runnable hideToastRunnable;
    /**
     * Compiled in onCreate; the watchers built in onViewCreated capture them, so onCreate must run
     * first.
     */
    public Pattern namePattern;
    public Pattern cardPattern;

    /**
     * Passes the name field to the keyboard helper if it has focus, otherwise the card field, even
     * if that field has no focus either.
     */
    public static void hideSoftInput(VerifyInputDialog dialog) {
        EditText editText;
        if (dialog.nameEdit.hasFocus()) {
            editText = dialog.nameEdit;
        } else {
            editText = dialog.cardEdit;
        }
        BitmapDecoder.hideSoftKeyboard(editText, editText.getContext());
    }

    /**
     * Does the same as showToast: sets the text, then posts ToastShowRunnable so the sizing and
     * animation run later on the view's queue.
     */
    public static void displayToast(VerifyInputDialog dialog, String text) {
        dialog.toastText.setText(text);
        dialog.toastView.post(new ToastShowRunnable(dialog));
    }

    /**
     * Static accessors for the dialog's fields; ToastShowRunnable reads the toast view, the
     * fade-in animation and the hide runnable through them.
     */
    public static Animation getFadeOutAnimation(VerifyInputDialog dialog) {
        return dialog.fadeOutAnimation;
    }

    public static Animation getFadeInAnimation(VerifyInputDialog dialog) {
        return dialog.fadeInAnimation;
    }

    public static String getFrom(VerifyInputDialog dialog) {
        return dialog.from;
    }

    public static String getUid(VerifyInputDialog dialog) {
        return dialog.uid;
    }

    public static Runnable getHideToastRunnable(VerifyInputDialog dialog) {
        return dialog.hideToastRunnable;
    }

    public static EditText getNameEdit(VerifyInputDialog dialog) {
        return dialog.nameEdit;
    }

    /**
     * Delegates to setSubmitState: 0 dims the button, 1 enables it and 2 shows the spinner.
     */
    public static void updateSubmitState(VerifyInputDialog dialog, int state) {
        dialog.setSubmitState(state);
    }

    /**
     * Returns true when the given field, or with null either field, is invalid or empty, exactly
     * as checkInput does.
     */
    public static boolean validateInput(VerifyInputDialog dialog, EditText editText) {
        return dialog.checkInput(editText);
    }

    public static View getToastView(VerifyInputDialog dialog) {
        return dialog.toastView;
    }

    public static EditText getCardEdit(VerifyInputDialog dialog) {
        return dialog.cardEdit;
    }

    /**
     * Same as showDialog, but typed to return AbsDialog.
     */
    @Override
    public AbsDialog show(@NonNull FragmentActivity paramFragmentActivity) {
        super.show(paramFragmentActivity);
        return this;
    }

    public void onClick(View paramView) {
        Tracker.onClick(paramView);
        boolean v;
        // The toast counts as shown only while VISIBLE (0); the fade-out end handler sets it
        // INVISIBLE.
        if (this.toastView != null && this.toastView.getVisibility() == 0) {
            v = true;
        } else {
            v = false;
        }
        if (v) {
            // While the toast is up, any click, the submit button included, only hides it: the
            // timed hide is cancelled and the fade-out starts now.
            this.toastView.removeCallbacks(this.hideToastRunnable);
            this.hideToastRunnable.run();
        } else if (R.id.btn_submit == paramView.getId()) {
            // A submit starts only from state 1, which is stored in the button's tag by
            // setSubmitState.
            if (Objects.equals(this.submitButton.getTag(R.id.btn_submit), Integer.valueOf(1))) {
                // State 2 is set before validation so the spinner shows at once and a second tap
                // fails the state check above. The field text is read here and passed to the task.
                setSubmitState(2);
                String str1 = this.nameEdit.getText().toString();
                String str2 = this.cardEdit.getText().toString();
                // checkInput returns true for invalid input and has already shown a toast, so the
                // button only goes back to ready.
                if (checkInput(null)) {
                    setSubmitState(1);
                } else {
                    EditText editText;
                    if (this.nameEdit.hasFocus()) {
                        editText = this.nameEdit;
                    } else {
                        editText = this.cardEdit;
                    }
                    BitmapDecoder.hideSoftKeyboard(editText, editText.getContext());
                    // VerifyResultCallback holds this dialog; the task runs on the executor from
                    // BdpExecutors.getSingleExecutor().
                    VerifyResultCallback callback = new VerifyResultCallback(this);
                    ThreadUtils.execute(new VerifySubmitTask(this, str1, str2, callback)::execute, BdpExecutors.getSingleExecutor(), true);
                }
            } else {
                // In state 0 or 2, a tap only shows the toast for the first invalid field, if
                // there is one.
                checkInput(null);
            }
        } else if (R.id.btn_exit == paramView.getId()) {
            // confirmExit is called only for "duration", which is also the default when arguments
            // exist but lack KEY_FROM.
            if ("duration".equals(this.from))
                AntiAddictionDialogHelper.confirmExit();
            dismissAllowingStateLoss();
        } else if (R.id.btn_help == paramView.getId()) {
            // Falls back to the app context's current activity when getActivity() returns null;
            // with neither, the help click does nothing.
            Activity activity = getActivity();
            if (activity == null)
                activity = AppbrandContext.getInst().getCurrentActivity();
            if (activity == null)
                return;
            // The intent is built from the FAQ item id and the app info; a null intent starts
            // nothing.
            long l = AntiAddictionMgr.inst().getFAQItemId();
            Intent intent = FaqIntentHelper.createIntent(getActivity(), l, AppbrandContext.getInst().getInitParams(), AppbrandApplicationImpl.getInstance().getAppInfo());
            if (intent != null)
                activity.startActivity(intent);
        } else if (R.id.iv_card_clear == paramView.getId()) {
            // Clearing the text fires the watcher, which hides the clear icon and recomputes the
            // submit state.
            this.cardEdit.setText("");
        } else if (R.id.iv_name_clear == paramView.getId()) {
            this.nameEdit.setText("");
        } else {
            super.onClick(paramView);
        }
    }

    /**
     * Registers the listener called when the dialog is dismissed and returns this for chaining.
     */
    public VerifyInputDialog setCallback(AbsDialog.DismissListener paramCallback) {
        super.setOnDismissListener(paramCallback);
        return this;
    }

    public VerifyInputDialog showDialog(@NonNull FragmentActivity paramFragmentActivity) {
        super.show(paramFragmentActivity);
        return this;
    }

    public void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Matches one or more characters in U+4E00–U+9FA5, optionally as several groups joined by
        // a middle dot.
        this.namePattern = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
        // Matches 15 digits, 18 digits, or 17 digits followed by a digit or X/x; anything else,
        // such as 16 digits, fails.
        this.cardPattern = Pattern.compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)");
        // The patterns are compiled before this early return, so they exist even without
        // arguments.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        this.uid = bundle.getString("KEY_UID", "");
        this.leftButtonText = bundle.getCharSequence("KEY_L_BTN_TXT", DisplayUtil.getString(R.string.microapp_g_health_vg_btn_exit));
        this.from = bundle.getString("KEY_FROM", "duration");
    }

    @NonNull
    public Dialog onCreateDialog(Bundle paramBundle) {
        // A BaseDialog that also watches touch-up events, to hide the keyboard on taps outside the
        // window.
        Dialog dialog = new BaseDialog(getActivity(), getTheme()) {
            public boolean onTouchEvent(@NonNull MotionEvent param1MotionEvent) {
                Window window = getWindow();
                // Only ACTION_UP (1) is tested; all other events go straight to the default
                // handling.
                if (window == null || param1MotionEvent.getAction() != 1)
                    return super.onTouchEvent(param1MotionEvent);
                int i = (int)param1MotionEvent.getX();
                int j = (int)param1MotionEvent.getY();
                // The window touch slop widens the inside area: with a slop of 16 px and a 300 px
                // wide window, an x from -16 to 316 still counts as inside.
                int k = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
                View view = window.getDecorView();
                // Hides the keyboard when the touch ends outside the dialog window.
                if (i < -k || j < -k || i > view.getWidth() + k || j > view.getHeight() + k)
                    VerifyInputDialog.hideSoftInput(VerifyInputDialog.this);
                return super.onTouchEvent(param1MotionEvent);
            }
        };
        // Bit 2 of flags makes the dialog cancelable; bit 1 lets a touch outside cancel it.
        boolean bool = (flags & 2) != 0;
        dialog.setCancelable(bool);
        DialogInterface.OnKeyListener onKeyListener;
        if (bool) {
            onKeyListener = null;
        } else {
            // When the dialog is not cancelable, the back key (code 4) is consumed on both down
            // and up, so it cannot close the dialog; other keys pass through.
            onKeyListener = new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface param1DialogInterface, int param1Int, KeyEvent param1KeyEvent) {
                    boolean bool;
                    if (4 == param1Int) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    return bool;
                }
            };
        }
        dialog.setOnKeyListener(onKeyListener);
        bool = (flags & 1) != 0;
        dialog.setCanceledOnTouchOutside(bool);
        return dialog;
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return paramLayoutInflater.inflate(R.layout.microapp_m_dialog_verify_input, paramViewGroup, false);
    }

    public void onResume() {
        super.onResume();
        // adjustForKeyboard(false, 0) resets the window offset and the landscape scroll on each
        // resume.
        BitmapDecoder.refreshSystemUi(getActivity());
        adjustForKeyboard(false, 0);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null && getView() != null) {
                // 1024 is FLAG_FULLSCREEN. Soft input mode 48 is SOFT_INPUT_ADJUST_NOTHING, so the
                // system neither resizes nor pans for the keyboard, and adjustForKeyboard moves
                // the window instead.
                window.setFlags(1024, 1024);
                window.setSoftInputMode(48);
            }
        }
    }

    public void onViewCreated(@NonNull View paramView, @Nullable Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        this.inputAnchor = paramView.findViewById(R.id.v_input_anchor);
        TextView textView = (TextView)paramView.findViewById(R.id.btn_exit);
        textView.setText(this.leftButtonText);
        textView.setOnClickListener(this);
        textView.setTextColor(Color.parseColor(ThemeConfig.getInstance().getNegativeBtnTextColor()));
        // The exit button background is a rectangle (shape 0) with a 0.5 dp stroke, a white fill
        // and the theme's corner radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setStroke((int)DisplayUtil.dip2Px(paramView.getContext(), 0.5F), 436207616);
        gradientDrawable.setColor(ContextCompat.getColor(textView.getContext(), R.color.microapp_m_white));
        gradientDrawable.setCornerRadius(DisplayUtil.dip2Px(paramView.getContext(), ThemeConfig.getInstance().getBtnCornerRadius()));
        textView.setBackground(gradientDrawable);
        this.submitButton = paramView.findViewById(R.id.btn_submit);
        this.submitProgress = (ProgressBar)paramView.findViewById(R.id.btn_submit_pro);
        this.submitText = (TextView)paramView.findViewById(R.id.btn_submit_txt);
        this.submitButton.setOnClickListener(this);
        int i = Color.parseColor(ThemeConfig.getInstance().getPositiveBtnTextColor());
        this.submitText.setTextColor(i);
        // The loading drawable is rotated a full turn and tinted with the submit text color; if it
        // is not a RotateDrawable, the bar keeps its own drawable.
        Drawable drawable = paramView.getContext().getDrawable(com.tt.miniapp.R.drawable.microapp_m_loading_progress);
        if (drawable instanceof RotateDrawable) {
            RotateDrawable rotateDrawable = (RotateDrawable)drawable;
            rotateDrawable.setToDegrees(360.0F);
            Drawable innerDrawable = rotateDrawable.getDrawable();
            if (innerDrawable != null)
                innerDrawable.setColorFilter(i, PorterDuff.Mode.MULTIPLY);
            this.submitProgress.setIndeterminateDrawable(drawable);
        }
        GradientDrawable submitDrawable = new GradientDrawable();
        submitDrawable.setShape(0);
        submitDrawable.setColor(Color.parseColor(ThemeConfig.getInstance().getPositiveBtnBgColor()));
        submitDrawable.setCornerRadius(DisplayUtil.dip2Px(paramView.getContext(), ThemeConfig.getInstance().getBtnCornerRadius()));
        this.submitButton.setBackground(submitDrawable);
        // The button starts dimmed in state 0 until the watchers see a valid name and a long
        // enough card number.
        setSubmitState(0);
        paramView.findViewById(R.id.btn_help).setOnClickListener(this);
        this.nameEdit = (EditText)paramView.findViewById(R.id.et_name);
        View view = paramView.findViewById(R.id.iv_name_clear);
        view.setOnClickListener(this);
        // Each field gets a focus listener and a watcher that share its clear icon. Both read
        // nameEdit and cardEdit, which are assigned here before any input can arrive.
        this.nameEdit.setOnFocusChangeListener(new ClearButtonFocusListener(this.nameEdit, view));
        this.nameEdit.addTextChangedListener(new InputValidationWatcher(this.nameEdit, view, this.namePattern));
        ViewHelper.setupEditText(this.nameEdit);
        this.cardEdit = (EditText)paramView.findViewById(R.id.et_card);
        view = paramView.findViewById(R.id.iv_card_clear);
        view.setOnClickListener(this);
        this.cardEdit.setOnFocusChangeListener(new ClearButtonFocusListener(this.cardEdit, view));
        this.cardEdit.addTextChangedListener(new InputValidationWatcher(this.cardEdit, view, this.cardPattern));
        ViewHelper.setupEditText(this.cardEdit);
        // Filters apply in array order: the character filter first, then the 18-character length
        // cap.
        this.cardEdit.setFilters(new InputFilter[] { new InputFilter() {
                    // Accepts only digits and X/x; any other input is rejected.
                    public CharSequence filter(CharSequence param1CharSequence, int param1Int1, int param1Int2, Spanned param1Spanned, int param1Int3, int param1Int4) {
                        String source;
                        if (param1CharSequence == null) {
                            source = "";
                        } else {
                            source = param1CharSequence.toString();
                        }
                        String dest;
                        if (param1Spanned == null) {
                            dest = "";
                        } else {
                            dest = param1Spanned.toString();
                        }
                        // Scans the inserted text; a single bad character rejects the whole
                        // insertion.
                        boolean valid;
                        int index = 0;
                        while (true) {
                            if (index >= source.length()) {
                                valid = true;
                                break;
                            }
                            char c = source.charAt(index);
                            if (Character.isDigit(c) || 'X' == c || 'x' == c) {
                                index++;
                                continue;
                            }
                            valid = false;
                            break;
                        }
                        CharSequence result;
                        // Null keeps the insertion. A rejected replacement returns the replaced
                        // range of dest, so the old text stays: pasting "1a" over a selected "23"
                        // leaves "23". A rejected plain insert (dstart equals dend) returns "" and
                        // adds nothing.
                        if (valid) {
                            result = null;
                        } else if (param1Int3 != param1Int4) {
                            result = dest.substring(param1Int3, param1Int4);
                        } else {
                            result = "";
                        }
                        return result;
                    }
                }, new InputFilter.LengthFilter(18) });
        this.toastView = paramView.findViewById(R.id.ll_toast);
        this.toastText = (TextView)paramView.findViewById(R.id.tv_toast);
        // Fades in over 500 ms; fillAfter holds full opacity until the end listener clears the
        // animation.
        this.fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        this.fadeInAnimation.setDuration(500L);
        this.fadeInAnimation.setFillAfter(true);
        this.fadeInAnimation.setAnimationListener(new ViewHelper.SimpleAnimationListener() {
                    public void onAnimationEnd(Animation param1Animation) {
                        View view = VerifyInputDialog.this.toastView;
                        if (view == null)
                            return;
                        view.clearAnimation();
                    }

                    public void onAnimationStart(Animation param1Animation) {
                        View view = VerifyInputDialog.this.toastView;
                        if (view == null)
                            return;
                        // The toast is made visible at the start of the fade, so the visibility
                        // check in onClick sees it at once.
                        view.setVisibility(0);
                    }
                });
        // Fades out over 500 ms; its end handler sets INVISIBLE (4), which ends the click-to-hide
        // mode in onClick.
        this.fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.fadeOutAnimation.setDuration(500L);
        this.fadeOutAnimation.setFillAfter(true);
        this.fadeOutAnimation.setAnimationListener(new ViewHelper.SimpleAnimationListener() {
                    public void onAnimationEnd(Animation param1Animation) {
                        View view = VerifyInputDialog.this.toastView;
                        if (view == null)
                            return;
                        view.clearAnimation();
                        view.setVisibility(4);
                    }
                });
        this.hideToastRunnable = new Runnable() {
                public void run() {
                    View view = VerifyInputDialog.this.toastView;
                    if (view == null)
                        return;
                    // Clearing any running fade-in first lets the fade-out start immediately.
                    view.clearAnimation();
                    view.startAnimation(VerifyInputDialog.this.fadeOutAnimation);
                }
            };
    }

    /**
     * Shows the clear icon only while its field has focus and text. On losing focus it validates
     * that field, but only if nameEdit or cardEdit holds focus at that moment, so moving between
     * fields can show a toast and leaving both does not.
     */
    public class ClearButtonFocusListener implements View.OnFocusChangeListener {
        public EditText editText;

        public View clearButton;

        public ClearButtonFocusListener(EditText param1EditText, View param1View) {
            this.editText = param1EditText;
            this.clearButton = param1View;
        }

        @Override
        public void onFocusChange(View param1View, boolean param1Boolean) {
            int i;
            Tracker.onFocusChange(param1View, param1Boolean);
            if (param1Boolean && !TextUtils.isEmpty(this.editText.getText())) {
                i = 0;
            } else {
                i = 4;
            }
            this.clearButton.setVisibility(i);
            // An empty field makes checkInput return without a toast.
            if (!param1Boolean && (VerifyInputDialog.this.nameEdit.hasFocus() || VerifyInputDialog.this.cardEdit.hasFocus()))
                VerifyInputDialog.this.checkInput(this.editText);
        }
    }

    /**
     * After each change, updates the field's validity flag and the submit state to match its text.
     */
    public class InputValidationWatcher implements TextWatcher {
        public EditText editText;

        public View clearButton;

        public Pattern pattern;

        public InputValidationWatcher(EditText param1EditText, View param1View, Pattern param1Pattern) {
            this.editText = param1EditText;
            this.clearButton = param1View;
            this.pattern = param1Pattern;
        }

        @Override
        public void afterTextChanged(Editable param1Editable) {
            int i;
            boolean bool;
            String str = param1Editable.toString();
            if (this.editText.hasFocus() && !TextUtils.isEmpty(str)) {
                i = 0;
            } else {
                i = 4;
            }
            this.clearButton.setVisibility(i);
            // Valid means longer than one character and a full pattern match. The flag is stored
            // as a view tag keyed by R.id.btn_submit, which validateName and validateCard read.
            if (str.length() > 1 && this.pattern.matcher(str).matches()) {
                bool = true;
            } else {
                bool = false;
            }
            this.editText.setTag(R.id.btn_submit, Boolean.valueOf(bool));
            // Ready needs a TRUE name flag and at least 15 card characters; card validity is left
            // to the check on submit. For example, a valid name with 14 card digits stays in state
            // 0, and with 15 it becomes 1.
            if (Boolean.TRUE.equals(VerifyInputDialog.this.nameEdit.getTag(R.id.btn_submit)) && String.valueOf(VerifyInputDialog.this.cardEdit.getText()).length() >= 15) {
                VerifyInputDialog.this.setSubmitState(1);
            } else {
                VerifyInputDialog.this.setSubmitState(0);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {}

        @Override
        public void onTextChanged(CharSequence param1CharSequence, int param1Int1, int param1Int2, int param1Int3) {}
    }
    /**
     * Moves the dialog window up by half of paramInt when paramBoolean is true, and back when it
     * is false. In landscape it also scrolls the decor view toward the input anchor. Every path
     * returns whether either field has focus.
     */
    public boolean adjustForKeyboard(boolean paramBoolean, int paramInt) {
        Window window;
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        if (dialog == null || activity == null || (window = dialog.getWindow()) == null)
            return hasInputFocus();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (paramBoolean) {
            // For example, a paramInt of 800 gives y = -400.
            layoutParams.y = -paramInt / 2;
        } else {
            layoutParams.y = 0;
        }
        window.setAttributes(layoutParams);
        // Orientation 2 is landscape; only then is the decor view scrolled.
        if (activity.getResources().getConfiguration().orientation == 2) {
            View view = window.getDecorView();
            if (!paramBoolean) {
                view.scrollTo(0, 0);
                return hasInputFocus();
            }
            // The visible height is the screen height minus paramInt, and i is how much of the
            // decor lies below it. With a screen of 1080, a paramInt of 500 and a decor of 700, i
            // = 120, which is used when the anchor's y is at least 120. With a decor of 900, i =
            // 320 exceeds an anchor y of 200, so the scroll is 200; a negative i also scrolls to
            // the anchor.
            paramInt = DisplayUtil.getScreenHeight(activity) - paramInt;
            int i = view.getMeasuredHeight() - paramInt;
            view.scrollTo(0, (i > this.inputAnchor.getY() || i < 0) ? (int)this.inputAnchor.getY() : i);
        }
        return hasInputFocus();
    }

    /**
     * Returns true after showing an empty or ill-formed toast when the card flag is not TRUE, and
     * false otherwise. A field never edited has no flag and counts as invalid.
     */
    public final boolean validateCard() {
        if (!Boolean.TRUE.equals(this.cardEdit.getTag(R.id.btn_submit))) {
            int i;
            if (TextUtils.isEmpty(this.cardEdit.getText())) {
                i = R.string.microapp_g_health_vi_card_empty;
            } else {
                i = R.string.microapp_g_health_vi_card_ill;
            }
            showToast(getString(i));
            return true;
        }
        return false;
    }

    /**
     * Used by validateName and validateCard; it does the same as the static displayToast.
     */
    public final void showToast(String paramString) {
        this.toastText.setText(paramString);
        this.toastView.post(new ToastShowRunnable(this));
    }

    /**
     * The state goes into the button's tag, where onClick reads it. Only state 0 is drawn at 0.7
     * alpha, and only state 2 shows the spinner and the in-progress label.
     */
    public final void setSubmitState(int paramInt) {
        this.submitButton.setTag(R.id.btn_submit, Integer.valueOf(paramInt));
        this.submitButton.setAlpha((paramInt == 0) ? 0.7F : 1.0F);
        if (paramInt == 2) {
            this.submitProgress.setVisibility(0);
            this.submitText.setText(R.string.microapp_g_health_vi_btn_submit_now);
        } else {
            this.submitProgress.setVisibility(8);
            this.submitText.setText(R.string.microapp_g_health_vi_btn_submit);
        }
    }

    /**
     * Mirrors validateCard for the name field: it returns true and shows a toast when the flag is
     * not TRUE.
     */
    public final boolean validateName() {
        if (!Boolean.TRUE.equals(this.nameEdit.getTag(R.id.btn_submit))) {
            int i;
            if (TextUtils.isEmpty(this.nameEdit.getText())) {
                i = R.string.microapp_g_health_vi_name_empty;
            } else {
                i = R.string.microapp_g_health_vi_name_ill;
            }
            showToast(getString(i));
            return true;
        }
        return false;
    }

    /**
     * True means a problem. With null, it checks the name and, only if that passes, the card, so
     * at most one toast appears. With a field, empty text returns true with no toast; otherwise
     * only that field is checked.
     */
    public final boolean checkInput(EditText param1EditText) {
        boolean bool = true;
        if (param1EditText == null)
            return (validateName() || validateCard()) ? bool : false;
        if (TextUtils.isEmpty(param1EditText.getText()))
            return true;
        if (param1EditText.equals(this.nameEdit)) {
            bool = validateName();
        } else {
            bool = validateCard();
        }
        return bool;
    }

    /**
     * The null checks allow calls from adjustForKeyboard before onViewCreated has set the fields.
     */
    public final boolean hasInputFocus() {
        boolean bool = false;
        if (this.nameEdit != null && this.nameEdit.hasFocus())
            return true;
        if (this.cardEdit != null && this.cardEdit.hasFocus())
            return true;
        return bool;
    }
}
