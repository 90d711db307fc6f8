/*
 * Hosts a feed view and drives its playback from the fragment's lifecycle and hidden state.
 * onStart plays or refreshes, onResume plays the current item and then turns off the status bar
 * dark theme and clears fullscreen, onPause pauses, onStop releases, and onDestroyView destroys
 * the feed. refresh only forwards to the feed. Start and resume skip playback while the fragment
 * is hidden.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsazo.niu.R;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.Refreshable;
import com.obbevel.mygold.utils.StatusBarUtils;

public class BuyFragment extends BaseFragment implements Refreshable {

    /**
     * Null until onCreateView finds it in the inflated layout, which is why every lifecycle
     * callback checks it before use.
     */
    public GoodFeedMainView goodFeedView;

    public void restoreSystemUi() {
        if (isHidden()) {
            return;
        }
        Activity rootActivity = getActivity();
        StatusBarUtils.setStatusBarDarkTheme(rootActivity, false);
        rootActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void refresh() {
        if (goodFeedView != null) {
            goodFeedView.refresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, container, false);
        goodFeedView = view.findViewById(R.id.goodFeedMainView);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (goodFeedView != null) {
            goodFeedView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding runs this fragment's own onStop, which releases the current item, and showing
        // runs onResume, which plays it again and resets the window; the superclass is told only
        // after that.
        if (hidden) {
            this.onStop();
        } else {
            this.onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        if (goodFeedView != null) {
            goodFeedView.pauseCurrent();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (goodFeedView != null && !isHidden()) {
            goodFeedView.playCurrent();
        }
        super.onResume();
        restoreSystemUi();
    }

    @Override
    public void onStart() {
        if (goodFeedView != null && !isHidden()) {
            goodFeedView.playOrRefresh();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (goodFeedView != null) {
            goodFeedView.releaseCurrent();
        }
        super.onStop();
    }
}
