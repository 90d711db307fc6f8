/*
 * Handles the includePoints bridge call by parsing the JSON params, finding the native view by
 * mapId and handing the points array to that Map. Every outcome comes back as a serialized result
 * string.
 */
package com.bytedance.bdp;

import android.view.View;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.map.Map;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppBrandLogger;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncludePointsHandler extends WebBridgeHandler {
    public IncludePointsHandler(WebViewManager.WebViewHost webViewHost, String str, int i) {
        super(webViewHost, str, i);
    }

    @Override // com.tt.miniapp.webbridge.WebBridgeHandler
    public String execute() {
        // No host means there is no view manager to search.
        if (this.webViewHost == null) {
            ApiCallResult.Builder builder = ApiCallResult.Builder.createFail(getApiName());
            builder.appendMessage("render is null");
            return builder.build().toString();
        }
        try {
            JSONObject jsonObject = new JSONObject(this.params);
            // A missing mapId reads as 0, and a missing or non-array points reads as null; neither
            // fails here.
            int mapId = jsonObject.optInt("mapId");
            JSONArray points = jsonObject.optJSONArray("points");
            View view = this.webViewHost.getNativeViewManager().getView(mapId);
            // This also covers an unknown id, since null is not an instance of Map; that case is
            // answered with code 103.
            if (!(view instanceof Map)) {
                return ApiCallResult.Builder.createFail("includePoints", "invalid map id", 103).toString();
            }
            Map map = (Map) view;
            map.includePoints(points);
            return getSuccessResult();
        } catch (Throwable throwable) {
            AppBrandLogger.e("tma_IncludePointsHandler", throwable);
            return AppBrandUtils.buildErrorResult("includePoints", throwable, 207);
        }
    }

    @Override // com.tt.miniapp.webbridge.WebBridgeHandler
    public String getApiName() {
        return "includePoints";
    }
}
