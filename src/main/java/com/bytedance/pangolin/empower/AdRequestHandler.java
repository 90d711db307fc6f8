/*
 * Resolves the ad slot id (rit) for an ad event and hands it to the subclass through deliverRit.
 * It also offers helpers that send JSON messages under the subclass's event name. requestRit picks
 * the id in this order: a non-empty codeId in pangolinExtra, then a rit fetched from the backend
 * for a non-zero activity_id, then the global excitingVideoId. An id known at once is delivered
 * synchronously on the caller's thread. A fetched id arrives on the HTTP callback and passes
 * through forwardResult and runOnUi, so deliverRit then runs on the host activity's UI thread.
 */
package com.bytedance.pangolin.empower;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.JsonBuilder;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Ad 请求处理类模板
 */
abstract public class AdRequestHandler {

    /**
     * Receives the chosen rit along with the caller's event and reqCode. It is called either
     * directly from requestRit or on the UI thread after a backend lookup.
     */
    public abstract void deliverRit(com.tt.option.ad.AdEvent adRequest, int reqCode, String rit);

    /**
     * Event name paired with every message that sendMessage sends.
     */
    public abstract String getEventName();

    /**
     * Supplies the activity that getActivity and runOnUi depend on.
     */
    public final com.tt.option.ad.AdController.AdHostCallback host;

    public AdRequestHandler(com.tt.option.ad.AdController controller, com.tt.option.ad.AdController.AdHostCallback host) {
        this.host = host;

    }

    /**
     * 等待{@link #requestRit}的结果回调到adRequestHandler的时候回调
     */
    public static void forwardResult(AdRequestHandler adRequestHandler, com.tt.option.ad.AdEvent request, int reqCode,
                                     String rit) {
        // Called only from the HTTP callbacks in requestRit, so asynchronous results always reach
        // deliverRit through the UI thread.
        adRequestHandler.runOnUi(request, reqCode, rit);

    }

