/*
 * Carries out a game's "request" call. invoke checks the URL and its domain on the calling thread
 * and builds a NetRequest from the method, the headers and the data fields. It then hands the
 * blocking send to the IO executor. answer runs on that IO thread and shapes the response into
 * statusCode, header and data for the callback. The dataType decision is made before the hop, so
 * answer needs only the boolean.
 */
package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.LaunchService;
import com.bytedance.bdp.ServiceContainer;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.manager.NetManager;
import com.tt.option.net.KeyValuePair;
import com.tt.option.net.NetRequest;
import com.tt.option.net.NetResponse;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * request: the game's HTTP request ("url", "method", "header", "data", "dataType"), made off the JS
 * thread with the runtime's net manager, to a domain the game's meta lists for requests. The
 * answer carries the status code, the headers and the body (parsed when the data type is JSON); a
 * refused domain or a request that gets no answer fails.
 */
public class ApiRequestCtrl extends BaseApiHandler {
    public ApiRequestCtrl(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "request";
    }

    @Override
    public void invoke() {
        final JSONObject params;
        try {
            params = new JSONObject(mArgs);
        } catch (JSONException e) {
            callbackException(e);
            return;
        }
        final String url = params.optString("url");
        if (TextUtils.isEmpty(url)) {
            callbackMissingParam("url");
            return;
        }
        ServiceContainer container = AppbrandApplicationImpl.getInstance().getServiceContainer();
        // The domain check runs only when a service container exists.
        if (container != null && !container.getService(LaunchService.class).isSafeDomain("request", url)) {
            callbackFail(String.format("url is not valid domain, url == %s", url));
            return;
        }
        // The method is upper-cased, so "post" is sent as "POST"; with no method given it is
        // "GET".
        final NetRequest request = new NetRequest(url, params.optString("method", "GET").toUpperCase(), true);
        JSONObject header = params.optJSONObject("header");
        // A missing or non-object "header" gives a null iterator, so the loop body never runs.
        for (Iterator<String> keys = header == null ? null : header.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            request.addHeader(key, header.optString(key));
        }
        Object data = params.opt("data");
        // Only an object "data" becomes request parameters, one per top-level key; a string or
        // array "data" is not added.
        if (data instanceof JSONObject) {
            JSONObject fields = (JSONObject) data;
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                request.addParam(key, fields.opt(key));
            }
        }
        // Only "text" keeps the body as a string; an absent dataType or any other value, such as
        // "arraybuffer", means the body is parsed as JSON.
        final boolean json = !"text".equals(params.optString("dataType", "json"));
        BdpExecutors.getIoExecutor().execute(() -> answer(NetManager.getInst().request(request), json));
    }

    private void answer(NetResponse response, boolean json) {
        // A code of 0 is taken as no HTTP answer at all; the response's message is used when it
        // has one.
        if (response.getCode() == 0) {
            callbackFail(TextUtils.isEmpty(response.getMessage()) ? "request failed" : response.getMessage());
            return;
        }
        try {
            JSONObject headers = new JSONObject();
            for (KeyValuePair pair : response.getHeaders()) {
                // Header names become JSON keys, so a repeated name keeps only its last value.
                headers.put(pair.getKey(), pair.getValue());
            }
            String body = response.getBody() == null ? "" : response.getBody();
            Object data = body;
            // An empty body is answered as "" even for JSON, since there is nothing to parse.
            if (json && !body.isEmpty()) {
                try {
                    // nextValue reads one JSON value, so "[1,2]" becomes an array and "{}" an
                    // object; text that fails to parse is answered as it is.
                    data = new JSONTokener(body).nextValue();
                } catch (JSONException e) {
                    data = body;
                }
            }
            callbackOk(new JSONObject().put("statusCode", response.getCode()).put("header", headers).put("data", data));
        } catch (JSONException e) {
            callbackException(e);
        }
    }
}
