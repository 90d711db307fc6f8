// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor AAR with native code): InitEntry loads the
// SDK's native library in the real SDK; here there is nothing native to load, so it only notes the context.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    public static Context context;

    private JLibrary() {
    }

    public static void InitEntry(Context base) {
        context = base;
    }
}