    /**
     * 从后台中获取最新的广告位id
     * @param request ad请求的信息
     * @param reqCode 消息回调的时候把这个reqCode传回就行了
     */
    public void requestRit(com.tt.option.ad.AdEvent request, final int reqCode) {
        // Any exception while reading pangolinExtra falls back to the global excitingVideoId. As a
        // result, every path that does not start a request still reaches deliverRit.
        try {
            JSONObject jsonObject = request.pangolinExtra;
            if (null != jsonObject) {
                // optString yields an empty string when the key is absent, so a missing codeId and
                // an empty one both take the activity_id branch.
                String codeId = jsonObject.optString("codeId");
                if (TextUtils.isEmpty(codeId)){
                    AppBrandLogger.e("tma_empower_ad",  "codeId == null");
                    // optInt yields 0 for a missing or non-numeric key, and the next test treats 0
                    // as having no activity.
                    int activityId = jsonObject.optInt("activity_id");
                    if (0 != activityId) {
                        AppBrandLogger.e("tma_empower_ad",  "activity_id=" + activityId);
                        // For example, activity_id 42 requests the base URL followed by
                        // "/api/v1/activity/rit/?activity_id=42".
                        String url = EPApiHost.getBaseUrl() + "/api/v1/activity/rit/?activity_id=" + activityId;
                        HttpClientHelper.instance.enqueueGet(url, new ResponseCallback() {
                            @Override
                            public void onResponse(Response response) {
                                try {
                                    int httpCode = response.code();
                                    // The body is read before the status check so that a non-200
                                    // body can be logged. OkHttp's string() consumes the body, so
                                    // it is read only once.
                                    String body = response.body().string();
                                    if (httpCode == 200) {
                                        JSONObject obj = new JSONObject(body);
                                        int serverCode = obj.optInt("code");
                                        // The expected success shape is
                                        // {"code":0,"data":{"rit":"..."}}. A missing "code" also
                                        // counts as 0. A missing "data" object makes the next line
                                        // throw, which lands in the fallback below.
                                        if(0 == serverCode){
                                            JSONObject data = obj.optJSONObject("data");
                                            String rit = data.optString("rit");
                                            forwardResult(AdRequestHandler.this, request, reqCode, rit);
                                        }else{
                                            AppBrandLogger.e("tma_empower_ad", "code1=" + serverCode);
                                            forwardResult(AdRequestHandler.this, request, reqCode,
                                                    EPGlobalSettings.instance.getExcitingVideoId());
                                        }
                                    } else {
                                        AppBrandLogger.e("tma_empower_ad", body);
                                        forwardResult(AdRequestHandler.this, request, reqCode,
                                                EPGlobalSettings.instance.getExcitingVideoId());
                                    }

                                } catch (Exception e) {
                                    // Any read or parse failure falls back to the global
                                    // excitingVideoId, so each completed response leads to exactly
                                    // one forwardResult call.
                                    e.printStackTrace();
                                    AppBrandLogger.e("tma_empower_ad",  "exception:" + e.getMessage());
                                    forwardResult(AdRequestHandler.this, request, reqCode,
                                            EPGlobalSettings.instance.getExcitingVideoId());
                                }
                            }

                            @Override
                            public void onFailure(IOException e) {
                                // Network failures take the same fallback as server errors.
                                e.printStackTrace();
                                AppBrandLogger.e("tma_empower_ad",  "http onFailure");
                                forwardResult(AdRequestHandler.this, request, reqCode,
                                        EPGlobalSettings.instance.getExcitingVideoId());
                            }
                        });
                    } else {
                        AppBrandLogger.e("tma_empower_ad", "activity_id=0");
                        deliverRit(request, reqCode, EPGlobalSettings.instance.getExcitingVideoId());
                    }
                } else {
                    // A non-empty codeId is used as is, and no network request is made.
                    deliverRit(request, reqCode, codeId);
                }
            } else {
                AppBrandLogger.e("tma_empower_ad", "pangolinExtra == null");
                deliverRit(request, reqCode, EPGlobalSettings.instance.getExcitingVideoId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppBrandLogger.e("tma_empower_ad", "exception:" + e.getMessage());
            deliverRit(request, reqCode, EPGlobalSettings.instance.getExcitingVideoId());
        }
    }

    public FragmentActivity getActivity() {
        return host.getActivity();
    }

    public final void sendMessage(String msg) {
        // Pairs the message with this handler's getEventName().
        com.tt.miniapp.msg.ad.a_2.N(getEventName(), msg);
    }

    public void sendError(String cbId, int code, String msg) {
        // The error JSON is built from cbId, code and msg, then sent under this handler's event
        // name.
        sendJson(com.tt.miniapp.msg.ad.a_2.K(cbId, code, msg));
    }

    public void sendJson(JSONObject json) {
        sendMessage(json.toString());
    }

    /**
     * Reports fixed times rather than measured ones. A rewarded close claims 30000 watched out of
     * a 30000 duration; any other close claims 15000.
     */
    public final void reportVideoClosed(boolean rewarded, String adUnitId) {
        AppBrandLogger.d("tma_empower_ad", "onOperateVideoAd:给js发消息--onVideoAdStateChange--: state = close");
        Long duration = 30000L;
        long watchedTime = rewarded ? 30000L : 15000L;

        JsonBuilder builder = new JsonBuilder();
        builder.put("adUnitId", adUnitId);
        builder.put("state", "close");
        JsonBuilder dataBuilder = new JsonBuilder();
        dataBuilder.put("watchedTime", watchedTime);
        dataBuilder.put("effectiveTime", duration);
        dataBuilder.put("duration", duration);
        builder.put("data", dataBuilder.build());
        final JSONObject result = builder.build();
        // Example for rewarded=false and adUnitId "u1":
        // {"adUnitId":"u1","state":"close","data":{"watchedTime":15000,"effectiveTime":30000,"duration":30000}}.
        sendJson(result);
    }

    /**
     * 返回是否有错误的
     */
    public boolean checkAndReport(String cbId, com.tt.option.ad.AdType type) {
        // When the result's first flag is false, its other two fields become the error code and
        // message sent back for cbId.
        com.tt.option.ad.a_2 result = com.tt.option.ad.c.a(cbId, type);
        if (!result.a) {
            sendError(cbId, result.b, result.c);
            // true means an error has already been sent for cbId; false means nothing was sent.
            return true;
        } else {
            return false;
        }
    }

    public final void runOnUi(final com.tt.option.ad.AdEvent request, final int reqCode, final String rit) {
        // Without an activity the rit is dropped after logging, and deliverRit is never called for
        // this request.
        if (null == getActivity()) {
            AppBrandLogger.e("tma_empower_ad", "getActivity()==null");
            return;
        }
        // Activity.runOnUiThread runs deliverRit immediately when already on the UI thread, and
        // posts it otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deliverRit(request, reqCode, rit);
            }
        });
    }


}
