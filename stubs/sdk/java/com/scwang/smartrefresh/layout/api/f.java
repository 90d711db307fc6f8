// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: pull-down refresh
// and pull-up load-more on plain Android views.
// A load-more footer (RefreshFooter), named by callers only as f.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface f {
    View getView();
}
