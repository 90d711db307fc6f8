// Stand-in for the vivo push SDK (vendor AAR, no registry): the base of the SDK's commands (the messages the push
// service and the client exchange), named by callers only as g.
package com.vivo.push;

public abstract class g {
}
