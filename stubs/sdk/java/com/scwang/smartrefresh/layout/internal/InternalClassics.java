// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: pull-down refresh
// and pull-up load-more on plain Android views.
// The text row shared by the classic header and footer. t = setFinishDuration (ms the finished state stays).
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InternalClassics extends LinearLayout {
    protected final TextView title;
    protected int finishDuration = 500;

    public InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        addView(title);
    }

    public InternalClassics t(int duration) {
        finishDuration = duration;
        return this;
    }

    public int getFinishDuration() {
        return finishDuration;
    }

    public void setColors(int background, int text) {
        setBackgroundColor(background);
        title.setTextColor(text);
    }

    public void setState(String text) {
        title.setText(text);
    }

    public View getView() {
        return this;
    }
}
