/*
 * Background task that sends the processor's request and turns the JSON reply into one report on
 * the callback: parsed params, or an error code with a message. The callback must be a
 * FacialVerifyProcessor instance, since each report casts it to one. A null callback silently
 * drops the result.
 */
package com.tt.miniapp.facialverify;

import android.text.TextUtils;

import com.bytedance.bdp.Task;
import com.tt.miniapp.manager.NetManager;
import com.tt.miniapphost.util.SafeJsonParser;
import com.tt.option.net.NetRequest;

import org.json.JSONObject;

public class FacialVerifyFetchCallback implements Task {
    public final FacialVerifyProcessor processor;
    public final FacialVerifyCallback callback;
    public FacialVerifyFetchCallback(FacialVerifyProcessor processor, FacialVerifyCallback callback) {
        this.processor = processor;
        this.callback = callback;
    }
    @Override
    public void execute() {
        NetRequest request = FacialVerifyProcessor.getRequest(processor);
        String response = NetManager.getInst().request(request).getBody();
        // An empty or missing body is reported as the generic code 1200.
        if (TextUtils.isEmpty(response)) {
            if (callback != null) {
                ((FacialVerifyProcessor) callback).onError(1200, "response return null");
            }
        } else {
            SafeJsonParser parser = new SafeJsonParser(response);
            JSONObject root = parser.toJsonObject();
            int errNo = root.optInt("err_no");
            String errMsg = root.optString("err_msg");
            if (errNo == 0) {
                JSONObject data = root.optJSONObject("data");
                // When data is absent, type falls back to 0, so the request goes to the error
                // branch below.
                int type = data != null ? data.optInt("type") : 0;
                JSONObject param = data != null ? data.optJSONObject("param") : null;
                // Only type 1 with a param object counts as success. For example,
                // {"err_no":0,"data":{"type":2}} yields onError(1200, ...).
                if (type == 1 && param != null) {
                    FacialVerifyParams params = new FacialVerifyParams(param);
                    if (callback != null) {
                        ((FacialVerifyProcessor) callback).onParams(params);
                    }
                } else {
                    if (callback != null) {
                        ((FacialVerifyProcessor) callback).onError(1200, "type invalid or param return null");
                    }
                }
            } else {
                if (callback != null) {
                    // Server err_no values map to internal codes: 1 becomes 1100, 2 becomes 3100
                    // and 3 becomes 1001. Anything else stays 1200, so err_no 2 with err_msg "x"
                    // gives onError(3100, "x").
                    int errCodeInner = 1200;
                    switch (errNo) {
                        case 0: {
                            errCodeInner = 0;
                            break;
                        }
                        case 1: {
                            errCodeInner = 1100;
                            break;
                        }
                        case 2: {
                            errCodeInner = 3100;
                            break;
                        }
                        case 3: {
                            errCodeInner = 1001;
                            break;
                        }
                        default: {
                            errCodeInner = 1200;
                            break;
                        }
                    }
                    ((FacialVerifyProcessor) callback).onError(errCodeInner, errMsg);
                }
            }
        }
    }
}
