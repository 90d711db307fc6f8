/*
 * Every reply path, whether ok, failure, exception or missing parameter, builds an ApiCallResult
 * for getApiName() and ends in answer(). answer() drops the handler from the ApiHandlerRegistry
 * before passing the JSON text to the callback under mCallBackId. Subclasses implement invoke and
 * getApiName and, when they wait on an activity, onActivityResult and isAsync.
 */
package com.tt.frontendapiinterface;

import android.content.Intent;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.miniapphost.AppBrandLogger;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the asynchronous JS API handlers (AppServiceProvider.HandlerFactory.createApiHandler):
 * one per call, with the call's arguments (mArgs, JSON) and callback id; invoke does the work and
 * the answer goes to the callback under that id.
 */
public abstract class BaseApiHandler {
    public final String mArgs;
    /**
     * Passed with every reply through answer().
     */
    public final int mCallBackId;
    private final CodeMessageCallback callback;

    public BaseApiHandler(String args, int callbackId, CodeMessageCallback callback) {
        this.mArgs = args;
        this.mCallBackId = callbackId;
        this.callback = callback;
    }

    public abstract void invoke();

    public abstract String getApiName();

    /**
     * An activity result while the handler waits in the ApiHandlerRegistry; true when it was the
     * handler's. A handler that starts no activity takes none.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * True for a handler whose answer waits on an activity's result: the dispatcher keeps it in the
     * ApiHandlerRegistry until it answers.
     */
    public boolean isAsync() {
        return false;
    }

    /** Ok, or a failure with the message. */
    public void sendResult(boolean success, String message) {
        sendResult(success, null, message);
    }

    /** Ok, or a failure with the message; the data's fields go into the result either way. */
    public void sendResult(boolean success, Map<String, Object> data, String message) {
        // On success the message is ignored; a null map adds no fields, otherwise its entries are
        // copied into a JSONObject.
        ApiCallResult.Builder builder = success ? ApiCallResult.Builder.createOk(getApiName())
                : ApiCallResult.Builder.createFail(getApiName()).appendMessage(message);
        answer(builder.setData(data == null ? null : new JSONObject(data)).build());
    }

    public void onFailure(String message) {
        callbackFail(message);
    }

    public void callbackOk() {
        // Ok with no data fields: just errMsg "<api>:ok".
        callbackOk(null);
    }

    public void callbackOk(JSONObject data) {
        answer(ApiCallResult.Builder.createOk(getApiName()).setData(data).build());
    }

    public void callbackFail(String message) {
        answer(ApiCallResult.Builder.createFail(getApiName()).appendMessage(message).build());
    }

    /** A failure with its message; the throwable behind it (null for none) goes to the log. */
    public void callbackFail(String message, Throwable throwable) {
        // Logged before the reply, tagged with the API name.
        AppBrandLogger.eWithThrowable(getApiName(), message, throwable);
        callbackFail(message);
    }

    public void callbackException(Throwable throwable) {
        // The message becomes the throwable's toString, for example
        // "java.lang.IllegalStateException: no view".
        answer(ApiCallResult.Builder.createFail(getApiName()).appendThrowable(throwable).build());
    }

    /** "<api>:fail param:<name> is missing". */
    public void callbackMissingParam(String param) {
        // Same text that ApiErrorUtil.missing(param) returns.
        callbackFail(String.format("param:%s is missing", param));
    }

    private void answer(ApiCallResult result) {
        // Unregistering first means an answered handler is no longer offered activity results;
        // removing a handler that was never registered does nothing.
        ApiHandlerRegistry.getInstance().unregister(this);
        // The callback receives the serialised JSON, not the object.
        callback.onResult(mCallBackId, result.toString());
    }
}
