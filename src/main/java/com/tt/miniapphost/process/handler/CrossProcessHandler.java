/*
 * One implementation per request type: HostBridge keys handlers by getType and calls action with
 * the request data.
 */
package com.tt.miniapphost.process.handler;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Answers one kind of request (getType) that the mini-app side sends to the host
 * (HostProcessBridge); the host's handlers come from HostOptionCallHandlerDepend.
 */
public interface CrossProcessHandler {
    CrossProcessDataEntity action(CrossProcessDataEntity data);

    String getType();
}
