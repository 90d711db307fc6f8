/*
 * A dialog fragment that shows a report kind's description and its tips, one row per tip, until
 * the user taps its button. newInstance puts the text and the tips into the arguments, and
 * onCreateView reads them back from there, so they come back when the fragment is recreated.
 */
package com.tt.miniapp.feedback.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tt.miniapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the reporter what a report of that kind needs: the description (up to maxLength
 * characters) and the tips, closed by its button.
 */
public class ReportTipDialog extends DialogFragment {
    public static ReportTipDialog newInstance(String desc, List<String> options, int maxLength) {
        ReportTipDialog dialog = new ReportTipDialog();
        Bundle args = new Bundle();
        // Cuts the description to its first maxLength characters, so "abcdefg" with maxLength 5
        // keeps "abcde". A null desc would throw here.
        args.putString("desc", desc.length() > maxLength ? desc.substring(0, maxLength) : desc);
        // The options are copied into an ArrayList because the Bundle only stores string lists of
        // that type.
        args.putStringArrayList("options", new ArrayList<>(options));
        dialog.setArguments(args);
        return dialog;
    }

    public ReportTipDialog show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "ReportTipDialog");
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.microapp_m_dialog_report_tip, container, false);
        ((TextView) view.findViewById(R.id.microapp_m_tv_report_tip)).setText(requireArguments().getString("desc"));
        LinearLayout list = view.findViewById(R.id.microapp_m_ll_report_tip_options);
        // Inflates one row per option, in list order, each attached to the options layout.
        for (String option : requireArguments().getStringArrayList("options")) {
            View item = inflater.inflate(R.layout.microapp_m_fragment_report_option_item, list, false);
            ((TextView) item.findViewById(R.id.microapp_m_tv_report_option)).setText(option);
            list.addView(item);
        }
        // dismissAllowingStateLoss still closes the dialog after the activity has saved its state,
        // where a plain dismiss would throw.
        view.findViewById(R.id.microapp_m_btn_report_tip_known).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
