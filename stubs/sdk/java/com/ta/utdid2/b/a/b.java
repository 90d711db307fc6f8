// Stand-in for the Alibaba UTDID device-id SDK (com.ta.utdid2), which no registry serves: the SDK's Base64, named by callers
// only as b; the flags are android.util.Base64's (0 = DEFAULT). decode throws IllegalArgumentException on
// bad input.
package com.ta.utdid2.b.a;

import android.util.Base64;

public final class b {
    private b() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
