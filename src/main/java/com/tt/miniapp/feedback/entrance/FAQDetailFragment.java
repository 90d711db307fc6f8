/*
 * Shows one help item taken from its arguments, with its name as the title and its value as the
 * answer text. Its feedback button opens the feedback form through the host, with this item as the
 * preset question type, so Back returns here.
 */
package com.tt.miniapp.feedback.entrance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapp.R;
import com.tt.miniapp.feedback.entrance.vo.FAQItemVO;

/**
 * A help item's answer; its button leads to the feedback form for the item.
 */
public class FAQDetailFragment extends BaseFAQFragment {
    private FAQItemVO item;

    public static FAQDetailFragment newInstance(FAQItemVO item) {
        FAQDetailFragment fragment = new FAQDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item comes only from the arguments, so it survives a recreation of the page;
        // newInstance must have set it.
        item = requireArguments().getParcelable("item");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.microapp_m_fragment_feedback_detail, container, false);
        ((TextView) view.findViewById(R.id.microapp_m_tv_faq_title)).setText(item.getName());
        ((TextView) view.findViewById(R.id.microapp_m_tv_faq_content)).setText(item.getValue());
        view.findViewById(R.id.microapp_m_btn_faq_feedback).setOnClickListener(v -> {
            // Without a host (attached outside FAQActivity), the button does nothing.
            if (host != null) {
                host.openFragment(this, FAQCommitFragment.newInstance(item));
            }
        });
        return view;
    }
}
