// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: popups shown in a real android Dialog.
// A centred loading popup showing the given layout; a TextView with id tv_title shows the title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    private final int bindLayoutId;
    private final CharSequence title;

    public LoadingPopupView(Context context, int bindLayoutId, CharSequence title) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        // A zero id leaves the popup empty here, unlike XPopup, which then uses its built-in
        // loading layout.
        return bindLayoutId;
    }

    @Override
    protected void A() {
        int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(title);
            v.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
        }
    }
}
