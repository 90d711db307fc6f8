/*
 * The task id and state are fixed at construction; the payload fields start null and whoever
 * builds the event fills them.
 */
package com.bytedance.bdp.appbase.service.protocol.request.entity;

/**
 * One change of a socket task: the new state and what came with it (the protocol on open, the text
 * or bytes of a message, the code and reason of a close or a failure).
 */
public final class SocketTaskState {
    public enum State {
        OPEN,
        MESSAGE,
        CLOSING,
        CLOSED,
        FAILED
    }

    public final int socketTaskId;
    public final State state;
    public String protocol;
    public String data;
    public byte[] binaryData;
    /**
     * Boxed, so events that carry no code can leave it null.
     */
    public Integer code;
    public String reason;

    public SocketTaskState(int socketTaskId, State state) {
        this.socketTaskId = socketTaskId;
        this.state = state;
    }
}
