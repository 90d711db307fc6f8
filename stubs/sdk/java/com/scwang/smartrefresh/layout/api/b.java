// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: pull-down refresh
// and pull-up load-more on plain Android views.
// Makes the default header of every layout (DefaultRefreshHeaderCreator), named by callers only as b.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface b {
    g a(Context context, j layout);
}
