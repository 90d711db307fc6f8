/*
 * A single accessor, so anything that holds an Activity can serve as the host.
 */
package com.bytedance.bdp;

import android.app.Activity;

/**
 * What shows the runtime's screens: its activity.
 */
public interface ActivityHost {
    Activity getActivity();
}
