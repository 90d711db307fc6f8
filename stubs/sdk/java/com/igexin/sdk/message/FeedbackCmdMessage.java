// Stand-in for the Getui push SDK (com.igexin), which no registry serves: a push message as the SDK hands it over.
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
    private final String taskId;
    private final String messageId;
    private final String actionId;
    private final String result;
    private final long timeStamp;

    public FeedbackCmdMessage(String pkgName, String clientId, String taskId, String messageId, String actionId,
                              String result, long timeStamp) {
        super(pkgName, clientId, 10006);
        this.taskId = taskId;
        this.messageId = messageId;
        this.actionId = actionId;
        this.result = result;
        this.timeStamp = timeStamp;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
