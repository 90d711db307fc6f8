/*
 * Provides a bottom sheet dialog fragment that opens fully expanded at the full screen height.
 * onCreate applies the MyDialog style and makes the dialog cancelable, and onCreateDialog lets a
 * touch outside close it. onStart runs after the dialog exists, finds the sheet container and
 * sizes it, then sets its peek height and expanded state. Subclasses can override getPeekHeight to
 * change the collapsed height.
 */
package com.obbevel.mygold.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsazo.niu.R;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public FrameLayout bottomSheet;
    public BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    public int getScreenHeight()
    {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getPeekHeight() {
        return getScreenHeight();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MyDialog);
        this.setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();


        // With ADJUST_NOTHING the window is neither resized nor panned when the soft keyboard
        // appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    public void onStart() {

        super.onStart();

        // The sheet container exists only once the dialog is built, so it is looked up here; if it
        // is missing, the sizing below is skipped.
        bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);

        if(null != bottomSheet) {

            // These layout params are CoordinatorLayout params because the sheet sits inside the
            // dialog's CoordinatorLayout, which BottomSheetBehavior.from also requires.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

            // The height is set to the full screen height, and peek height (getPeekHeight) matches it
            // unless a subclass lowers it. STATE_EXPANDED then opens it at full size at once.
            layoutParams.height = getScreenHeight();

            bottomSheet.setLayoutParams(layoutParams);

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

            bottomSheetBehavior.setPeekHeight(getPeekHeight());


            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }


    }
}
