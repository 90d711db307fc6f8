/*
 * Fragment base class that ties EventBus registration and timing reports to whether the fragment
 * is shown. visibleSince is reset each time the fragment becomes shown, and reportEvent sends the
 * class name together with that start time and the time elapsed since it. Registration is
 * requested in onAttach, onStart, onResume and when the fragment is unhidden, and dropped when it
 * is hidden or stopped.
 */
package com.obbevel.mygold.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obbevel.mygold.message.LoginEvent;
import com.obbevel.mygold.utils.EventBusUtil;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.TimeUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {

    /**
     * Holds three untyped values; createTriple returns a fresh, empty one on each call.
     */
    public static class ObjectTriple {
        public Object first;
        public Object second;
        public Object third;
    }

    public String tabName;
    public long visibleSince;

    public BaseFragment() {
        visibleSince = TimeUtil.currentTimeMillis();
    }

    public interface OnCloseListener {
        void onClose(BaseFragment from);
    }

    /**
     * May stay null, in which case notifyClosed does nothing.
     */
    public OnCloseListener closeListener;

    public void notifyClosed() {
        if (closeListener != null)
            closeListener.onClose(this);
    }

    public ObjectTriple createTriple() {
        return new ObjectTriple();
    }

    public String getTabName() {
        return tabName;
    }

    public final void registerEventBus() {
        EventBusUtil.register(this);
    }

    public void reportEvent(String name, String state, Map<String, String> extra) {
        // Duration is measured from visibleSince: shown at 1000 ms and reported at 4000 ms gives
        // 3000.
        Reporter.log(this.getClass().getName(), "", visibleSince, TimeUtil.currentTimeMillis() - visibleSince, name, state, extra);
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setTabName(String name) {
        tabName = name;
    }

    public final void unregisterEventBus() {
        EventBusUtil.unregister(this);
    }

    /**
     * Empty hook for subclasses; the base class never calls it.
     */
    public void handleEvent(Object first, Object second, Object third) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        registerEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Restarts the visible-time clock when shown, so later reports measure only the current
        // showing.
        if (!hidden) {
            visibleSince = TimeUtil.currentTimeMillis();
        }

        if (!hidden) {
            registerEventBus();
        } else {
            unregisterEventBus();
        }

        reportEvent("onHiddenChanged", hidden ? "hidden" : "visible", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        reportEvent("onPause", isHidden() ? "hidden" : "visible", null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isHidden()) {
            registerEventBus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!isHidden()) {
            visibleSince = TimeUtil.currentTimeMillis();
            registerEventBus();
        }

        reportEvent("onStart", isHidden() ? "hidden" : "visible", null);
    }

    @Override
    public void onStop() {
        // The stop report goes out first and carries the time elapsed since the last showing.
        reportEvent("onStop", isHidden() ? "hidden" : "visible", null);

        unregisterEventBus();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {

    }
}
