/*
 * Collects timestamped events by id during an auto-test launch and, when the test ends, sends them
 * together with a launch time as one "mp_auto_test_result" event. addEvent records only when the
 * app's info exists and has isAutoTest set. endAutoTest takes everything recorded so far, clears
 * it and reports it, so each call reports only what came since the previous one. The events map is
 * shared between both methods and guarded by its own lock.
 */
package com.tt.miniapp.autotest;

import com.bytedance.bdp.AppEventBuilder;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The auto test of a launch (an app service), for an app opened with auto_test=1: named events
 * with their times, and at the end the launch's measures ("launchTime": start to first frame),
 * sent as the "mp_auto_test_result" event. Apps opened otherwise record nothing.
 */
public class AutoTestManager {
    private final AppbrandApplicationImpl app;
    /**
     * Ids keep the order of their first event, and each id's list keeps the order of its addEvent
     * calls; every access holds this map's lock.
     */
    private final Map<String, List<AutoTestEvent>> events = new LinkedHashMap<>();

    public AutoTestManager(AppbrandApplicationImpl app) {
        this.app = app;
    }

    public void addEvent(String id) {
        AppInfoEntity appInfo = app.getAppInfo();
        // Checked on each call, so events are dropped while the app info is still null or when the
        // app was not opened for auto test.
        if (appInfo == null || !appInfo.isAutoTest) {
            return;
        }
        synchronized (events) {
            List<AutoTestEvent> list = events.get(id);
            if (list == null) {
                // The first event of an id creates its list.
                events.put(id, list = new ArrayList<>());
            }
            list.add(new AutoTestEvent(id, System.currentTimeMillis(), null));
        }
    }

    /** Sends the measures of the events recorded and starts over. */
    public void endAutoTest() {
        Map<String, List<AutoTestEvent>> recorded;
        synchronized (events) {
            // With nothing recorded, no event is sent.
            if (events.isEmpty()) {
                return;
            }
            // Copying and clearing under the lock makes events added during the send go into the
            // next round, and keeps the slow work outside the lock.
            recorded = new LinkedHashMap<>(events);
            events.clear();
        }
        // Computed by EventIntervalCalculator from the "stopLaunchTime" and "startLaunchTime"
        // events of this round, then logged and sent exactly as returned.
        Object launchTime = new EventIntervalCalculator("stopLaunchTime", "startLaunchTime").invoke(recorded);
        AppBrandLogger.i("AutoTestManager", "launchTime", launchTime);
        new AppEventBuilder("mp_auto_test_result").putParam("launchTime", launchTime)
                .putParam("events", new JSONObject(toJson(recorded))).send();
    }

    /**
     * Each id becomes a JSON array of its events' toJson values, in recorded order.
     */
    private static Map<String, Object> toJson(Map<String, List<AutoTestEvent>> recorded) {
        Map<String, Object> json = new LinkedHashMap<>();
        for (Map.Entry<String, List<AutoTestEvent>> entry : recorded.entrySet()) {
            List<Object> list = new ArrayList<>();
            for (AutoTestEvent event : entry.getValue()) {
                list.add(event.toJson());
            }
            json.put(entry.getKey(), new org.json.JSONArray(list));
        }
        return json;
    }
}
