/*
 * Remembers every AppView it builds, so release can take each one out of its parent view and then
 * forget them all.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates plain full-size AppViews; release detaches every view it created from its parent.
 */
public class DefaultAppViewProvider implements AppViewProvider {
    private final List<AppView> created = new ArrayList<>();

    @Override
    public AppView createView(Context context) {
        AppView view = new AppView.Builder(context).build();
        created.add(view);
        return view;
    }

    @Override
    public void release() {
        for (AppView view : created) {
            // Views that were never attached, or whose parent is not a ViewGroup, are skipped.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        created.clear();
    }
}
