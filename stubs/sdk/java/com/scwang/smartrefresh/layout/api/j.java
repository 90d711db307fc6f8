// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: pull-down refresh
// and pull-up load-more on plain Android views.
// The layout as its listeners see it (RefreshLayout), named by callers only as j:
// e = finishRefresh(delayMillis), b = finishLoadMore(delayMillis), a = setPrimaryColorsId(background, text).
package com.scwang.smartrefresh.layout.api;

public interface j {
    j e(int delayed);

    j b(int delayed);

    j a(int... primaryColorIds);
}
