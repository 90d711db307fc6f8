/*
 * Abstract base for a component that subclasses identify by id and name, report as enabled or not,
 * and release; it also declares an empty Listener interface.
 */
package com.bytedance.bdp;

import android.view.ViewGroup;

public abstract class ViewComponent {

    public interface Listener {

    }

    public final void refresh() {
        throw null;
    }

    public final boolean attachTo(ViewGroup parent) {
        throw null;
    }

    public abstract int getId();

    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract void release();
}
