/*
 * Claims only "stay_page" events. Flagged ones are processed, dispatched and reported handled,
 * while unflagged ones count as handled only when checkEvent returns false.
 */
package com.bytedance.bdp;

import androidx.annotation.NonNull;

public class StayPageHandler extends BaseEventHandler {
    public StayPageHandler(EventReporter reporter) {
        super(reporter);
    }

    @Override
    public boolean handle(@NonNull EventMessage event) {
        if (!"stay_page".equals(event.eventName)) {
            return false;
        } else if (event.flag) {
            this.processEvent(event);
            this.dispatchEvent(event);
            return true;
        } else {
            return !this.checkEvent(event);
        }
    }
}
