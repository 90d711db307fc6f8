// Stand-in for the Getui push SDK (com.igexin), which no registry serves: a push message as the SDK hands it over.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private final int action;

    public GTCmdMessage(String pkgName, String clientId, int action) {
        super(pkgName, pkgName, clientId);
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + ", cid=" + getClientId() + "}";
    }
}
