// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
// The app subclasses this and declares it in the manifest with the action ACTION_MESSAGE; PushManager
// starts it with one event per intent, and it hands each event to the matching callback.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.service.message";
    static final String EXTRA_KIND = "gt_kind";
    static final String EXTRA_VALUE = "gt_value";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        Object value = intent.getSerializableExtra(EXTRA_VALUE);
        switch (String.valueOf(intent.getStringExtra(EXTRA_KIND))) {
            case "pid": onReceiveServicePid(context, intent.getIntExtra(EXTRA_VALUE, 0)); break;
            case "cid": onReceiveClientId(context, intent.getStringExtra(EXTRA_VALUE)); break;
            case "online": onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_VALUE, false)); break;
            case "cmd": onReceiveCommandResult(context, (GTCmdMessage) value); break;
            case "data": onReceiveMessageData(context, (GTTransmitMessage) value); break;
            case "arrived": onNotificationMessageArrived(context, (GTNotificationMessage) value); break;
            case "clicked": onNotificationMessageClicked(context, (GTNotificationMessage) value); break;
            default: break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
