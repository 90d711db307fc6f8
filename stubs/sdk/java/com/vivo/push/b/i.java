// Stand-in for the vivo push SDK (vendor AAR, no registry): the unbind result command, named by callers only as b.i:
// f = request id, g = result code (0 = success), c = the unbound token.
package com.vivo.push.b;

public final class i extends com.vivo.push.g {
    public String f;
    public int g;
    public String c;
}
