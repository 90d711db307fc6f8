// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: pull-down refresh
// and pull-up load-more on plain Android views.
// A refresh header (RefreshHeader), named by callers only as g.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface g {
    View getView();
}
