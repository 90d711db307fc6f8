/*
 * Shows one long video item, either as a list cell or as a full-screen page, and drives its
 * IjkVideoView player, the ads shown before and after the video, the like and follow actions, and
 * playback reporting. bindItem loads an item's text, images and flags and clears any ad and
 * countdown state. A tap goes through togglePlayPause, which may first show an ad from the
 * PlaybackCallback and run a skip countdown before startVideo. setState alone decides which child
 * views are visible for each integer state. While playing, updateProgress reposts itself every 500
 * ms; near the end it asks preAdLoader for an ad that CompletionListener shows when the video
 * finishes.
 */
package com.obbevel.mygold.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.obbevel.mygold.ad.TTNativeFeedAdLoader;
import com.obbevel.mygold.comment.CommentFormat;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.message.VideoPauseEvent;
import com.obbevel.mygold.message.VideoProgressEvent;
import com.obbevel.mygold.message.VideoStartEvent;
import com.obbevel.mygold.preload.VideoPreloader;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.FeedVideoItem;
import com.obbevel.mygold.service.UgcVideoServiceBackend;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.ToastUtils;
import com.obbevel.mygold.video.IjkVideoView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implementing AdStateListener lets preAdLoader report back through onAdLoaded, onVideoComplete
 * and onProgress.
 */
