/*
 * Collects the fields of a socket event or send result through chained setters and turns them into
 * a SandboxJsonObject with toJsonResult. Each setter stores one field and returns the same
 * builder, so calls chain after create(). Any field never set stays null.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

import org.json.JSONArray;

public final class SocketSendParamsBuilder {
    /**
     * Boxed, like code, so an unset id is null and not 0.
     */
    public Integer socketTaskId;
    public String data;
    public JSONArray nativeBuffers;
    public String errMsg;
    public String header;
    public String protocolType;
    public String socketType;
    public String state;
    public Integer code;
    public String reason;

    /**
     * Same as calling the no-argument constructor; nothing is preset.
     */
    public static SocketSendParamsBuilder create() {
        return new SocketSendParamsBuilder();
    }

    public SocketSendParamsBuilder setSocketTaskId(Integer socketTaskId) {
        this.socketTaskId = socketTaskId;
        return this;
    }

    public SocketSendParamsBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public SocketSendParamsBuilder setNativeBuffers(JSONArray nativeBuffers) {
        this.nativeBuffers = nativeBuffers;
        return this;
    }

    public SocketSendParamsBuilder setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public SocketSendParamsBuilder setHeader(String header) {
        this.header = header;
        return this;
    }

    public SocketSendParamsBuilder setProtocolType(String protocolType) {
        this.protocolType = protocolType;
        return this;
    }

    public SocketSendParamsBuilder setSocketType(String socketType) {
        this.socketType = socketType;
        return this;
    }

    public SocketSendParamsBuilder setCode(Integer code) {
        this.code = code;
        return this;
    }

    public SocketSendParamsBuilder setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public SocketSendParamsBuilder setState(String state) {
        this.state = state;
        return this;
    }

    /**
     * Puts all ten fields, including ones never set, so the keys are the same for every result.
     * Each call builds a new object from the current fields, so the builder can be changed and
     * used again.
     */
    public SandboxJsonObject toJsonResult() {
        SandboxJsonObject params = new SandboxJsonObject();
        params.put("socketTaskId", this.socketTaskId);
        params.put("header", this.header);
        params.put("state", this.state);
        params.put("data", this.data);
        // The buffers go out under the key __nativeBuffers__, not under their field name.
        params.put("__nativeBuffers__", this.nativeBuffers);
        params.put("socketType", this.socketType);
        params.put("protocolType", this.protocolType);
        params.put("errMsg", this.errMsg);
        // code and reason are put after errMsg, and what put keeps for a null value is up to
        // SandboxJsonObject.
        params.put("code", this.code);
        params.put("reason", this.reason);
        return params;
    }
}
