// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: pull-down refresh
// and pull-up load-more on plain Android views.
// Makes the default footer of every layout (DefaultRefreshFooterCreator), named by callers only as a_2.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface a_2 {
    f a(Context context, j layout);
}
