/*
 * RecyclerView adapter listing FAQ items by name, each row with a bottom divider and one shared
 * text color. Binding stores the item and its position as view tags and attaches an
 * FAQItemClickListener, which reads the position back and forwards it to the listener set through
 * setOnItemClickListener. setItems copies into the adapter's own list without notifying the
 * RecyclerView, so refreshing the view is the caller's job.
 */
package com.tt.miniapp.feedback.entrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.miniapp.R;
import com.tt.miniapp.feedback.entrance.vo.FAQItemVO;

import java.util.ArrayList;
import java.util.List;

public class FAQItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FAQItemVO> items;
    public OnItemClickListener itemClickListener;

    public int textColor;

    /**
     * The color is resolved now and only reaches rows bound afterwards, since nothing is re-bound
     * here.
     */
    public void setTextColorRes(int colorId) {
        this.textColor = this.context.getResources().getColor(colorId);
    }

    public FAQItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        // Default color until setTextColorRes is called.
        this.textColor = this.context.getResources().getColor(R.color.microapp_m_text_focus);
    }

    /**
     * Static accessor used by FAQItemClickListener to reach the listener.
     */
    public static OnItemClickListener getItemClickListener(FAQItemAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setItems(List<FAQItemVO> items) {
        // A null list is ignored and keeps the current items; an empty list clears them.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FAQViewHolder faqViewHolder = (FAQViewHolder) holder;
        FAQItemVO item = items.get(position);
        // A null entry leaves a recycled row showing its previous content and click listener.
        if (item != null) {
            faqViewHolder.nameView.setText(item.getName());
            faqViewHolder.nameView.setTextColor(textColor);
            // the last item hides its bottom divider
            faqViewHolder.dividerView.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            faqViewHolder.itemView.setTag(item);
            // FAQItemClickListener reads this tag back; it holds the position at bind time.
            faqViewHolder.itemView.setTag(R.id.microapp_m_item_position, position);
            faqViewHolder.itemView.setOnClickListener(new FAQItemClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new FAQItemAdapter.FAQViewHolder(LayoutInflater.from(this.context).inflate(R.layout.microapp_m_feedback_faq_item, parent, false));
    }

    public static class FAQViewHolder extends RecyclerView.ViewHolder {
        public View dividerView;
        public TextView nameView;

        public FAQViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_faq_name);
            this.dividerView = itemView.findViewById(R.id.split_view_bottom);
        }
    }

    /**
     * Receives the clicked row view and its bound position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }


}
