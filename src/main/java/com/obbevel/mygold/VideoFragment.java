/*
 * Hosts a NativeVideoMainView feed and ties its playback to the fragment lifecycle, hidden state
 * and EventBus events. Playback resumes on start, resume or unhide only while the fragment is not
 * hidden, and pauses or stops on pause, stop, hide and RewardGotEvent. The fragment also shows an
 * easter-egg animation whose tap requests a reward, a touch-up guide shown once per install and
 * tracked in MMKV, and a gold button that opens withdrawals after a login check. createTriple
 * packs the feed state into a map with the same keys handleEvent reads to apply it.
 */
package com.obbevel.mygold;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.obbevel.mygold.message.EggEvent;
import com.obbevel.mygold.message.LoginEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.message.PageRefreshEvent;
import com.obbevel.mygold.message.RewardGotEvent;
import com.obbevel.mygold.message.VideoProgressEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.ReadTimerBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.Refreshable;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class VideoFragment extends BaseFragment implements Refreshable {

    /**
     * Stores source, uid, list and pos in result.first, the keys handleEvent expects.
     * ImmutableMap.of rejects null keys and values, so none of these getters may return null.
     */
    @Override
    public ObjectTriple createTriple() {
        ObjectTriple result = new ObjectTriple();
        if (videoMainView == null) return result;
        result.first = ImmutableMap.of("source", videoMainView.getVideoSource(), "uid", videoMainView.getSourceUid(), "list",
                videoMainView.getVideos(), "pos", videoMainView.getCurrentVideoPos());
        return result;
    }

    public static class MainHandler extends Handler {

    }

    /**
     * Kept as a field so a value set by setStatusBarVisible before the view exists is applied in
     * onCreateView.
     */
    public boolean statusBarVisible = false;
    public View golds;
    public LottieAnimationView eggAnimation;
    public View headStatusBar;
    public NativeVideoMainView videoMainView;
    public TextView note;
    public View touchUp;

    /**
     * Runs the delayed egg-hide and touch-up guide posts. It is created in onCreateView, and
     * onDestroyView clears all of its pending work.
     */
    public MainHandler handler;
    public Runnable touchUpGuideRunnable;
    /**
     * Id of the last video seen in a VideoProgressEvent. A pending guide is cancelled when the id
     * changes.
     */
    public String currentVideoId;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        headStatusBar = view.findViewById(R.id.head_statusbar);
        headStatusBar.setVisibility(statusBarVisible ? View.VISIBLE : View.INVISIBLE);
        videoMainView = view.findViewById(R.id.videoMainView);
        note = view.findViewById(R.id.note2);
        golds = view.findViewById(R.id.golds);
        ConstantHolder.trueValue.booleanValue();
        handler = new MainHandler();
        touchUp = view.findViewById(R.id.touch_up);
        // ACTION_DOWN fades the guide out over 200 ms. Returning false leaves the touch
        // unconsumed, so the view does not handle the rest of the gesture itself.
        touchUp.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.animate().alpha(0.0f).setDuration(200).start();
                }
                return false;
            }
        });
        golds.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Without a base login, a LoginRequiredEvent is posted instead of opening the
                // withdraw screen.
                if (!AppServer.hasBaseLogged()) {
                    EventBus.getDefault().post(new LoginRequiredEvent());
                    return;
                }
                Intent intent = new Intent(getContext(), WithdrawActivity.class);
                startActivity(intent);
            }
        });
        eggAnimation = view.findViewById(R.id.easter_egg);
        eggAnimation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                VideoFragment.onEggClicked(VideoFragment.this);
                // The reward request is async, so the egg is hidden at once, before any response
                // arrives.
                eggAnimation.setVisibility(View.INVISIBLE);
            }
        });
        view.findViewById(R.id.img_back2).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                notifyClosed();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler stops delayed lambdas from touching views after they are gone.
        // eggAnimation is nulled because requestEggReward checks it before showing the reward
        // toast.
        if (videoMainView != null) videoMainView.release();
        touchUpGuideRunnable = null;
        handler.removeCallbacksAndMessages(null);
        eggAnimation = null;
        super.onDestroyView();
    }

    public static void onEggClicked(VideoFragment f) {
        f.requestEggReward();
    }

    public final void requestEggReward() {
        ApiClient.getRetrofit().create(ReadTimerBackend.class).reportEggReward().enqueue(new ApiCallback<ReadTimerBackend.EggRewardResponse>(getActivity()) {
            @Override
            public void onResponse(Call<ReadTimerBackend.EggRewardResponse> call, Response<ReadTimerBackend.EggRewardResponse> response) {
                // The toast is shown only for a non-zero amount and while the egg view still
                // exists. It is anchored to that view. Failures are ignored.
                if (response.isSuccessful() && response.body() != null && response.body().amount != 0 && eggAnimation != null) {
                    BonusToastHelper.showBonusToast(getActivity(), response.body().amount, eggAnimation);
                }
            }

            @Override
            public void onFailure(Call<ReadTimerBackend.EggRewardResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Does nothing while hidden. Otherwise it sets the status bar theme with dark off and clears
     * FLAG_FULLSCREEN.
     */
    public void restoreFullScreen() {
        if (isHidden()) return;
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onStart() {
        // Uses refreshOrResume here rather than resumePlayback. When the fragment is hidden,
        // playback resumes later through onHiddenChanged instead.
        if (videoMainView != null && !isHidden()) videoMainView.refreshOrResume();
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (videoMainView != null) videoMainView.stopPlayback(true);
        } else {
            if (videoMainView != null && !isHidden()) videoMainView.resumePlayback();
            restoreFullScreen();
        }
    }

    @Override
    public void onStop() {
        if (videoMainView != null) videoMainView.stopPlayback(false);
        super.onStop();
    }

    @Override
    public void onPause() {
        if (videoMainView != null) videoMainView.pausePlayback(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (videoMainView != null && !isHidden()) videoMainView.resumePlayback();
        super.onResume();
        restoreFullScreen();
    }

    /**
     * A reward from an ad pauses playback. PageRefreshEvent resumes it without checking isHidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseByAd(RewardGotEvent event) {
        if (videoMainView != null) videoMainView.pausePlayback(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event.isSuccess()) {
            // Re-sends the current video id through the progress event, so the touch-up guide
            // logic runs after login.
            postVideoPlayMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeFromAd(PageRefreshEvent event) {
        if (videoMainView != null) videoMainView.resumePlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEggMessage(EggEvent event) {
        reportEvent("show", "showEgg", null);
        // Runs only when the egg is not already visible, so repeated events do not restart it. A
        // repeat count of 1 plays the animation twice, and the egg is hidden after event.delay ms.
        if (eggAnimation != null && eggAnimation.getVisibility() != View.VISIBLE) {
            eggAnimation.setRepeatCount(1);
            eggAnimation.setVisibility(View.VISIBLE);
            eggAnimation.playAnimation();
            handler.postDelayed(() -> eggAnimation.setVisibility(View.INVISIBLE), event.delay);
        }
    }

    public void postVideoPlayMessage() {
        // 21000 becomes event.delay, which onVideoPlayMessage passes to postDelayed as
        // milliseconds. A guide scheduled from it appears 21 s later.
        EventBus.getDefault().post(new VideoProgressEvent(currentVideoId, 21000));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayMessage(VideoProgressEvent event) {
        // The first event ever stores the flag and schedules the guide. Because the flag is
        // persisted, no later event schedules it again.
        if (MMKV.defaultMMKV().getInt("touch_up_guide_showed", 0) == 0) {
            MMKV.defaultMMKV().putInt("touch_up_guide_showed", 1).commit();
            touchUpGuideRunnable = () -> touchUp.animate().alpha(1.0f).setDuration(200).start();
            handler.postDelayed(touchUpGuideRunnable, event.delay);
        }
        // Cancels a pending guide when a different video arrives. For example, if currentVideoId
        // is "A", an event for "B" removes it. This can happen within the same call that scheduled
        // it. While currentVideoId is empty nothing is cancelled.
        if (touchUpGuideRunnable != null && !Strings.isNullOrEmpty(currentVideoId) && !currentVideoId.equals(event.videoId)) {
            handler.removeCallbacks(touchUpGuideRunnable);
            touchUpGuideRunnable = null;
        }
        // A repeat event for the same video leaves the state unchanged. Any other id becomes the
        // current one.
        if (!Strings.isNullOrEmpty(currentVideoId) && currentVideoId.equals(event.videoId)) {
            return;
        }
        currentVideoId = event.videoId;
    }

    /**
     * Safe to call before onCreateView, because the field is applied when the view is created.
     */
    public void setStatusBarVisible(boolean visible) {
        statusBarVisible = visible;
        if (headStatusBar != null) headStatusBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refresh() {
        if (videoMainView != null) videoMainView.reloadFeeds();
    }

    /**
     * p1 is the map built by createTriple, or null. A null map resets a non-default source and
     * reloads the feed.
     */
    @Override
    public void handleEvent(Object p1, Object p2, Object p3) {
        if (videoMainView == null) return;
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) p1;
        if (map != null) {
            // "source" must be present, since it is unboxed in the comparisons. 0 shows the user's
            // videos, 1 their likes, 2 the default source and 3 a search using uid and search. Any
            // other value keeps the current source but still sets the feeds.
            Integer source = (Integer) map.get("source");
            if (source == 0) {
                videoMainView.setUserVideosSource((String) map.get("uid"));
            } else if (source == 1) {
                videoMainView.setUserLikesSource((String) map.get("uid"));
            } else if (source == 2) {
                videoMainView.resetSource();
            } else if (source == 3) {
                videoMainView.setSearchSource((String) map.get("uid"), (String) map.get("search"));
            }
            List list = (List) map.get("list");
            // Restores the saved list and scroll position on top of the source chosen above.
            videoMainView.setFeeds(list, (Integer) map.get("pos"));
        } else if (!videoMainView.isDefaultSource()) {
            videoMainView.resetSource();
            videoMainView.reloadFeeds();
        }
    }
}
