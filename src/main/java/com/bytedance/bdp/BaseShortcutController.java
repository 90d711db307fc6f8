/*
 * Takes the activity from the given ActivityHost once, at construction, so a subclass that
 * schedules the add-to-desktop guide works against that activity.
 */
package com.bytedance.bdp;

import android.app.Activity;

import com.tt.miniapp.shortcut.ShortcutResult;

/**
 * The add-to-desktop guide of a host's activity: when to show it is the subclass's.
 */
public abstract class BaseShortcutController {
    public final Activity activity;

    public BaseShortcutController(ActivityHost host) {
        this.activity = host.getActivity();
    }

    /** Shows the guide when it is due; null while the outcome is not known yet. */
    public abstract ShortcutResult scheduleShortcutDialog();
}
