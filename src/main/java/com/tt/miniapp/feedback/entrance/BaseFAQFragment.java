/*
 * Gives every feedback page the three things it uses: the screen that switches pages and routes
 * activity results, the activity, and the running app's info. All three are filled in when the
 * page is attached, and again at every later attach.
 */
package com.tt.miniapp.feedback.entrance;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.bdp.ActivityResultHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * A page of the feedback screen (FAQActivity): it knows its screen (host), the activity and the
 * app the feedback is about.
 */
public abstract class BaseFAQFragment extends Fragment {
    /** The feedback screen as its pages use it. */
    public interface Host {
        /** Shows the page in place of the current one; Back comes back to it. */
        void openFragment(BaseFAQFragment from, BaseFAQFragment to);

        FragmentManager getHostFragmentManager();

        /** The handler that gets the screen's next activity results (a picker's). */
        void setActivityResultHandler(ActivityResultHandler handler);
    }

    public Host host;
    public FragmentActivity activity;
    public AppInfoEntity appInfo;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context must be a FragmentActivity; any other context fails this cast.
        activity = (FragmentActivity) context;
        // A page attached to a context that is not a Host gets a null host, and pages check for
        // null before they open another page.
        host = context instanceof Host ? (Host) context : null;
        appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
    }
}
