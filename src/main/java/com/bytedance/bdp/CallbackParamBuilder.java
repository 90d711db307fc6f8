/*
 * Fluent builder: set the file list, then build wraps it in a SandboxJsonObject under the key
 * fileList.
 */
package com.bytedance.bdp;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;

import org.json.JSONArray;

/**
 * The saved-file list's answer: {"fileList": [...]}.
 */
public final class CallbackParamBuilder {
    private JSONArray fileList;

    /**
     * Each call makes a new builder with no file list set.
     */
    public static CallbackParamBuilder create() {
        return new CallbackParamBuilder();
    }

    public CallbackParamBuilder fileList(JSONArray fileList) {
        this.fileList = fileList;
        return this;
    }

    public SandboxJsonObject build() {
        return new SandboxJsonObject().put("fileList", fileList);
    }
}
