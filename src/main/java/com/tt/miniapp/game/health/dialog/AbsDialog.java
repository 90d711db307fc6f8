/*
 * Base class of the game health dialogs. It reads the close flags from the arguments in onCreate
 * and applies them in onCreateDialog, gives the window a transparent background, and calls a
 * one-shot dismiss listener when the dialog closes.
 */
package com.tt.miniapp.game.health.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.BaseDialog;

/**
 * Base of the game health dialogs: a dialog fragment whose arguments' "key_close_setting" byte
 * holds its flags (1: a touch outside closes it, 2: Back closes it, 4: it shows a close button),
 * and whose dismiss listener hears it close.
 */
public class AbsDialog extends DialogFragment implements View.OnClickListener {
    /** A button of the dialog was tapped. */
    public interface ButtonListener {
        void onClick(AbsDialog dialog);
    }

    /** The dialog closed. */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Set in onCreate before onCreateDialog reads it.
     */
    public byte flags;
    private DismissListener dismissListener;

    public AbsDialog show(@NonNull FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
        return this;
    }

    public AbsDialog setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** True when the dialog can no longer be used: detached, or (with view) without its views. */
    public boolean isInvalid(boolean view) {
        return !isAdded() || getActivity() == null || getActivity().isFinishing() || (view && getView() == null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments or no key, the flags are 0: neither Back nor an outside touch closes
        // the dialog.
        flags = args == null ? 0 : args.getByte("key_close_setting", (byte) 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new BaseDialog(requireActivity(), getTheme());
        // For example, flags 6 (2|4) lets Back close the dialog but not an outside touch. Flags 3
        // allows both.
        setCancelable((flags & 2) != 0);
        dialog.setCanceledOnTouchOutside((flags & 1) != 0);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // A transparent window lets the layout's own background and shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Does nothing here, for subclasses to override.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // The listener is cleared before it runs, so it fires at most once even if onDismiss
            // is called again.
            DismissListener listener = dismissListener;
            dismissListener = null;
            listener.onDismiss();
        }
    }
}
