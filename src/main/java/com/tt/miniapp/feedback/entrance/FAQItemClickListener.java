/*
 * Click handler for FAQ rows that reports the click to the app log tracker, then, if the adapter
 * has a listener, passes it the row's stored position tag.
 */
package com.tt.miniapp.feedback.entrance;

import android.view.View;

import com.tt.miniapp.R;

public class FAQItemClickListener implements View.OnClickListener {

    public final FAQItemAdapter adapter;

    public FAQItemClickListener(FAQItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        if (FAQItemAdapter.getItemClickListener(adapter) != null) {
            // Unboxing assumes onBindViewHolder set this tag; a missing tag throws
            // NullPointerException.
            int position = (Integer) view.getTag(R.id.microapp_m_item_position);
            FAQItemAdapter.getItemClickListener(adapter).onItemClick(view, position);
        }

    }

}
