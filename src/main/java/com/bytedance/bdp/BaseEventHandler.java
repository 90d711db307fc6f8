/*
 * Gives event handlers a common pipeline. A subclass's handle decides whether to take an event and
 * can use the shared steps: checkEvent rejects a nameless event, processEvent tags the data with
 * the running app's id as "mp_id", and dispatchEvent sends the event through AppEventBuilder.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler of the page events the runtime reports: handle claims the events it knows. An event
 * passes checkEvent when it has a name; processEvent adds the running app's id to its data, and
 * dispatchEvent sends it as an app event.
 */
public abstract class BaseEventHandler {
    public final EventReporter reporter;

    public BaseEventHandler(EventReporter reporter) {
        this.reporter = reporter;
    }

    /** True when the event was taken. */
    public abstract boolean handle(@NonNull EventMessage event);

    public boolean checkEvent(@NonNull EventMessage event) {
        // Both a null and an empty name fail the check.
        return event.eventName != null && !event.eventName.isEmpty();
    }

    public void processEvent(@NonNull EventMessage event) {
        if (event.eventData == null) {
            // Created when missing so the put below always has an object to write to.
            event.eventData = new JSONObject();
        }
        AppInfoEntity appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        try {
            // With no app running the value is null, and org.json's put then removes any "mp_id"
            // already in the data.
            event.eventData.put("mp_id", appInfo == null ? null : appInfo.appId);
        } catch (JSONException ignored) {
            // A string under a string key: nothing to refuse.
        }
    }

    public void dispatchEvent(@NonNull EventMessage event) {
        // Every key of the data becomes a parameter of the app event.
        new AppEventBuilder(event.eventName).putAll(event.eventData).send();
    }
}
