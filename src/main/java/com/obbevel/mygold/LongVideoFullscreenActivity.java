/*
 * Plays a single feed video full screen, rebuilding the FeedVideoItem from the JSON "info" extra
 * and starting at the "pos" extra sent by LongVideoFragment. Playback starts once, on the first
 * onStart. Going back returns the current position under "pos" with result code 2, but only if
 * playback has started. Pause and stop are skipped when the view reports state 7, and the view is
 * released in onDestroy.
 */
package com.obbevel.mygold;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.welsazo.niu.R;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.ui.LongVideoView;

public class LongVideoFullscreenActivity extends BaseActivity {
    private LongVideoView videoView;
    /**
     * Cleared on the first onStart, so a later restart of the activity does not restart playback.
     */
    private boolean autoPlayPending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_video_fullscreen);
        videoView = new LongVideoView(this, true);

        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout rootLayout = findViewById(R.id.root);
        rootLayout.addView(videoView);
        videoView.setGoBackCallback(new LongVideoView.GoBackCallback() {
            @Override
            public void onGoBackRequested() {
                Intent intent = new Intent();
                // If the video never started, no result is set, the returned data is null and the
                // fragment makes no change.
                if (videoView.hasStarted()) {
                    intent.putExtra("pos", videoView.getVideoPosition());
                    setResult(2, intent);
                }
                finish();
            }
        });
        String str = getIntent().getStringExtra("info");
        FeedVideoItem item = new Gson().fromJson(str, FeedVideoItem.class);
        // The start position defaults to 0 when no "pos" extra is present.
        videoView.bindItem(item, getIntent().getIntExtra("pos", 0));
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView.getCurState() != 7) {
            videoView.pauseVideo(true);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (autoPlayPending) {
            autoPlayPending = false;
            videoView.startVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView.getCurState() != 7) {
            videoView.stopVideo(true);
        }
    }
}
