/*
 * Turns the help items it gets as JSON into FAQItemVO entries and shows them in a vertical
 * RecyclerView through FAQItemAdapter. Clicks go to a FAQListItemClickHandler that is given this
 * page. The static accessors expose the items, the mode and the select listener; in select mode
 * the listener carries the pick back to the feedback form that opened the list.
 */
package com.tt.miniapp.feedback.entrance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.miniapp.R;
import com.tt.miniapp.feedback.entrance.vo.FAQItemVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A list of help items; in select mode a leaf picks the feedback form's question type (its
 * select listener) instead of opening the item.
 */
public class FAQListFragment extends BaseFAQFragment {
    private final List<FAQItemVO> items = new ArrayList<>();
    private boolean selectMode;
    private FAQCommitFragment.QuestionTypeListener.ItemSelectListener selectListener;

    public static FAQListFragment newInstance(JSONArray items, boolean selectMode, FAQCommitFragment.QuestionTypeListener.ItemSelectListener listener) {
        FAQListFragment fragment = new FAQListFragment();
        Bundle args = new Bundle();
        // Stored as a JSON string, so the items survive a recreation of the page from its
        // arguments.
        args.putString("items", items.toString());
        args.putBoolean("select_mode", selectMode);
        fragment.setArguments(args);
        // The listener is kept only in the field, not in the arguments, so a list page that the
        // system recreates has no listener.
        fragment.selectListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        selectMode = args.getBoolean("select_mode");
        try {
            // A missing string reads as an empty list.
            JSONArray list = new JSONArray(args.getString("items", "[]"));
            for (int i = 0; i < list.length(); i++) {
                items.add(FAQItemVO.parseFromJson(list.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // One bad entry drops the whole list. For example, a number in place of the second
            // object throws, the first item that was already parsed is cleared too, and the page
            // shows nothing.
            items.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.microapp_m_fragment_feedback_faq_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // A new adapter is made for each view and filled from the items parsed once in onCreate.
        FAQItemAdapter adapter = new FAQItemAdapter(inflater.getContext());
        adapter.setItems(items);
        adapter.setOnItemClickListener(new FAQListItemClickHandler(this));
        list.setAdapter(adapter);
        return list;
    }

    public static List<FAQItemVO> getItems(FAQListFragment fragment) {
        return fragment.items;
    }

    public static boolean isSelectMode(FAQListFragment fragment) {
        return fragment.selectMode;
    }

    public static FAQCommitFragment.QuestionTypeListener.ItemSelectListener getSelectListener(FAQListFragment fragment) {
        return fragment.selectListener;
    }
}
