/*
 * Collects a file read's text or its byte buffers through chained setters, and builds the JSON
 * answer from them.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

import org.json.JSONArray;

/**
 * A file read's answer: text in "data", bytes as the native buffers of "__nativeBuffers__".
 */
public final class ApiResultBuilder {
    private String data;
    private JSONArray nativeBuffers;

    public static ApiResultBuilder create() {
        return new ApiResultBuilder();
    }

    public ApiResultBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public ApiResultBuilder setJsonArrayData(JSONArray nativeBuffers) {
        this.nativeBuffers = nativeBuffers;
        return this;
    }

    public SandboxJsonObject build() {
        SandboxJsonObject json = new SandboxJsonObject();
        // Unset fields are left out rather than written as null. With neither set the answer is an
        // empty object; with both set it carries both keys.
        if (data != null) {
            json.put("data", data);
        }
        if (nativeBuffers != null) {
            json.put("__nativeBuffers__", nativeBuffers);
        }
        return json;
    }
}
