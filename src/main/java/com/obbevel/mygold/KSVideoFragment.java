/*
 * Embeds a content page from the video content SDK as a child fragment and turns its callbacks
 * into analytics and app events. onCreateView creates the page, attaches the page and video
 * listeners, and then swaps the page's fragment into the container. Page enter, page leave and
 * play completion are logged through Reporter. The object is video for material type 1 and ksad
 * otherwise. Play start, pause and resume are posted on the default EventBus only for a logged-in
 * user. Resuming or unhiding the fragment resets the status bar and clears fullscreen.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.obbevel.mygold.message.EggEvent;
import com.obbevel.mygold.message.LoginEvent;
import com.obbevel.mygold.message.PageRefreshEvent;
import com.obbevel.mygold.message.RewardGotEvent;
import com.obbevel.mygold.message.VideoPauseEvent;
import com.obbevel.mygold.message.VideoProgressEvent;
import com.obbevel.mygold.message.VideoStartEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.StatusBarUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KSVideoFragment extends BaseFragment {

    @Override
    public BaseFragment.ObjectTriple createTriple() {
        return new BaseFragment.ObjectTriple();
    }

    /**
     * Does nothing while the fragment is hidden; otherwise it makes the status bar non-dark and
     * leaves fullscreen mode. It runs on every resume and whenever the fragment is shown again.
     */
    public void restoreSystemUi() {
        if (isHidden()) {
            return;
        }

        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public KsContentPage contentPage;

    /**
     * Listeners are set before the fragment is embedded so the first page's events are reported; a
     * new page is created each time the view is created.
     */
    public final void loadContentPage2() {
        KsScene scene = new KsScene.Builder(5513000067L)
                .build();

        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        setupListeners();

        showContentFragment();
    }

    public final void setupListeners() {
        contentPage.setPageListener(new KsContentPage.PageListener() {

            // Enter reports position 0 with the item's duration; leave and completion below report
            // the duration as the position as well.
            public void onPageEnter(KsContentPage.ContentItem item) {
                // 素材类型 1 为视频，其余按广告上报
                if (item.materialType == 1) {
                    Map<String, String> params = ImmutableMap.of(
                            "key", Strings.nullToEmpty(item.id),
                            "src", Strings.nullToEmpty(item.id),
                            "rid", Strings.nullToEmpty(""),
                            "pos", "0",
                            "duration", Long.toString(item.videoDuration));
                    reportEvent2("view", "video", params);
                } else {
                    Map<String, String> params = ImmutableMap.of(
                            "key", Strings.nullToEmpty(item.id),
                            "src", Strings.nullToEmpty(item.id),
                            "rid", Strings.nullToEmpty(""),
                            "pos", "0",
                            "duration", Long.toString(item.videoDuration));
                    reportEvent2("view", "ksad", params);
                }
            }

            public void onPageLeave(final KsContentPage.ContentItem item) {
                if (item.materialType == 1) {
                    Map<String, String> params = ImmutableMap.of(
                            "key", Strings.nullToEmpty(item.id),
                            "src", Strings.nullToEmpty(item.id),
                            "rid", Strings.nullToEmpty(""),
                            "pos", Long.toString(item.videoDuration),
                            "duration", Long.toString(item.videoDuration));
                    reportEvent2("stopplay", "video", params);
                } else {
                    Map<String, String> params = ImmutableMap.of(
                            "key", Strings.nullToEmpty(item.id),
                            "src", Strings.nullToEmpty(item.id),
                            "rid", Strings.nullToEmpty(""),
                            "pos", Long.toString(item.videoDuration),
                            "duration", Long.toString(item.videoDuration));
                    reportEvent2("stopplay", "ksad", params);
                }
            }

            public void onPagePause(KsContentPage.ContentItem item) {
            }

            public void onPageResume(KsContentPage.ContentItem item) {
            }
        });

        contentPage.setVideoListener(new KsContentPage.VideoListener() {

            // Play start posts a VideoProgressEvent with the id and the duration cast to int,
            // pause posts a VideoPauseEvent, and resume posts a VideoStartEvent; nothing is posted
            // before login.
            public void onVideoPlayStart(final KsContentPage.ContentItem item) {
                if (AppServer.hasBaseLogged()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new VideoProgressEvent(item.id, (int) item.videoDuration));
                }
            }

            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                if (AppServer.hasBaseLogged()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new VideoPauseEvent(item.id));
                }
            }

            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                if (AppServer.hasBaseLogged()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new VideoStartEvent(item.id));
                }
            }

            // Completion is reported whatever the login state, unlike the three play events above.
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                if (item.materialType == 1) {
                    Map<String, String> params = ImmutableMap.of(
                            "key", Strings.nullToEmpty(item.id),
                            "src", Strings.nullToEmpty(item.id),
                            "rid", Strings.nullToEmpty(""),
                            "pos", Long.toString(item.videoDuration),
                            "duration", Long.toString(item.videoDuration));
                    reportEvent2("onCompletion", "video", params);
                } else {
                    Map<String, String> params = ImmutableMap.of(
                            "key", Strings.nullToEmpty(item.id),
                            "src", Strings.nullToEmpty(item.id),
                            "rid", Strings.nullToEmpty(""),
                            "pos", Long.toString(item.videoDuration),
                            "duration", Long.toString(item.videoDuration));
                    reportEvent2("onCompletion", "ksad", params);
                }
            }

            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
            }
        });
    }

    /**
     * Every report uses the fixed tag KSVideoView, an empty second argument and two zero numbers;
     * only the verb, object and parameters vary.
     */
    public final void reportEvent2(final String verb, final String obj, final Map<String,String> map) {
        Reporter.log("KSVideoView", "", 0L, 0L, verb, obj, map);
    }

    /**
     * replace removes any page fragment placed by an earlier view, and commitAllowingStateLoss
     * keeps the commit from throwing if the host state was already saved.
     */
    public final void showContentFragment() {
        // 将ContentPage对应的Fragment嵌入到当前Fragment中
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, contentPage.getFragment())
                .commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ksvideo, container, false);

        // The handler binds to the looper of the calling thread, here the main thread, and is kept
        // so onDestroyView can drop its pending messages.
        UiHandler handler = new UiHandler();
        this.handler = handler;

        loadContentPage2();

        return view;
    }

    static public class UiHandler extends Handler {

    }

    public UiHandler handler;

    @Override
    public void onDestroyView() {
        // Clears all queued callbacks and messages before the view is torn down so none of them
        // run afterwards.
        handler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment restores the system UI; hiding it changes nothing here.
        if (!hidden) {
            restoreSystemUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Failed logins are ignored; successful ones reach the onEventTriggered hook.
        if (event.isSuccess()) {
            onEventTriggered();
        }
    }

    public void onEventTriggered() {

    }

    @Override
    public void handleEvent(Object sender, Object key, Object data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseByAd(RewardGotEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeFromAd(PageRefreshEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEggMessage(EggEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayMessage(VideoProgressEvent videoProgressEvent) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        restoreSystemUi();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