public class LongVideoView extends ConstraintLayout
        implements TTNativeFeedAdLoader.AdStateListener {

    // Video player
    public IjkVideoView player;

    // View references
    public ImageView avatarView;
    /**
     * Holds the item's cover image; it is cleared and reloaded by bindItem.
     */
    public ImageView backgroundView;
    public TextView heartsText;
    public TextView titleText;
    public TextView authorText;
    public LottieAnimationView likeAnimation;
    public ImageView likeIcon;
    public ImageView likedIcon;
    public LottieAnimationView followAnimation;
    public TextView messagesText;
    public View followButton;
    public View unFollowButton;
    /**
     * The progress bar and the seek bar both run on a 0 to 1000 scale, set in permille by
     * updateProgress.
     */
    public ProgressBar progressBar;
    public SeekBar seekBar;
    public TextView playedTimeText;
    /**
     * Holds whichever ad view is on screen. It is emptied by bindItem, by the ad close action, and
     * before a new ad is added.
     */
    public ViewGroup adArea;

    // Playback state
    public boolean fullScreen = false;
    /**
     * Milliseconds to jump to on the next startVideo. bindItem and setSeekPosition set it, and
     * startVideo resets it to 0 once applied.
     */
    public int seekPosition = 0;
    /**
     * Returned by getItemPosition. The shown code never writes it, so it stays 0 unless the public
     * field is set from outside.
     */
    public int itemPosition = 0;
    public GoBackCallback goBackCallback;

    public FullScreenListener fullScreenListener;
    /**
     * Exists only when the config has a non-empty ttEndAd code. Every use checks it for null
     * first.
     */
    public TTNativeFeedAdLoader preAdLoader;

    /**
     * Returns to state 1 (only the progress bar and the video) if the player is still playing. It
     * is posted 5 s after state 2 is entered or after a user seek, and any earlier posting is
     * removed first, so the 5 s restart from the last action.
     */
    public Runnable autoHideTask;
    /**
     * Starts as an empty item, so listeners that fire before bindItem read blank fields instead of
     * failing. bindItem likewise swaps a null argument for an empty item.
     */
    public FeedVideoItem item = new FeedVideoItem();
    /**
     * bindItem sets it to the raw item.video. startVideo replaces it with the preloader's play URL
     * for the same video.
     */
    public android.net.Uri videoUri;
    /**
     * Counts completed plays since the last bind. It turns the position in the stopplay report
     * into a total; for example, 2 plays of a 60000 ms video plus 15000 ms into the third gives
     * 135000.
     */
    public int playCount = 0;
    public View fullscreenButton;
    /**
     * The ad shown before playback, taken from videoListener.obtainAd.
     */
    public TTNativeFeedAdLoader.CachedAd currentAd;
    /**
     * An ad held for showing after the video ends. It is filled either by onAdLoaded or by polling
     * preAdLoader on completion.
     */
    public TTNativeFeedAdLoader.CachedAd nextAd;
    /**
     * Seconds of ad left, shown in the timer text as, for example, "9s | ". It is set from a
     * CachedAd's duration and refreshed by onProgress; at 0 or below the timer text is empty.
     */
    public long adDuration;
    /**
     * Set on the first rendered frame after a bind, and cleared by bindItem. stopVideo reports
     * stopplay only while it is true.
     */
    public boolean started = false;

    /**
     * The last state passed to setState, from 0 to 7.
     */
    public int state;
    public Runnable countdownTask;
    /**
     * Seconds left before the ad shown first can be skipped. tickCountdown counts it down.
     */
    public int countdownSeconds;
    /**
     * Keeps the updateProgress loop reposting itself. stopCountdown clears it, which ends the loop
     * at its next run.
     */
    public boolean isProgressRunning;
    public PlaybackCallback videoListener;
    /**
     * Limits the ad before playback to one per bound item; bindItem resets it.
     */
    public boolean adShown;

    /**
     * Called by the back button, and by the fullscreen button when this view is already full
     * screen.
     */
    public interface GoBackCallback {
        void onGoBackRequested();
    }

    /**
     * Receives the current item and the player position in milliseconds, so a full-screen view can
     * resume from the same point.
     */
    public interface FullScreenListener {
        void onFullScreenRequested(FeedVideoItem item, int position);
    }

    /**
     * Destroys and drops each held ad whose view is non-null, then stops playback. videoListener
     * is cleared before stopVideo runs, so that call does not reach onStop2.
     */
    public void release() {
        if (currentAd != null && currentAd.view != null) {
            currentAd.ad.destroy();
            currentAd = null;
        }
        if (nextAd != null && nextAd.view != null) {
            nextAd.ad.destroy();
            nextAd = null;
        }
        if (player != null) {
            player.stopPlayback();
        }
        videoListener = null;
        stopCountdown();
        stopVideo(false);
    }

    /**
     * obtainAd returning null means no ad plays before the video. onPlay fires both when that ad
     * starts and when the video starts. onClose fires from the close box shown after the video
     * completes.
     */
    public interface PlaybackCallback {
        void onClose(LongVideoView longVideoView);
        TTNativeFeedAdLoader.CachedAd obtainAd();
        void onStop2(LongVideoView view);
        void onPause(LongVideoView view);
        void onPlay(LongVideoView view);
    }

    /**
     * fullScreen must be set before initViews, because initViews uses it to pick the layout to
     * inflate.
     */
    public LongVideoView(Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
        initViews();
    }

    /**
     * Views built from XML keep fullScreen false, so they always inflate the list-item layout.
     */
    public LongVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LongVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called once from each constructor. It inflates the layout, looks up the child views, wires
     * every listener, and ends in state 0. The lookups must come after the inflate, or
     * findViewById returns null.
     */
    public final void initViews() {
        adShown = false;
        if (fullScreen) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_long_video_fullscreen, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.list_item_long_video, this, true);
        }
        // The loader is created only when an ad code is configured. It reports back to this view
        // through the AdStateListener methods.
        String adCode = AppServer.getConfig(getContext()).ttEndAd;
        if (!Strings.isNullOrEmpty(adCode)) {
            preAdLoader =
                    new TTNativeFeedAdLoader(
                            getContext(),
                            this,
                            adCode,
                            R.layout.view_long_video_pre_ad);
        }
        playCount = 0;
        player = findViewById(R.id.video);
        // Caps the player buffer at 10 MiB, which is 10485760 bytes.
        player.setMaxBufferSize(1024 * 1024 * 10);
        player.setAspectRatio(0);
        avatarView = findViewById(R.id.head_icon);
        backgroundView = findViewById(R.id.background);
        heartsText = findViewById(R.id.hearts);
        titleText = findViewById(butterknife.R.id.title);
        authorText = findViewById(R.id.author);
        likeAnimation = findViewById(R.id.starLottie);
        likeIcon = findViewById(R.id.starImage1);
        likedIcon = findViewById(R.id.starImage2);
        messagesText = findViewById(R.id.messages);
        progressBar = findViewById(R.id.progress);
        seekBar = findViewById(R.id.seek);
        playedTimeText = findViewById(R.id.played_time);
        adArea = findViewById(R.id.ad_area);
        fullscreenButton = findViewById(R.id.fullscreen_btn);
        // Outside full screen, it asks for full screen and passes the current position. Inside
        // full screen, it works as a back button.
        fullscreenButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        if (!fullScreen) {
                            if (fullScreenListener != null) {
                                fullScreenListener.onFullScreenRequested(item, player.getCurrentPosition());
                            }
                        } else {
                            if (goBackCallback != null) {
                                goBackCallback.onGoBackRequested();
                            }
                        }
                    }
                });
        autoHideTask = () -> {
            if (isVideoPlaying()) {
                setState(1, fullScreen);
            }
        };
        followButton = findViewById(R.id.followBtn);
        unFollowButton = findViewById(R.id.unFollow);
        // Only changes made by the user seek the player, so the calls to setProgress in
        // updateProgress do not feed back into it. For example, progress 250 on a 180000 ms video
        // seeks to 45000 ms. The product is computed as a long so that it cannot overflow.
        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        if (b) {
                            int play_to = (int) (((long) i * player.getDuration()) / 1000);
                            player.seekTo(play_to);
                            removeCallbacks(autoHideTask);
                            // Seeking counts as activity, so the controls stay up for another 5 s.
                            postDelayed(autoHideTask, 5000);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        Tracker.onStopTrackingTouch(seekBar);
                    }
                });
        // Tapping the avatar or the author name posts the same profile ActionEvent, built from
        // item.uid, item.rid and item.key.
        avatarView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        EventBus.getDefault().post(new ActionEvent("profile", item.uid, item.rid, item.key));
                    }
                });
        authorText.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        EventBus.getDefault().post(new ActionEvent("profile", item.uid, item.rid, item.key));
                    }
                });

        // A pause from the pause icon is a user action, so the view switches to state 3 and shows
        // the play icon.
        findViewById(R.id.img_pause).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        pauseVideo(true);
                    }
                });
        findViewById(R.id.img_replay).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        startVideo();
                    }
                });
        // When not logged in, it only posts LoginRequiredEvent. Otherwise it switches the buttons
        // at once, before the request in follow answers. followAnimation is not looked up in
        // initViews, so the animation runs only if that field has been set.
        followButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (!AppServer.hasBaseLogged()) {
                            EventBus.getDefault().post(new LoginRequiredEvent());
                            return;
                        }
                        followButton.setVisibility(View.INVISIBLE);
                        if (followAnimation != null) {
                            followAnimation.setVisibility(View.VISIBLE);
                            followAnimation.setMinFrame(8);
                            followAnimation.playAnimation();
                        }
                        if (unFollowButton != null) {
                            unFollowButton.setVisibility(View.VISIBLE);
                        }
                        follow();
                    }
                });
        // The buttons switch back at once, whatever the unfollow request returns.
        if (unFollowButton != null) {
            unFollowButton.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            unfollow();
                            followButton.setVisibility(View.VISIBLE);
                            unFollowButton.setVisibility(View.INVISIBLE);
                        }
                    });
        }
        // Each listener keeps only a weak reference to this view, so the player does not keep a
        // detached view alive.
        player.setOnInfoListener(new InfoListener(this));
        player.setOnCompletionListener(new CompletionListener(this));
        // A single tap on the video area toggles play after 500 ms, and a double tap likes the
        // video.
        findViewById(R.id.video_area).setOnClickListener(new DoubleTapListener(this));
        // The plain icon likes the video. The animation and the filled icon both stand for the
        // liked state, so tapping either one unlikes it.
        likeIcon.setOnClickListener(
                v -> {
                    if (!AppServer.hasBaseLogged()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        return;
                    }
                    likeVideo();
                });
        likeAnimation.setOnClickListener(
                v -> {
                    if (!AppServer.hasBaseLogged()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        return;
                    }
                    unlikeVideo();
                });
        likedIcon.setOnClickListener(
                v -> {
                    if (!AppServer.hasBaseLogged()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        return;
                    }
                    unlikeVideo();
                });
        // Needs a login and then posts a "message" ActionEvent with item.key and item.rid.
        findViewById(R.id.message_box).setOnClickListener(
                v -> {
                    if (!AppServer.hasBaseLogged()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        return;
                    }
                    EventBus.getDefault().post(new ActionEvent("message", item.key, item.rid));
                });
        findViewById(R.id.message_box).setOnClickListener(
                v -> {
                    if (!AppServer.hasBaseLogged()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        return;
                    }
                    EventBus.getDefault().post(new ActionEvent("message", item.key, item.rid));
                });
        findViewById(R.id.back_btn).setOnClickListener(
                v -> {
                    if (goBackCallback != null) {
                        goBackCallback.onGoBackRequested();
                    }
                });
        // Starts on the cover: play button, total duration and title.
        setState(0, fullScreen);
    }

    /**
     * Reports only the player's own state, so it is false while an ad is on screen.
     */
    public boolean isVideoPlaying() {
        return player.isPlaying();
    }

    public boolean hasStarted() {
        return started;
    }

    /**
     * When the video is playing, a tap only brings up the controls in state 2; the real pause
     * comes from the pause icon. Otherwise, the first tap after a bind may show an ad from
     * videoListener. The video is preloaded while the ad runs, and state 6 starts the skip
     * countdown. If there is no listener, no ad, or an ad was already shown, it plays directly.
     */
    public final void togglePlayPause(View view) {
        if (player.isPlaying()) {
            setState(2, fullScreen);
            reportEvent("pause", "click", ImmutableMap.of("src", Strings.nullToEmpty(item.video)));
            return;
        }
        if (!adShown) {
            if (videoListener != null) {
                currentAd = videoListener.obtainAd();
                if (currentAd != null) {
                    adShown = true;
                    adDuration = currentAd.duration;
                    adArea.addView(currentAd.view,
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                    if (!Strings.isNullOrEmpty(item.video)) {
                        VideoPreloader.getInstance(getContext()).preload(item.video, 0);
                    }
                    setState(6, fullScreen);
                    if (videoListener != null) {
                        videoListener.onPlay(LongVideoView.this);
                    }
                    return;
                }
            }
        }
        startVideo();
        reportEvent("start", "click", ImmutableMap.of("src", Strings.nullToEmpty(item.video)));
    }

    public final void onDoubleTapLike(View view) {
        likeVideo();
    }

    /**
     * Acts only on the first rendered frame. It posts the duration, hides the controls, marks the
     * video started, reports a view event, and makes the player visible again after bindItem hid
     * it. The duration text comes from the player's value; for example, 754000 ms gives 754 s,
     * shown as "12:34".
     */
    public final void handlePlayerInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            EventBus.getDefault().post(new VideoProgressEvent(item.video, (int) iMediaPlayer.getDuration()));
            setState(1, fullScreen);
            if (!started) {
                started = true;
            }
            reportEvent("view", "video", ImmutableMap.of(
                    "key", Strings.nullToEmpty(item.key),
                    "src", Strings.nullToEmpty(item.video),
                    "rid", Strings.nullToEmpty(item.rid),
                    "pos", "0",
                    "duration", Long.toString(iMediaPlayer.getDuration())
            ));
            updateDurationText((int)iMediaPlayer.getDuration() / 1000);
            player.setVisibility(VISIBLE);
        }
    }

    /**
     * Updates the icons and item.like before the request is sent. A failure or a non-2xx response
     * only shows a toast, so the icons stay liked. The access value is the current Unix time in
     * seconds.
     */
    public final void likeVideo() {
        reportEvent("onLike", "", ImmutableMap.of(
                "key", Strings.nullToEmpty(item.key),
                "url", Strings.nullToEmpty(item.video),
                "img", Strings.nullToEmpty(item.img),
                "rid", Strings.nullToEmpty(item.rid)
        ));
        likeIcon.setVisibility(View.INVISIBLE);
        likedIcon.setVisibility(View.VISIBLE);
        likeAnimation.setVisibility(View.VISIBLE);
        likeAnimation.playAnimation();
        if (item != null && item.like == 0) {
            item.like = 1;
        }
        long access = System.currentTimeMillis() / 1000;
        ApiClient.getRetrofit()
                .create(UgcVideoServiceBackend.class)
                .like(item.key, item.rid, access)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.show(getContext(), "网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (!response.isSuccessful()) {
                            ToastUtils.show(getContext(), "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Runs once a second. While seconds remain, it counts down by one, reposts itself, and shows
     * the remaining count. For example, a preAdDown of 5 shows 4, 3, 2 and 1, then switches to
     * state 7. A preAdDown of 0 or below goes straight to state 7 on the first tick. State 7 makes
     * the close box remove the ad, cancel the countdown and start the video.
     */
    public final void tickCountdown() {
        if (countdownSeconds > 0 && countdownTask != null) {
            --countdownSeconds;
            postDelayed(countdownTask, 1000);
        }
        if (countdownSeconds > 0) {
            TextView closeText = findViewById(R.id.close_text);
            String duration = adDuration > 0 ? adDuration + "s | " : "";
            String value1 = duration;
            TextView timerText = findViewById(R.id.timer_text);
            timerText.setText(value1);
            closeText.setText(countdownSeconds + "秒后可跳过");
        } else {
            // show close button
            setState(7, fullScreen);
            findViewById(R.id.close_box).setOnClickListener(
                    v -> {
                        adArea.removeAllViews();
                        if (countdownTask != null) {
                            removeCallbacks(countdownTask);
                            countdownTask = null;
                        }
                        startVideo();
                    });
        }
    }

    /**
     * Until the player knows the duration it keeps polling every 500 ms without touching the UI.
     * After that it refreshes the bars, the played time and the buffer, and may start loading the
     * ad for the end of the video.
     */
    public final void updateProgress() {
        int progress;
        int total = player.getDuration();
        if (total <= 0) {
            if (isProgressRunning) {
                postDelayed(this::updateProgress, 500);
            }
            return;
        }
        if (total == 0) {
            progress = 0;
        } else {
            // Position in permille of the duration. For example, 45000 of 180000 ms gives 250. The
            // product is computed as a long.
            progress = (int) (((long) player.getCurrentPosition() * 1000) / total);
        }
        progressBar.setProgress(progress);
        seekBar.setProgress(progress);
        // Played time is shown as "MM:SS", with "HH:" in front from one hour on. For example, 3725
        // s becomes "01:02:05" and 95 s becomes "01:35".
        int secondsNow = player.getCurrentPosition() / 1000;
        String playedTimeString = "";
        int hs = secondsNow / 3600;
        if (hs > 0) {
            playedTimeString = playedTimeString + String.format("%02d:", hs);
        }
        String str = playedTimeString;
        str += String.format("%02d:", (secondsNow % 3600) / 60);
        String str2 = str;
        String str3 = str2;
        String s = str3 + String.format("%02d", secondsNow % 60);
        playedTimeText.setText(s);
        // The buffer percentage is multiplied by 10 to fit the 0 to 1000 scale; for example, 40 %
        // becomes 400.
        int buffer = player.getBufferPercentage() * 10;
        progressBar.setSecondaryProgress(buffer);
        seekBar.setSecondaryProgress(buffer);
        // Within the last 10 s, for example past 170000 ms of a 180000 ms video, it loads an ad
        // unless one is already held or the loader already has one. The ad then arrives through
        // onAdLoaded.
        if (preAdLoader != null && total != 0 && player.getCurrentPosition() + 10000 > total) {
            // 加载广告
            if (nextAd == null && !preAdLoader.hasAd()) {
                preAdLoader.loadAd(getContext(), fullScreen);
            }
        }
        if (isProgressRunning) {
            postDelayed(this::updateProgress, 500);
        }
    }

    /**
     * Mirrors likeVideo. The icons and item.like go back to not-liked before the request, and a
     * failure only shows a toast.
     */
    public final void unlikeVideo() {
        reportEvent("onUnlike", "", ImmutableMap.of(
                "key", Strings.nullToEmpty(item.key),
                "url", Strings.nullToEmpty(item.video),
                "img", Strings.nullToEmpty(item.img),
                "rid", Strings.nullToEmpty(item.rid)
        ));
        likeIcon.setVisibility(View.VISIBLE);
        likedIcon.setVisibility(View.INVISIBLE);
        likeAnimation.setVisibility(View.INVISIBLE);
        if (item != null) {
            item.like = 0;
        }
        long access = System.currentTimeMillis() / 1000;
        ApiClient.getRetrofit()
                .create(UgcVideoServiceBackend.class)
                .unLike(item.key, item.rid, access)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.show(getContext(), "网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (!response.isSuccessful()) {
                            ToastUtils.show(getContext(), "网络异常，请稍后再试");
                        }
                    }
                });
    }

    /**
     * Only a user pause changes what is on screen. Any other pause leaves the current state in
     * place, but it still posts VideoPauseEvent and notifies videoListener.
     */
    public void pauseVideo(boolean userAction) {
        player.pause();
        if (userAction) {
            setState(3, fullScreen);
        }
        EventBus.getDefault().post(new VideoPauseEvent(item.video));
        if (videoListener != null) {
            videoListener.onPause(this);
        }
    }

    /**
     * Every report from this view uses the same tag and zero numeric arguments; only the level,
     * the name and the parameters change.
     */
    public final void reportEvent(String level, String name, Map<String, String> params) {
        Reporter.log("LongVideoView", "", 0L, 0L, level, name, params);
    }

    /**
     * Applied and then reset by the next startVideo.
     */
    public void setSeekPosition(int pos) {
        seekPosition = pos;
    }

    /**
     * It resolves the play URL through the preloader. It shows state 1 when resuming, and the
     * loading state 5 when starting fresh, until the first frame switches the view to state 1. The
     * source is reset when the loaded URI differs from videoUri, or when the player is neither in
     * a playback state nor paused. Any pending seek is applied before start.
     */
    public void startVideo() {
        reportEvent("start", "auto", ImmutableMap.of(
                "src", Strings.nullToEmpty(item.video),
                "rid", Strings.nullToEmpty(item.rid)
        ));
        if (!Strings.isNullOrEmpty(item.video)) {
            VideoPreloader p = VideoPreloader.getInstance(getContext());
            videoUri = Uri.parse(p.getPlayUrl(item.video));
        }
        if (player.isPlaying() || player.isPaused()) {
            setState(1, fullScreen);
        } else {
            setState(5, fullScreen);
        }
        android.net.Uri loaded = player.getUri();
        if (loaded != null && !loaded.equals(videoUri)
                || !player.isInPlaybackState() && !player.isPaused()) {
            player.stopPlayback();
            player.setVideoURI(videoUri);
        }
        if (seekPosition != 0) {
            player.seekTo(seekPosition);
            seekPosition = 0;
        }
        player.start();
        EventBus.getDefault().post(new VideoStartEvent(item.video));
        if (videoListener != null) {
            videoListener.onPlay(LongVideoView.this);
        }
        // Each call posts the first updateProgress run 500 ms later.
        startProgressTimer();
    }

    /**
     * Clears any running countdown, so that only one chain of ticks exists. It then reads
     * preAdDown from the config and schedules the first tick 1 s later.
     */
    public final void startCountdown() {
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
            countdownTask = null;
        }
        countdownSeconds = AppServer.getConfig(getContext()).preAdDown;
        countdownTask = this::tickCountdown;
        postDelayed(countdownTask, 1000);
    }

    public final void startProgressTimer() {
        isProgressRunning = true;
        postDelayed(this::updateProgress, 500);
    }

    /**
     * It posts a pause event and stops the countdown and the progress loop (stopCountdown clears
     * isProgressRunning), then stops playback. With cleanContent it also returns to the cover and
     * zeroes both bars. The stopplay report is sent only after a first frame, with position
     * playCount times the duration plus the current position.
     */
    public void stopVideo(boolean cleanContent) {
        EventBus.getDefault().post(new VideoPauseEvent(item.video));
        stopCountdown();
        player.stopPlayback();
        if (cleanContent) {
            setState(0, fullScreen);
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }
        boolean hasOutSideUrl = !Strings.isNullOrEmpty(item.video);
        if (videoListener != null) {
            videoListener.onStop2(LongVideoView.this);
        }
        if (started) {
            reportEvent("stopplay", "video", ImmutableMap.of(
                    "key", Strings.nullToEmpty(item.key), "src", Strings.nullToEmpty(item.video), "rid", Strings.nullToEmpty(item.rid),
                    "pos", Long.toString(playCount * player.getDuration() + player.getCurrentPosition()),
                    "duration", Long.toString(player.getDuration())
            ));
        }
    }

    /**
     * Stops both timed loops. Clearing isProgressRunning ends updateProgress at its next run, and
     * removing countdownTask cancels the next countdown tick.
     */
    public final void stopCountdown() {
        isProgressRunning = false;
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
            countdownTask = null;
        }
    }

    /**
     * Does nothing when item.uid is null or equals the current user's uid. item.follow becomes 0
     * only on a successful response.
     */
    public final void unfollow() {
        if (item.uid == null || item.uid.equals(AppServer.getUid())) {
            return;
        }
        long access = System.currentTimeMillis() / 1000;
        ApiClient.getRetrofit()
                .create(UgcVideoServiceBackend.class)
                .unFollow(item.uid, item.key, item.rid, access)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.show(getContext(), "网络异常，请稍候再试");
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (!response.isSuccessful()) {
                            ToastUtils.show(getContext(), "网络异常，请稍候再试");
                        } else {
                            item.follow = 0;
                        }
                    }
                });
    }

    /**
     * A total of 0 gives an empty string and alpha 0. The view is hidden that way, while its
     * visibility stays under setState's control. Both duration views get the same text; for
     * example, 754 gives "12:34" and 3725 gives "01:02:05".
     */
    public final void updateDurationText(int secondsTotal) {
        String durationString = "";
        if (secondsTotal != 0) {
            int hs = secondsTotal / 3600;
            if (hs > 0) {
                durationString = durationString + String.format("%02d:", hs);
            }
            durationString += String.format("%02d:", (secondsTotal % 3600) / 60);
            durationString += String.format("%02d", secondsTotal % 60);
        }
        TextView durationText = findViewById(R.id.duration1);
        durationText.setText(durationString);
        if (Strings.isNullOrEmpty(durationString)) {
            durationText.setAlpha(0);
        } else {
            durationText.setAlpha(1);
        }
        durationText = findViewById(R.id.duration2);
        durationText.setText(durationString);
        if (Strings.isNullOrEmpty(durationString)) {
            durationText.setAlpha(0);
        } else {
            durationText.setAlpha(1);
        }
    }

    /**
     * Ignores the call when the view is detached, when the loader is not preAdLoader, or when an
     * ad is already held. Otherwise it keeps the ad. It shows the ad at once, in state 7, only if
     * adArea is already visible, as CompletionListener leaves it after the video ends.
     */
    @Override
    public void onAdLoaded(TTNativeFeedAdLoader loader) {
        if (!isAttachedToWindow()) {
            return;
        }
        if (loader != preAdLoader) {
            return;
        }
        if (nextAd != null) {
            return;
        }
        nextAd = loader.pollAd();
        if (adArea.getVisibility() != View.VISIBLE) {
            return;
        }
        if (nextAd == null) {
            return;
        }
        adArea.removeAllViews();
        adArea.addView(nextAd.view,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        setState(7, fullScreen);
    }

    @Override
    public void onVideoComplete(TTNativeFeedAdLoader loader) {

    }

    /**
     * Every id in viewIds is first hidden unless it is in the set, then every id in the set is
     * made visible. Hidden views get GONE (8), except the video, which gets INVISIBLE (4) and so
     * keeps its place in the layout; 0 is VISIBLE.
     */
    public void setState(int state, boolean fullscreen) {
        this.state = state;
        Set<Integer> viewsToDisplay = new HashSet<>();
        int[] viewIds = new int[] {
                butterknife.R.id.title,
                R.id.back_btn,
                R.id.play_btn,
                R.id.img_play,
                R.id.img_pause,
                R.id.img_replay,
                R.id.duration1,
                R.id.seek_box,
                R.id.played_time,
                R.id.seek,
                R.id.duration2,
                R.id.fullscreen_btn,
                R.id.progress,
                R.id.video,
                R.id.loading,
                R.id.close_box,
                R.id.ad_area
        };
        // Cover: play button, play icon, total duration and title.
        if (state == 0) {
            viewsToDisplay.add(R.id.play_btn);
            viewsToDisplay.add(R.id.img_play);
            viewsToDisplay.add(R.id.duration1);
            viewsToDisplay.add(butterknife.R.id.title);
        } else if (state == 1) {
            viewsToDisplay.add(R.id.progress);
            viewsToDisplay.add(R.id.video);
        } else if (state == 2) {
            viewsToDisplay.add(butterknife.R.id.title);
            viewsToDisplay.add(R.id.video);
            viewsToDisplay.add(R.id.seek_box);
            viewsToDisplay.add(R.id.played_time);
            viewsToDisplay.add(R.id.duration2);
            viewsToDisplay.add(R.id.seek);
            viewsToDisplay.add(R.id.play_btn);
            viewsToDisplay.add(R.id.img_pause);
            viewsToDisplay.add(R.id.fullscreen_btn);
            if (fullscreen) {
                viewsToDisplay.add(R.id.back_btn);
            }
            removeCallbacks(autoHideTask);
            postDelayed(autoHideTask, 5000);
        } else if (state == 3) {
            viewsToDisplay.add(butterknife.R.id.title);
            viewsToDisplay.add(R.id.video);
            viewsToDisplay.add(R.id.seek_box);
            viewsToDisplay.add(R.id.played_time);
            viewsToDisplay.add(R.id.duration2);
            viewsToDisplay.add(R.id.seek);
            viewsToDisplay.add(R.id.play_btn);
            viewsToDisplay.add(R.id.img_play);
            viewsToDisplay.add(R.id.fullscreen_btn);
            if (fullscreen) {
                viewsToDisplay.add(R.id.back_btn);
            }
        } else if (state == 4) { // video completed
            viewsToDisplay.add(butterknife.R.id.title);
            viewsToDisplay.add(R.id.video);
            viewsToDisplay.add(R.id.seek_box);
            viewsToDisplay.add(R.id.played_time);
            viewsToDisplay.add(R.id.duration2);
            viewsToDisplay.add(R.id.seek);
            viewsToDisplay.add(R.id.play_btn);
            viewsToDisplay.add(R.id.img_replay);
            viewsToDisplay.add(R.id.fullscreen_btn);
            if (fullscreen) {
                viewsToDisplay.add(R.id.back_btn);
            }
        } else if (state == 5) { // prepare playing
            viewsToDisplay.add(R.id.background);
            viewsToDisplay.add(R.id.loading);
        } else if (state == 6) { // starting ad
            viewsToDisplay.add(R.id.ad_area);
            viewsToDisplay.add(R.id.close_box);
            View closeButton = findViewById(R.id.close_btn);
            closeButton.setVisibility(View.GONE);
            TextView closeText = findViewById(R.id.close_text);
            int seconds = AppServer.getConfig(getContext()).preAdDown;
            String duration = adDuration > 0 ? adDuration + "s | " : "";
            TextView timerText = findViewById(R.id.timer_text);
            timerText.setText(duration);
            closeText.setText(seconds + "秒后可跳过");

            findViewById(R.id.close_box).setOnClickListener(v -> {
            });
            startCountdown();
        } else if (state == 7) { // ad showing
            viewsToDisplay.add(R.id.ad_area);
            viewsToDisplay.add(R.id.close_box);
            TextView closeText = findViewById(R.id.close_text);
            String duration = adDuration > 0 ? adDuration + "s | " : "";
            TextView timerText = findViewById(R.id.timer_text);
            timerText.setText(duration);
            closeText.setText("跳过广告");
            findViewById(R.id.close_btn).setVisibility(View.VISIBLE);
        }
        for (int viewId : viewIds) {
            if (!viewsToDisplay.contains(viewId)) {
                int visibility = 8;
                if (R.id.video == viewId) {
                    visibility = 4;
                }
                findViewById(viewId).setVisibility(visibility);
            }
        }
        for (int viewId : viewIds) {
            if (viewsToDisplay.contains(viewId)) {
                findViewById(viewId).setVisibility(0);
            }
        }
    }

    @Override
    public void onProgress(TTNativeFeedAdLoader ttNativeFeedAdLoader, long current, long duration) {
        adDuration = (duration - current) / 1000;
        TextView value2 = findViewById(R.id.timer_text);
        value2.setText(adDuration > 0 ? adDuration + "s | " : "");
    }

    public int getCurState() {
        return state;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Returns an empty string when item is null. Otherwise it returns item.video, which may itself
     * be null.
     */
    public String getSrc() {
        if (item == null) {
            return "";
        }
        return item.video;
    }

    /**
     * Milliseconds into the video, or 0 when there is no player.
     */
    public int getVideoPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Resets the play count and goes back to the cover. A view that is attached again therefore
     * starts from the beginning, and videoListener still gets onStop2.
     */
    @Override
    public void onDetachedFromWindow() {
        playCount = 0;
        stopVideo(true);
        super.onDetachedFromWindow();
    }

    /**
     * Changes only later setState calls and the fullscreen button's behavior. The layout chosen in
     * initViews is not inflated again.
     */
    public void setFullScreen(boolean fullscreen) {
        this.fullScreen = fullscreen;
    }

    public void setGoBackCallback(GoBackCallback goBackCallback) {
        this.goBackCallback = goBackCallback;
    }

    public void setOnFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setVideoListener(PlaybackCallback videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Does nothing when item.uid is null or equals the current user's uid. item.follow becomes 1
     * only on a successful response, even though the buttons already changed when tapped.
     */
    public final void follow() {
        if (item.uid == null || item.uid.equals(AppServer.getUid())) {
            return;
        }
        long access = System.currentTimeMillis() / 1000;
        ApiClient.getRetrofit()
                .create(UgcVideoServiceBackend.class)
                .follow(item.uid, item.key, item.rid, access)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        ToastUtils.show(getContext(), "网络异常，请稍候再试");
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (!response.isSuccessful()) {
                            ToastUtils.show(getContext(), "网络异常，请稍候再试");
                        } else {
                            item.follow = 1;
                        }
                    }
                });
    }

    /**
     * Must run before playback for each new item. It destroys held ads, cancels the countdown,
     * resets the ad, start and play-count flags, and keeps videoPos as the pending seek. The
     * player stays invisible until its first frame renders.
     */
    public void bindItem(FeedVideoItem curItem, int videoPos) {
        if (currentAd != null && currentAd.view != null) {
            currentAd.ad.destroy();
            currentAd = null;
        }
        if (nextAd != null && nextAd.view != null) {
            nextAd.ad.destroy();
            nextAd = null;
        }
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
            countdownTask = null;
        }
        adShown = false;
        countdownSeconds = 0;
        seekPosition = videoPos;
        started = false;
        if (curItem == null) {
            curItem = new FeedVideoItem();
        }
        player.setVisibility(View.INVISIBLE);
        playCount = 0;
        item = curItem;
        heartsText.setText(Strings.nullToEmpty(curItem.stars));
        titleText.setText(Strings.nullToEmpty(item.title));

        authorText.setText(Strings.nullToEmpty(item.author));
        backgroundView.setImageBitmap(null);
        if (!Strings.isNullOrEmpty(curItem.img)) {
            ApiClient.getImageLoader().load(curItem.img).into(backgroundView);
        }
        likeAnimation.cancelAnimation();
        likeAnimation.setVisibility(INVISIBLE);
        if (followAnimation != null) {
            followAnimation.setVisibility(INVISIBLE);
        }
        // There are three cases: a video by the current user shows neither button, an unfollowed
        // author shows follow, and a followed author shows unfollow.
        if (Strings.nullToEmpty(curItem.uid).equals(AppServer.getUid())) {
            followButton.setVisibility(INVISIBLE);
            if (unFollowButton != null) {
                unFollowButton.setVisibility(INVISIBLE);
            }
        } else if (curItem.follow == 0) {
            followButton.setVisibility(VISIBLE);
            if (unFollowButton != null) {
                unFollowButton.setVisibility(INVISIBLE);
            }
        } else {
            followButton.setVisibility(INVISIBLE);
            if (unFollowButton != null) {
                unFollowButton.setVisibility(VISIBLE);
            }
        }

        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        adArea.removeAllViews();

        int secondsTotal = 0;
        // A missing or non-numeric duration leaves 0, which hides both duration texts.
        try {
            secondsTotal = Integer.valueOf(curItem.duration);
        } catch (Exception ex) {

        }
        updateDurationText(secondsTotal);

        if (!Strings.isNullOrEmpty(curItem.avatar)) {
            ApiClient.getImageLoader().load(curItem.avatar).into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.profile_portrait_default);
        }
        messagesText.setText("");
        // The comment count is shown only when it is above 0, formatted by CommentFormat;
        // otherwise the text stays empty.
        if (!Strings.isNullOrEmpty(curItem.comment)) {
            int v = Integer.valueOf(curItem.comment);
            if (v > 0) {
                messagesText.setText(CommentFormat.formatLargeCount(v));
            }
        }

        if (curItem.like == 0) {
            likedIcon.setVisibility(INVISIBLE);
            likeIcon.setVisibility(VISIBLE);
        } else {
            likedIcon.setVisibility(VISIBLE);
            likeIcon.setVisibility(INVISIBLE);
        }

        // Starts from the raw video URL. startVideo swaps in the preloader's play URL.
        if (!Strings.isNullOrEmpty(item.video)) {
            videoUri = Uri.parse(item.video);
        }
    }

    /**
     * Moves player info callbacks onto the UI thread with post. Once the view has been collected,
     * the callback is dropped.
     */
    public static class InfoListener implements IMediaPlayer.OnInfoListener {
        public WeakReference<LongVideoView> viewRef;

        public InfoListener(LongVideoView videoView) {
            viewRef = new WeakReference<>(videoView);
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            LongVideoView videoView = viewRef.get();
            if (videoView != null) {
                videoView.post(() -> {
                    videoView.handlePlayerInfo(iMediaPlayer, i, i1);
                });
            }
            return false;
        }
    }

    /**
     * When the video ends, it reports completion and stopplay, counts the play, and then shows the
     * end ad in state 7 or the replay screen in state 4. The close box then returns to state 4 in
     * full screen or to the cover in the list, and calls onClose. adArea is left visible in both
     * cases, so an ad loaded later can still appear through onAdLoaded.
     */
    public static class CompletionListener implements IMediaPlayer.OnCompletionListener {
        public WeakReference<LongVideoView> viewRef;

        public CompletionListener(LongVideoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onCompletion(IMediaPlayer mp) {
            LongVideoView view = viewRef.get();
            if (view != null) {
                view.post(() -> {
                    view.reportEvent("onCompletion", "video", ImmutableMap.of(
                            "key", Strings.nullToEmpty(view.item.key),
                            "src", Strings.nullToEmpty(view.item.video),
                            "rid", Strings.nullToEmpty(view.item.rid),
                            "pos", Long.toString(view.player.getDuration()),
                            "duration", Long.toString(view.player.getDuration())
                    ));
                    view.stopVideo(false);
                    // Uses playCount before the increment below, so the reported position covers
                    // only the plays that came before this one.
                    view.reportEvent("stopplay", "video", ImmutableMap.of(
                            "key", Strings.nullToEmpty(view.item.key), "src", Strings.nullToEmpty(view.item.video), "rid", Strings.nullToEmpty(view.item.rid),
                            "pos", Long.toString(view.playCount * view.player.getDuration() + view.player.getCurrentPosition()),
                            "duration", Long.toString(view.player.getDuration())
                    ));
                    if (view.player != null) {
                        ++view.playCount;
                        if (view.preAdLoader != null) {
                            if (view.nextAd == null) {
                                view.nextAd = view.preAdLoader.pollAd();
                            }
                        }
                        if (view.nextAd != null) {
                            view.setState(7, view.fullScreen);
                            view.adArea.removeAllViews();
                            view.adDuration = view.nextAd.duration;
                            view.adArea.addView(view.nextAd.view,
                                    new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));

                        } else {
                            view.setState(4, view.fullScreen);
                        }
                        view.findViewById(R.id.close_box).setOnClickListener(
                                v -> {
                                    if (view.fullScreen) {
                                        view.setState(4, view.fullScreen);
                                    } else {
                                        view.setState(0, view.fullScreen);
                                    }
                                    if (view.videoListener != null) {
                                        view.videoListener.onClose(view);
                                    }
                                });
                        view.adArea.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * The first click arms a flag and schedules a single-tap action 500 ms later. A second click
     * inside that window clears the flag, so the scheduled action does nothing, and likes the
     * video instead. For example, clicks at 0 and 300 ms like the video, while one click toggles
     * play at 500 ms.
     */
    public static class DoubleTapListener implements View.OnClickListener {
        public WeakReference<LongVideoView> viewRef;
        public boolean clicked = false;

        public DoubleTapListener(LongVideoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onClick(View view) {
            Tracker.onClick(view);
            LongVideoView view2 = viewRef.get();
            if (view2 == null) {
                return;
            }
            if (!clicked) {
                clicked = true;
                view2.postDelayed(() -> {
                    if (clicked) {
                        clicked = false;
                        view2.togglePlayPause(view);
                    }
                }, 500);
            } else {
                clicked = false;
                view2.onDoubleTapLike(view);
            }
        }
    }
}
