/*
 * Lets a game ask the user to pick a place through LocationPickerActivity. invoke only launches
 * the picker for a result. The answer arrives later, when the host activity forwards
 * onActivityResult. That method recognises its own request code and turns the returned extras into
 * the callback data.
 */
package com.tt.miniapp.msg;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.bdp.CodeMessageCallback;
import com.mappicker.LocationPickerActivity;
import com.tt.frontendapiinterface.BaseApiHandler;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "chooseLocation": the user picks a place in the host's map picker; its name, address,
 * latitude and longitude are the answer, leaving the picker cancels.
 */
public class ChooseLocationApi extends BaseApiHandler {
    /**
     * Ties the picker's result back to this handler; onActivityResult ignores any other code.
     */
    public static final int REQUEST_CODE = 1002;

    public ChooseLocationApi(String args, int callbackId, CodeMessageCallback callback) {
        super(args, callbackId, callback);
    }

    @Override
    public String getApiName() {
        return "chooseLocation";
    }

    @Override
    public boolean isAsync() {
        // The call is not answered when invoke returns; onActivityResult answers it.
        return true;
    }

    @Override
    public void invoke() {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity == null) {
            callbackFail("activity is null");
            return;
        }
        activity.startActivityForResult(new Intent(activity, LocationPickerActivity.class), REQUEST_CODE);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            // false tells the caller that this result belongs to someone else.
            return false;
        }
        // A non-OK result or a missing intent counts as "cancel"; true still marks the result as
        // handled.
        if (resultCode != Activity.RESULT_OK || data == null) {
            callbackFail("cancel");
            return true;
        }
        try {
            // A missing coordinate extra reads as 0.
            callbackOk(new JSONObject().put("name", data.getStringExtra(LocationPickerActivity.EXTRA_NAME))
                    .put("address", data.getStringExtra(LocationPickerActivity.EXTRA_ADDRESS))
                    .put("latitude", data.getDoubleExtra(LocationPickerActivity.EXTRA_LATITUDE, 0))
                    .put("longitude", data.getDoubleExtra(LocationPickerActivity.EXTRA_LONGITUDE, 0)));
        } catch (JSONException e) {
            callbackException(e);
        }
        return true;
    }
}
