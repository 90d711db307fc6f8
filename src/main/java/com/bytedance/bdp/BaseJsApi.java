/*
 * Base for one JS bridge API call, holding its raw params string, callback id and originating
 * WebView bridge. Subclasses supply execute() and getApiName(), and the helpers turn an outcome
 * into a result string. That string is either returned from execute() or pushed through
 * sendToWebView, which routes it to the app's JS bridge by WebView id and callback id.
 */
package com.bytedance.bdp;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.WebViewBridge;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsApi implements BdpMarker {
    public int callbackId;
    public String params;
    public WebViewBridge host;

    public BaseJsApi(WebViewBridge host, String params, int callbackId) {
        this.params = params;
        this.callbackId = callbackId;
        this.host = host;
    }

    public abstract String execute();

    public boolean needsCallback() {
        return true;
    }

    public abstract String getApiName();

    /**
     * For example, joinPair("updateTextArea", "ok") gives "updateTextArea:ok", the errMsg form.
     */
    public String joinPair(String first, String second) {
        return first + ":" + second;
    }

    public JSONObject buildErrMsgJson(String message) {
        JSONObject result = new JSONObject();

        try {
            // A JSONException is swallowed, so a failed put returns an object without errMsg
            // instead of throwing.
            result.put("errMsg", this.joinPair(this.getApiName(), message));
        } catch (JSONException ignored) {
        }

        return result;
    }

    public String succeedWithData(String data) {
        ApiCallResult.Builder builder = ApiCallResult.Builder.createOk(getApiName());
        builder.appendMessage(data);
        return builder.build().toString();
    }

    public String failWithError(Throwable error) {
        ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(getApiName());
        builder.appendThrowable(error);
        return builder.build().toString();
    }

    public String buildUnsupported() {
        ApiCallResult.Builder builder = ApiCallResult.Builder.createUnsupported(getApiName());
        return builder.build().toString();
    }

    /**
     * Unlike succeedWithData, which only returns the string, this sends the result straight to the
     * WebView callback.
     */
    public void succeed(String data) {
        ApiCallResult.Builder builder = ApiCallResult.Builder.createOk(getApiName());
        builder.appendMessage(data);
        this.sendToWebView(builder.build().toString());
    }

    public void sendToWebView(String result) {
        // With no host there is no WebView id to address, so the result is silently dropped.
        if (this.host != null) {
            AppbrandApplicationImpl.getInstance().getJsBridge().invokeCallback(this.host.getWebViewId(), this.callbackId, result);
        }

    }

    /**
     * The error is reported inside an ok result. errCode and errMsg go into an inner object under
     * the key data, and that wrapper becomes the result's data.
     */
    public void failWithCode(int errCode, String errMsg) {
        JsonBuilder dataBuilder = new JsonBuilder();
        JsonBuilder errorBuilder = new JsonBuilder();
        errorBuilder.put("errCode", errCode);
        errorBuilder.put("errMsg", errMsg);
        dataBuilder.put("data", errorBuilder.build());
        JSONObject data = dataBuilder.build();
        ApiCallResult.Builder builder = ApiCallResult.Builder.createOk(getApiName());
        builder.setData(data);
        this.sendToWebView(builder.build().toString());
    }
}
