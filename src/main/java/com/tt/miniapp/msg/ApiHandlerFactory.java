/*
 * Maps a front-end API name to a newly built handler object. The raw parameter string, callback id
 * and result callback are passed to that handler unchanged. A name that matches none of the
 * branches returns null, so callers must check the result before invoking it.
 */
package com.tt.miniapp.msg;

import com.bytedance.bdp.CodeMessageCallback;
import com.bytedance.bdp.FetchWifiListApi;
import com.bytedance.bdp.GetConnectedWifiApi;
import com.bytedance.bdp.GetWifiListApi;
import com.bytedance.bdp.OffGetWifiListApi;
import com.tt.frontendapiinterface.BaseApiHandler;

/**
 * The singleton is a public, non-final static field, so getInstance returns whatever object is
 * assigned to it at the time of the call.
 */
public class ApiHandlerFactory {
    public static ApiHandlerFactory instance = new ApiHandlerFactory();

    public static ApiHandlerFactory getInstance() {
        return instance;
    }

    /**
     * Names are matched exactly and case-sensitively by calling equals on apiName, so a null
     * apiName throws NullPointerException instead of returning null. Each call builds a fresh
     * handler, and nothing is cached between calls.
     */
    public BaseApiHandler createApi(String apiName, String param, int callBackId, CodeMessageCallback CodeMessageCallback) {
        if (apiName.equals("getConnectedWifi")) {
            return new GetConnectedWifiApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("getWifiList")) {
            // "getWifiList" is handled by FetchWifiListApi, while "onGetWifiList" on the next
            // branch goes to GetWifiListApi, so a class name does not always match its API name.
            return new FetchWifiListApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("onGetWifiList")) {
            return new GetWifiListApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("offGetWifiList")) {
            return new OffGetWifiListApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("getClipboardData")) {
            return new GetClipboardDataApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("setClipboardData")) {
            return new SetClipboardDataApiHandler(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("chooseLocation")) {
            return new ChooseLocationApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("sendUmengEventV1")) {
            return new SendUmengEventApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("openLocation")) {
            return new OpenLocationApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("getCloudStorageByLocation")) {
            return new GetCloudStorageByLocationApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("getLocation")) {
            return new GetLocationApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("getUseDuration")) {
            return new GetUseDurationApi(param, callBackId, CodeMessageCallback);
        } else if (apiName.equals("startFacialRecognitionVerify")) {
            return new StartFacialRecognitionVerifyApi(param, callBackId, CodeMessageCallback);
        } else {
            // Reached for any name not listed above, for example "getWifiInfo", which yields null.
            return null;
        }
    }

}
