/*
 * Decides where a tap on an FAQ row leads, after sending a click event. When reporting is enabled
 * and the item id matches the configured FAQ id, the report page opens. Otherwise an item with
 * children opens a nested list keeping the select mode and listener; a leaf either returns to the
 * commit page in select mode, opens a detail page when it has a text value, or opens a commit
 * page. For leaves, a present select listener also records the item on the commit fragment and
 * shows its name.
 */
package com.tt.miniapp.feedback.entrance;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.bdp.AppEventBuilder;
import com.tt.miniapp.feedback.entrance.vo.FAQItemVO;
import com.tt.miniapp.feedback.report.ReportConfig;
import com.tt.miniapp.feedback.report.ReportFragment;

import org.json.JSONArray;

public class FAQListItemClickHandler implements FAQItemAdapter.OnItemClickListener {

    public final FAQListFragment fragment;

    public FAQListItemClickHandler(FAQListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        (new AppEventBuilder("mp_feedback_item_click", this.fragment.appInfo)).send();
        BaseFAQFragment nextFragment = null;
        // The position comes from the row tag and must index the fragment's item list.
        FAQItemVO item = (FAQItemVO) FAQListFragment.getItems(this.fragment).get(position);
        JSONArray children = item.getChildren();
        if (this.fragment.host != null && ReportConfig.isEnabled() && item.getId() == ReportConfig.getFaqId()) {
            this.fragment.host.openFragment(this.fragment, new ReportFragment());
        } else {
            if (children != null && children.length() > 0) {
                nextFragment = FAQListFragment.newInstance(children, FAQListFragment.isSelectMode(this.fragment), FAQListFragment.getSelectListener(this.fragment));
            } else {
                if (FAQListFragment.isSelectMode(this.fragment)) {
                    // return to the commit page that started the selection
                    if (this.fragment.host != null) {
                        // Flag 0 pops the entries above the one named after the commit fragment,
                        // leaving that page on top.
                        this.fragment.host.getHostFragmentManager().popBackStack(FAQCommitFragment.class.getSimpleName(), 0);
                    }
                } else if (!TextUtils.isEmpty(item.getValue()) && !item.getValue().equals("null")) {
                    nextFragment = FAQDetailFragment.newInstance(item);
                } else {
                    nextFragment = FAQCommitFragment.newInstance(item);
                }
                if (FAQListFragment.getSelectListener(this.fragment) != null) {
                    // The cast assumes an ItemSelectListener, through which the commit fragment is
                    // reached.
                    FAQCommitFragment.QuestionTypeListener.ItemSelectListener listener =
                            (FAQCommitFragment.QuestionTypeListener.ItemSelectListener) FAQListFragment.getSelectListener(this.fragment);
                    FAQCommitFragment.setSelectedItem(listener.typeListener.fragment, item);
                    FAQCommitFragment.getTypeTextView(listener.typeListener.fragment).setText(FAQCommitFragment.getSelectedItem(listener.typeListener.fragment) != null ? FAQCommitFragment.getSelectedItem(listener.typeListener.fragment).getName() : "");
                }
            }
            // In select mode nextFragment stays null, so only the pop happens.
            if (nextFragment != null && this.fragment.host != null) {
                this.fragment.host.openFragment(this.fragment, nextFragment);
            }
        }
    }


}
