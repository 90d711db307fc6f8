/*
 * Receives callbacks from the Getui push SDK, which calls each override as events arrive; most of
 * them only log what they got. A pass-through message is acknowledged to the SDK with a feedback
 * call, and its payload is decoded for the log. Command results are routed by action code to small
 * handlers. Of these, only a successful alias binding changes app state: it sets the push flag on
 * AppServer and tells the backend through PushServiceBackend.openpush. The client id is forwarded
 * to AppServer as soon as it arrives.
 */
package com.obbevel.mygold.service;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.obbevel.mygold.utils.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */
public class GetuiIntentService extends GTIntentService {
    /**
     * Log tag shared by every log call in this service.
     */
    public static final String TAG = "GetuiSdkDemo";
    public static int cnt = 0;

    /**
     * 构造传递 payload 的消息
     */
    private void sendMessage(String payload, int msg) {
        Message message = Message.obtain();
        message.what = msg;
        message.obj = payload;
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // The process id of the SDK's service is only logged.
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * The client id is kept and, once logged in, sent to the backend as the push token.
     */
    @Override
    public void onReceiveClientId(Context context, String payload) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + payload);
        AppServer.updateGtuid(payload);
    }

    /**
     * 接收透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Acknowledges the message to the SDK by task id and message id before anything else; the
        // returned boolean only says whether the SDK accepted the call, and it is logged, not
        // acted on.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        // The payload can be absent, so it is checked before decoding; a non-null payload is
        // turned into text with the platform default charset, only for logging.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            String data = new String(payload);
            Log.d(TAG, "receiver payload = " + data);
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");

    }

    /**
     * 接收 cid 在线状态
     * @param context
     * @param state
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean state) {
        // Changes in online state are only logged.
        Log.d(TAG, "onReceiveOnlineState -> " + (state ? "online" : "offline"));
    }

    /**
     * 该回调为 cid 命令的执行回调
     * @param context
     * @param cmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        // Each action code is paired with the command subclass it is cast to, so each cast relies
        // on the SDK sending that subtype with that code; any code not listed here is ignored
        // after the log line.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * 接受通知回调
     * @param context
     * @param gtNotificationMessage 通知的结构体
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // The arrival of a notification is only logged; no state changes.
        String appid = gtNotificationMessage.getAppid();
        String taskid = gtNotificationMessage.getTaskId();
        String messageid = gtNotificationMessage.getMessageId();
        String pkg = gtNotificationMessage.getPkgName();
        String cid = gtNotificationMessage.getClientId();
        String title = gtNotificationMessage.getTitle();
        String content = gtNotificationMessage.getContent();

        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid + "\ntitle = " + title + "\ncontent = " + content);
    }

    /**
     * 通知被点击回调
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        // A click is logged the same way; nothing is opened and no state changes here.
        String appid = gtNotificationMessage.getAppid();
        String taskid = gtNotificationMessage.getTaskId();
        String messageid = gtNotificationMessage.getMessageId();
        String pkg = gtNotificationMessage.getPkgName();
        String cid = gtNotificationMessage.getClientId();
        String title = gtNotificationMessage.getTitle();
        String content = gtNotificationMessage.getContent();

        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid + "\ntitle = " + title + "\ncontent = " + content);
    }

    private void setTagResult(SetTagCmdMessage cmdMessage) {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

    }

    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();
        // "0" is the only code acted on; any other bind result leaves the push flag and the
        // backend untouched.
        if (code.equals("0")) {
            // The local flag is set first; the request then runs asynchronously with empty
            // callbacks, so its success or failure has no effect here.
            AppServer.setPush(true);
            Call<Void> call = ApiClient.getRetrofit().create(PushServiceBackend.class).openpush();
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }

    }

    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMessage) {
        // Feedback results are only logged, under the same onReceiveCommandResult prefix that the
        // dispatcher uses.
        String appid = feedbackCmdMessage.getAppid();
        String taskid = feedbackCmdMessage.getTaskId();
        String actionid = feedbackCmdMessage.getActionId();
        String result = feedbackCmdMessage.getResult();
        long timestamp = feedbackCmdMessage.getTimeStamp();
        String cid = feedbackCmdMessage.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = "
                + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

}
