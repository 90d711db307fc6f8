// Stand-in for the Alibaba UTDID device-id SDK (com.ta.utdid2), which no registry serves: the SDK's string helper, named by
// callers only as i: a(s) = s is null or empty.
package com.ta.utdid2.b.a;

public final class i {
    private i() {
    }

    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
