// Stand-in for the Kuaishou content/ad SDK (com.kwad.sdk), a vendor AAR that no registry serves: plain
// stand-in whose content page plays a feed of items and reports page and video events as the SDK does.
// The feed shows one item at a time; every item plays 15 s, then the next one comes. Every fifth item is
// an ad (materialType 2), the rest are videos (materialType 1). Leaving the screen pauses the item.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class KsContentPage {
    private static final long ITEM_MILLIS = 15000L;

    public static class ContentItem {
        public String id;
        public int position;
        public int materialType;
        public long videoDuration;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        /**
         * This stub never calls onVideoPlayError, whereas the SDK reports failed playback through
         * it.
         */
        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    private final long posId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::completeItem;
    private PageListener pageListener;
    private VideoListener videoListener;
    private ContentFragment fragment;
    private ContentItem current;
    private long startedAt;
    private long played;
    private boolean started;

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new ContentFragment();
            fragment.page = this;
        }
        return fragment;
    }

    private void enter(int position) {
        current = new ContentItem();
        current.position = position;
        current.id = posId + "_" + position;
        current.materialType = position % 5 == 4 ? 2 : 1;
        current.videoDuration = ITEM_MILLIS;
        played = 0;
        started = false;
        if (fragment != null && fragment.label != null) {
            fragment.label.setText((current.materialType == 1 ? "视频 " : "广告 ") + current.id);
        }
        if (pageListener != null) pageListener.onPageEnter(current);
    }

    void resume() {
        if (current == null) enter(0);
        else if (pageListener != null) pageListener.onPageResume(current);
        if (videoListener != null) {
            if (started) videoListener.onVideoPlayResume(current);
            else videoListener.onVideoPlayStart(current);
        }
        started = true;
        startedAt = System.currentTimeMillis();
        main.postDelayed(complete, Math.max(0, current.videoDuration - played));
    }

    void pause() {
        main.removeCallbacks(complete);
        if (current == null) return;
        played += System.currentTimeMillis() - startedAt;
        if (videoListener != null) videoListener.onVideoPlayPaused(current);
        if (pageListener != null) pageListener.onPagePause(current);
    }

    private void completeItem() {
        ContentItem done = current;
        if (videoListener != null) videoListener.onVideoPlayCompleted(done);
        if (pageListener != null) pageListener.onPageLeave(done);
        enter(done.position + 1);
        if (videoListener != null) videoListener.onVideoPlayStart(current);
        started = true;
        startedAt = System.currentTimeMillis();
        main.postDelayed(complete, current.videoDuration);
    }

    public static class ContentFragment extends Fragment {
        KsContentPage page;
        TextView label;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Only a text label naming the item is shown, where the SDK plays the actual video in
            // this fragment.
            label = new TextView(inflater.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.BLACK);
            if (page != null && page.current != null) {
                label.setText(page.current.id);
            }
            return label;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) page.resume();
        }

        @Override
        public void onPause() {
            if (page != null) page.pause();
            super.onPause();
        }
    }
}
