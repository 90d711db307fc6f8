/*
 * An immutable holder of one cross-process call: every field is final and set once by a
 * constructor.
 */
package com.tt.miniapphost.process.data;

/**
 * A call to another process: the target process, the call type its handlers know, the call's
 * data and, for an answer to an earlier call, the callback data that routes it.
 */
public class CrossProcessCallEntity {
    private final String processId;
    private final String callType;
    private final CrossProcessDataEntity callData;
    private final CrossProcessDataEntity callbackData;

    public CrossProcessCallEntity(String processId, String callType, CrossProcessDataEntity callData) {
        // A plain call with no callbackData, so getCallbackData returns null for it.
        this(processId, callType, callData, null);
    }

    public CrossProcessCallEntity(String processId, String callType, CrossProcessDataEntity callData, CrossProcessDataEntity callbackData) {
        this.processId = processId;
        this.callType = callType;
        this.callData = callData;
        this.callbackData = callbackData;
    }

    public String getProcessId() {
        return processId;
    }

    public String getCallType() {
        return callType;
    }

    public CrossProcessDataEntity getCallData() {
        return callData;
    }

    public CrossProcessDataEntity getCallbackData() {
        return callbackData;
    }

    public String getDebugInfo() {
        // Leaves callbackData out. callData prints through CrossProcessDataEntity.toString, giving
        // for example processId: p callType: t callData: CrossProcessDataEntity{k=v}.
        return "processId: " + processId + " callType: " + callType + " callData: " + callData;
    }
}
