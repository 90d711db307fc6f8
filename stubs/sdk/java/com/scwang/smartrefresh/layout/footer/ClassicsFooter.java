// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: pull-down refresh
// and pull-up load-more on plain Android views.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.f;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements f {
    public ClassicsFooter(Context context) {
        super(context);
        setState("上拉加载更多");
        finishDuration = 0;
    }
}
