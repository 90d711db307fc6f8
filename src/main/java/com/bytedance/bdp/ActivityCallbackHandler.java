/*
 * Contract for code that acts on an Activity, given permission names and an event listener.
 */
package com.bytedance.bdp;

import android.app.Activity;

import java.util.HashMap;

public interface ActivityCallbackHandler {

    void handle(Activity activity, HashMap<String, String> permissionsList, EventListener eventListener);
}
