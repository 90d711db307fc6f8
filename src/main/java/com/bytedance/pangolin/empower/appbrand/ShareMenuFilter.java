/*
 * Menu hook that removes the share item and the feedback-and-help item from the title menu when
 * EPConfig asks for them to be hidden. It edits the given list in place and returns that same
 * list; a null list is returned as null.
 */
package com.bytedance.pangolin.empower.appbrand;

import android.text.TextUtils;

import com.bytedance.pangolin.empower.EPConfig;
import com.tt.miniapp.titlemenu.item.TitleMenuItem;
import com.tt.option.menu.MenuDependImpl;

import java.util.List;

public class ShareMenuFilter extends MenuDependImpl {
    public EPConfig config;

    public ShareMenuFilter(EPConfig config) {
        this.config = config;
    }

    @Override
    public List<TitleMenuItem> processItems(List<TitleMenuItem> list) {
        if (list != null) {
            // After a removal the later items shift down by one, so i is stepped back to check the
            // same index again. For example, after removing index 2, the item that moved into
            // index 2 is checked next.
            for (int i = 0; i < list.size(); i++) {
                TitleMenuItem menuItem = list.get(i);
                String id = menuItem.getId();
                // The config flags are read again for each item. Every item with a matching id is
                // removed, duplicates included.
                if (TextUtils.equals(id, "share") && config.isHideShareMenu()) {
                    list.remove(menuItem);
                    i--;
                } else if (TextUtils.equals(id, "feedback_and_helper") && config.isHideFeedbackMenu()) {
                    list.remove(menuItem);
                    i--;
                }
            }
        }
        return list;
    }
}
