/*
 * Handles the moveToLocation bridge call by parsing the JSON params and looking up the map view by
 * mapId through the host's native view manager. The target comes from explicit latitude/longitude
 * strings or, when neither key is present, from the map's own current location. It is built with
 * ShareImageSource.LocationBuilder and handed to the map context's moveTo. Every outcome, success
 * or failure, is returned as a result string rather than thrown.
 */
package com.bytedance.bdp;

import android.location.Location;
import android.view.View;

import com.tt.frontendapiinterface.ApiCallResult;
import com.tt.frontendapiinterface.ApiErrorUtil;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.map.Map;
import com.tt.miniapp.permission.PermissionHelper;
import com.tt.miniapp.webbridge.WebBridgeHandler;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.util.LocationUtil;

import org.json.JSONObject;

public class MoveToLocationHandler extends WebBridgeHandler {
    public MoveToLocationHandler(WebViewManager.WebViewHost webViewHost, String params, int callbackId) {
        super(webViewHost, params, callbackId);
    }

    @Override
    public String execute() {
        // Without a host there is no native view manager to look the map up in, so the call fails
        // before touching params.
        if (webViewHost == null) {
            ApiCallResult.Builder resultBuilder = ApiCallResult.Builder.createFail("moveToLocation");
            resultBuilder.appendMessage("render is null");
            return resultBuilder.build().toString();
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optInt gives 0 when mapId is missing or not numeric, and that id must still resolve
            // to a Map view or the call fails with 103.
            int mapId = jsonObject.optInt("mapId");
            View mapView = webViewHost.getNativeViewManager().getView(mapId);
            // instanceof is also false for a null view, so an unknown id ends up in this branch.
            if (!(mapView instanceof Map)) {
                return ApiCallResult.Builder.createFail("moveToLocation", "invalid map id", 103).build().toString();
            } else {
                Map map = (Map) mapView;
                ShareImageSource.LocationBuilder builder = new ShareImageSource.LocationBuilder();
                // Explicit coordinates win if either key is present, and a missing one defaults to
                // 0.0. For example, {"mapId":3,"latitude":"39.9"} moves the map to 39.9, 0.0.
                if (jsonObject.has("latitude") || jsonObject.has("longitude")) {
                    String latitude = jsonObject.optString("latitude", null);
                    String longitude = jsonObject.optString("longitude", null);
                    if (latitude == null) {
                        builder.setLatitude(0.0);
                    } else {
                        try {
                            double l = Double.parseDouble(latitude);
                            // The latitude is checked on its own by pairing it with a 0.0
                            // longitude. A non-numeric string such as "abc" is caught below with
                            // the same 104 result.
                            if (!LocationUtil.isValidLatLng(l, 0.0)) {
                                return ApiCallResult.Builder.createFail("moveToLocation", "invalid latitude", 104).toString();
                            }
                            builder.setLatitude(l);
                        } catch (NumberFormatException e) {
                            return ApiCallResult.Builder.createFail("moveToLocation", "invalid latitude", 104).toString();
                        }
                    }
                    if (longitude == null) {
                        builder.setLongitude(0.0);
                    } else {
                        try {
                            double l = Double.parseDouble(longitude);
                            // The longitude is checked alone against a 0.0 latitude. Parse
                            // failures share the 105 result.
                            if (!LocationUtil.isValidLatLng(0.0, l)) {
                                return ApiCallResult.Builder.createFail("moveToLocation", "invalid longitude", 105).toString();
                            }
                            builder.setLongitude(l);
                        } catch (NumberFormatException e) {
                            return ApiCallResult.Builder.createFail("moveToLocation", "invalid longitude", 105).toString();
                        }
                    }
                } else {
                    // With no coordinates given, the current location is used, which first needs
                    // the location permission and then the map's show-location setting.
                    if (!PermissionHelper.getPermissionState(PermissionHelper.PermissionType.LOCATION.permissionId, false)) {
                        return ApiCallResult.Builder.createFail("moveToLocation", "no location permission", 109).build().toString();
                    }
                    if (!map.getMapContext().isShowLocation()) {
                        return ApiCallResult.Builder.createFail("moveToLocation", "show-location is false", 209).build().toString();
                    }
                    // A null location means the map has no current fix, so there is nothing to
                    // move to.
                    Location location = map.getMyLocation();
                    if (location == null) {
                        return ApiCallResult.Builder.createFail("moveToLocation", "obtain location fail", 208).build().toString();
                    }
                    builder.setLatitude(location.getLatitude());
                    builder.setLongitude(location.getLongitude());
                }
                map.getMapContext().moveTo(builder.build());
                return getSuccessResult();
            }
        } catch (Throwable e) {
            AppBrandLogger.e("tma_MoveToLocationHandler", e);
            // ApiErrorUtil turns the caught throwable into the message text of the failure.
            return ApiCallResult.Builder.createFail("moveToLocation", ApiErrorUtil.toErrorCode(e), 207).build().toString();
        }
    }

    @Override
    public String getApiName() {
        return "moveToLocation";
    }
}
