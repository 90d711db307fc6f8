/*
 * Opens a geo: URI for the given coordinates in whatever app handles it and answers ok once the
 * intent starts. Argument errors and the lack of a map app are failures.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.bdp.CodeMessageCallback;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "openLocation": shows the place ("latitude", "longitude", its "name") in the device's map app.
 */
public class OpenLocationApi extends BaseApiHandler {
    public OpenLocationApi(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "openLocation";
    }

    @Override
    public void invoke() {
        try {
            JSONObject args = new JSONObject(mArgs);
            if (!args.has("latitude") || !args.has("longitude")) {
                // When both coordinates are missing, the message names "latitude".
                callbackMissingParam(args.has("latitude") ? "longitude" : "latitude");
                return;
            }
            // getDouble also takes numeric strings such as "39.9"; other values throw and are
            // answered through callbackException.
            double latitude = args.getDouble("latitude");
            double longitude = args.getDouble("longitude");
            Activity activity = AppbrandContext.getInst().getCurrentActivity();
            if (activity == null) {
                callbackFail("activity is null");
                return;
            }
            String label = Uri.encode(args.optString("name"));
            // Example: latitude 39.9, longitude 116.4 and name "My Place" give
            // geo:39.9,116.4?q=39.9,116.4(My%20Place); encoding keeps spaces and similar
            // characters from breaking the query.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + label + ")")));
            callbackOk();
        } catch (JSONException e) {
            callbackException(e);
        } catch (ActivityNotFoundException e) {
            // No installed app takes the geo: URI.
            callbackFail("no map app");
        }
    }
}
