// Stand-in for the vivo push SDK (vendor AAR, no registry): the tag/alias result command, named by callers only as
// b.t: c = entries that succeeded, d = entries that failed ("tag/..." or "ali/..."), f = request id,
// g = result code (0 = success).
package com.vivo.push.b;

import java.util.List;

public final class t extends com.vivo.push.g {
    public List<String> c;
    public List<String> d;
    public String f;
    public int g;
}
