/*
 * Builds an AppView for a given Context and offers a release hook.
 */
package com.bytedance.bdp;

import android.content.Context;

public interface AppViewProvider {
    AppView createView(Context context);

    void release();
}
