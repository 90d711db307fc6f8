/*
 * Shared lifecycle for rewarded video ads. show() stores the listener and placement, hands loading
 * or display to the subclass's loadAndShow, and starts a 15 second timeout on the handler.
 * Subclasses then move the state forward through markLoaded, markShown, complete and cancel.
 * Because finished is set only once, the listener gets at most one of onAdClosed (from complete)
 * or onResult (from cancel). Every listener call is posted through the handler.
 */
package com.obbevel.mygold.ad;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableMap;
import com.obbevel.mygold.utils.Reporter;

import java.util.Map;

public abstract class BaseRewardAd implements RewardAd {
    public RewardAd.RewardAdListener listener;
    public Runnable timeoutTask;
    public String placement;
    public boolean finished = false;
    public boolean shown = false;
    public boolean loaded = false;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so instances must be
     * created on a thread that has one; listener calls and the timeout run there.
     */
    public Handler handler = new Handler();

    @Override
    public boolean isShown() {
        return shown;
    }

    /**
     * 拉取激励视频广告并展示
     *
     * @param activity      当前作用域
     * @param placement     广告展示位置
     * @param listener      激励视频输出回调
     * @param showWhenReady 是否在就绪后立即自动展示
     */
    @Override
    public void show(@NonNull Activity activity, String placement, @NonNull RewardAd.RewardAdListener listener, boolean showWhenReady) {
        this.listener = listener;
        this.placement = placement;
        report("show", "try_show", ImmutableMap.of("debug", Integer.toString(this.hashCode())));
        loadAndShow(activity, showWhenReady);
        // Only one timeout is pending at a time, so calling show() again keeps the first deadline
        // instead of extending it.
        if (timeoutTask == null) {
            // 15秒后仍未展示且未结束则取消
            timeoutTask = () -> {
                report("show", "timeout1", ImmutableMap.of("debug", Integer.toString(this.hashCode())));
                if (!shown && !finished) {
                    report("show", "timeout2", ImmutableMap.of("debug", Integer.toString(this.hashCode())));
                    cancel();
                }
                // Cleared whether or not it cancelled, so a later show() can start a fresh
                // timeout.
                timeoutTask = null;
            };
            handler.postDelayed(timeoutTask, 15 * 1000);
        }
    }

    public abstract void loadAndShow(@NonNull Activity activity, boolean showWhenReady);

    @Override
    public boolean isFinished() {
        return finished;
    }

    public void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    public void cancel() {
        cancelTimeout();
        // The finished flag makes cancel and complete exclusive and repeatable: whichever runs
        // first notifies the listener, and later calls only stop the timeout.
        if (!finished) {
            finished = true;
            report("show", "onCancel", null);
            if (listener != null) {
                // onResult carries whether display had started: false after a load error or the
                // timeout, true when a shown ad is closed before earning its reward.
                handler.post(() -> listener.onResult(shown));
            }
        }
    }

    public void reportClick() {
        report("show", "click", null);
    }

    public void complete() {
        cancelTimeout();
        if (!finished) {
            finished = true;
            report("show", "onCompleted", null);
            if (listener != null) {
                handler.post(listener::onAdClosed);
            }
        }
    }

    @Override
    public boolean isReady() {
        // Only a loaded ad that has been neither shown nor finished counts, so an instance can be
        // displayed once at most.
        return loaded && !isFinished() && !isShown();
    }

    public void markLoaded() {
        loaded = true;
        report("show", "onLoaded", null);
    }

    public void markShown() {
        // Once display starts, the timeout can no longer cancel the ad, however long playback
        // takes.
        cancelTimeout();
        shown = true;
        report("show", "onShow", ImmutableMap.of("debug", Integer.toString(this.hashCode())));
        if (listener != null) {
            handler.post(listener::onShow);
        }
    }

    public void report(String category, String action, Map<String, String> tags) {
        Reporter.log(getClass().getSimpleName(), "", 0, 0, action, category, tags);
    }
}
