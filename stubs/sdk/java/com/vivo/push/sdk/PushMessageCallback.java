// Stand-in for the vivo push SDK (vendor AAR, no registry): the receiver of the push service's answers, to which the
// command handlers hand each result: set tags, set alias, unbind.
package com.vivo.push.sdk;

import android.content.Context;

import java.util.List;

public interface PushMessageCallback {
    void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failedTags, String requestId);

    void onSetAlias(Context context, int errorCode, List<String> successAliases, List<String> failedAliases, String requestId);

    void onUnBind(Context context, int errorCode, String requestId);
}
