/*
 * Answers the getScale bridge call: reads mapId from the JSON params, finds that native view on
 * the web view host, and returns the map's current scale as a JSON result string. Each path
 * returns a result string.
 */
package com.bytedance.bdp;

import android.view.View;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.map.Map;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class GetScaleHandler extends WebBridgeHandler
{
    public GetScaleHandler(final WebViewManager.WebViewHost render, final String s, final int n) {
        super(render, s, n);
    }
    
    @Override
    public String execute() {
        // Without a host there is no native view manager to ask, so it fails at once.
        if (webViewHost == null) {
            final ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(this.getApiName());
            builder.appendMessage("render is null");
            return builder.build().toString();
        }
        try {
            // optInt gives 0 when mapId is missing or not a number, so lookup then uses id 0.
            final int mapId = new JSONObject(this.params).optInt("mapId");
            final View view = webViewHost.getNativeViewManager().getView(mapId);
            if (!(view instanceof Map)) {
                // Both a missing view and a view of another type give error code 103.
                return ApiCallResult.Builder.createFail("getScale", "invalid map id", 103).toString();
            }
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("scale", ((Map)view).getMapContext().getScale());
            final ApiCallResult.Builder builder = ApiCallResult.Builder.createOk(this.getApiName());
            builder.setData(jsonObject);
            return builder.build().toString();
        }
        catch (final Throwable t) {
            AppBrandLogger.e("tma_GetScaleHandler", t);
            return AppBrandUtils.buildErrorResult("getScale", t, 207);
        }
    }
    
    @Override
    public String getApiName() {
        return "getScale";
    }
}
