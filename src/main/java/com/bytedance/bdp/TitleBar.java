/*
 * Wraps a title bar view, wiring one shared click listener to its capsule's more and close buttons
 * and showing or hiding the whole bar.
 */
package com.bytedance.bdp;

import android.view.View;

import com.tt.miniapp.R;

/**
 * The title bar of a running app: its content view with the capsule's buttons, "more" (the title
 * menu) and close.
 */
public class TitleBar {
    public final View content;

    public TitleBar(View content) {
        this.content = content;
    }

    /** The listener of the capsule's buttons, told apart by their ids. */
    public void setClickListener(View.OnClickListener listener) {
        View more = content.findViewById(R.id.microapp_m_titlebar_capsule_more);
        View close = content.findViewById(R.id.microapp_m_titlebar_capsule_back);
        // Either button may be missing from the layout and is then skipped; the one listener must
        // tell the two apart by view id.
        if (more != null) more.setOnClickListener(listener);
        if (close != null) close.setOnClickListener(listener);
    }

    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar gives its space back to the layout.
        content.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
