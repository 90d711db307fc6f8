/*
 * Shows one feed video full screen with its author, title, like, comment, follow and share
 * controls, and plays it in an IjkVideoView. A constructor inflates the layout and wires every
 * listener through initViews. bindVideo then loads an item's data into the overlays and works out
 * videoUri, and startPlayback or a tap loads that URI into the player. Player callbacks come back
 * through static listeners that hold only weak references and post to the UI thread. There the
 * first rendered frame fades out the thumbnail and sizes the video, and completion restarts the
 * clip and counts loops. Likes and follows update the UI at once, then send Retrofit requests, and
 * actions, analytics and detach cleanup go out through EventBus, Reporter and VideoPreloader.
 */
package com.obbevel.mygold.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.welsazo.niu.R;
import com.obbevel.mygold.Application;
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
import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.utils.Reporter;
import com.obbevel.mygold.utils.ToastUtils;
import com.obbevel.mygold.video.IjkVideoView;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FullScreenVideoView extends ConstraintLayout {
    /**
     * Feed index given to bindVideo and handed back by getPosition; nothing else in this class
     * reads it.
     */
    private int position = 0;
    private IjkVideoView videoView;
    private Uri videoUri;
    /**
     * Starts as an empty item so that the click listeners and onDetachedFromWindow can read its
     * fields even before bindVideo runs; bindVideo also swaps a null item for an empty one.
     */
    private FeedVideoItem feedItem = new FeedVideoItem();
    ImageView headIcon;
    /**
     * Number of times the clip has played to the end since the last bind or detach;
     * onDetachedFromWindow uses it to turn the player position into total watched time.
     */
    private int loopCount = 0;

    public FullScreenVideoView(Context context) {
        super(context);
        initViews();
    }

    public void bindVideo(FeedVideoItem item, int position) {
        // The video surface stays hidden until onVideoInfo sees the first rendered frame, so the
        // thumbnail shows while the new item loads.
        videoView.setVisibility(View.INVISIBLE);
        // Cleared so that the new item gets exactly one "view" report on its first rendered frame.
        viewReported = false;
        if (item == null) {
            item = new FeedVideoItem();
        }
        // The streaming, follow-animation and unfollow views are null-checked because findViewById
        // returns null when the layout lacks that id.
        if (streamingView != null) {
            if (item.live) {
                streamingView.setVisibility(View.VISIBLE);
            } else {
                streamingView.setVisibility(View.INVISIBLE);
            }
        }
        this.position = position;
        loopCount = 0;
        feedItem = item;
        heartsText.setText(Strings.nullToEmpty(feedItem.stars));
        titleText.setText(Strings.nullToEmpty(feedItem.title));
        authorText.setText("@" + Strings.nullToEmpty(feedItem.author));
        // A 1 ms animation hides the play icon almost at once and replaces any fade still running
        // from the previously bound item.
        playIcon.animate().alpha(0.0f).setDuration(1).start();
        if (!Strings.isNullOrEmpty(item.img)) {
            ApiClient.getImageLoader().load(item.img).into(thumbView);
        }
        starLottie.cancelAnimation();
        starLottie.setVisibility(View.INVISIBLE);
        if (followAnim != null) {
            followAnim.setVisibility(View.INVISIBLE);
        }
        // On the viewer's own video both follow buttons are hidden; nullToEmpty lets an item with
        // no uid compare as the empty string.
        if (Strings.nullToEmpty(item.uid).equals(AppServer.getUid())) {
            followButton.setVisibility(View.INVISIBLE);
            if (unFollowButton != null) {
                unFollowButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // follow 0 means not followed, so the follow button shows; any other value shows the
            // unfollow button.
            if (item.follow == 0) {
                followButton.setVisibility(View.VISIBLE);
                if (unFollowButton != null) {
                    unFollowButton.setVisibility(View.INVISIBLE);
                }
            } else {
                followButton.setVisibility(View.INVISIBLE);
                if (unFollowButton != null) {
                    unFollowButton.setVisibility(View.VISIBLE);
                }
            }
        }
        if (!Strings.isNullOrEmpty(item.avatar)) {
            ApiClient.getImageLoader().load(item.avatar).into(headIcon);
        } else {
            headIcon.setImageResource(R.drawable.profile_portrait_default);
        }
        // Cleared first so that a missing, zero or negative count leaves the text blank; a
        // non-numeric comment string makes Integer.valueOf throw NumberFormatException.
        messagesText.setText("");
        if (!Strings.isNullOrEmpty(item.comment)) {
            int count = Integer.valueOf(item.comment);
            if (count > 0) {
                messagesText.setText(CommentFormat.formatLargeCount(count));
            }
        }
        // like 0 shows the outline star; any other value shows the filled star.
        if (item.like == 0) {
            starImageLiked.setVisibility(View.INVISIBLE);
            starImageUnliked.setVisibility(View.VISIBLE);
        } else {
            starImageLiked.setVisibility(View.VISIBLE);
            starImageUnliked.setVisibility(View.INVISIBLE);
        }
        // Only the play URL is worked out here, through VideoPreloader; nothing is loaded into the
        // player until startPlayback or togglePlayback runs.
        videoUri = Uri.parse(VideoPreloader.getInstance(getContext()).getPlayUrl(feedItem.video));
    }

    private void initViews() {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_video, this, true);
        loopCount = 0;
        videoView = (IjkVideoView) findViewById(R.id.video);
        videoView.setAspectRatio(1);
        headIcon = findViewById(R.id.head_icon);
        loadingView = findViewById(R.id.loading);
        playIcon = findViewById(R.id.img_play);
        thumbView = findViewById(R.id.img_thumb);
        heartsText = findViewById(R.id.hearts);
        titleText = findViewById(butterknife.R.id.title);
        authorText = findViewById(R.id.author);
        starLottie = findViewById(R.id.starLottie);
        starImageUnliked = findViewById(R.id.starImage1);
        starImageLiked = findViewById(R.id.starImage2);
        messagesText = findViewById(R.id.messages);
        shareView = findViewById(R.id.share);
        streamingView = findViewById(R.id.streaming);
        followAnim = findViewById(R.id.followAni);
        followButton = findViewById(R.id.followBtn);
        unFollowButton = findViewById(R.id.unFollow);
        // DebouncingOnClickListener drops quick repeat clicks. For a live item, a tap on the
        // avatar opens the live URL in a web view; otherwise it posts a profile ActionEvent
        // carrying uid, rid and key.
        headIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (feedItem.live) {
                    reportEvent("click", "live", null);
                    Intent intent = new Intent(getContext(), com.obbevel.mygold.WebviewActivityPlus.class);
                    intent.putExtra("url", feedItem.liveUrl);
                    getContext().startActivity(intent);
                } else {
                    EventBus.getDefault().post(new ActionEvent("profile", feedItem.uid, feedItem.rid, feedItem.key));
                }
            }
        });
        authorText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                EventBus.getDefault().post(new ActionEvent("profile", feedItem.uid, feedItem.rid, feedItem.key));
            }
        });
        // Asks for login first. Then it swaps the buttons and plays the follow animation before
        // the request is sent, so the UI changes even when followAuthor returns early or the
        // request fails.
        followButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!AppServer.hasBaseLogged()) {
                    EventBus.getDefault().post(new LoginRequiredEvent());
                    return;
                }
                followButton.setVisibility(View.INVISIBLE);
                if (followAnim != null) {
                    followAnim.setVisibility(View.VISIBLE);
                    followAnim.setMinFrame(8);
                    followAnim.playAnimation();
                }
                if (unFollowButton != null) {
                    unFollowButton.setVisibility(View.VISIBLE);
                }
                followAuthor();
            }
        });
        if (unFollowButton != null) {
            unFollowButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    unfollowAuthor();
                    followButton.setVisibility(View.VISIBLE);
                    unFollowButton.setVisibility(View.INVISIBLE);
                }
            });
        }
        // Each player listener holds this view only through a WeakReference, so the player's
        // callbacks do not keep a detached view alive.
        videoView.setOnInfoListener(new VideoInfoListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        // The icon and the whole view each get their own VideoClickListener instance, so each
        // keeps its own pending-tap flag.
        playIcon.setOnClickListener(new VideoClickListener(this));
        setOnClickListener(new VideoClickListener(this));
        // Tapping the outline star likes the video; tapping either the filled star or the star
        // animation unlikes it. All three ask for login first.
        starImageUnliked.setOnClickListener(v -> {
            if (!AppServer.hasBaseLogged()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
                return;
            }
            likeVideo();
        });
        starLottie.setOnClickListener(v -> {
            if (!AppServer.hasBaseLogged()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
                return;
            }
            unlikeVideo();
        });
        starImageLiked.setOnClickListener(v -> {
            if (!AppServer.hasBaseLogged()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
                return;
            }
            unlikeVideo();
        });
        View msgBox = findViewById(R.id.message_box);
        msgBox.setOnClickListener( v -> {
            if (!AppServer.hasBaseLogged()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                EventBus.getDefault().post(new ActionEvent("message", feedItem.key, feedItem.rid));
            }
        });
        // The share entry shows only when initJukanSdk() returns true; otherwise GONE takes it out
        // of the layout entirely.
        if (Application.get().initJukanSdk()) {
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(v -> {
                EventBus.getDefault().post(new ActionEvent("jukan"));
            });
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached on the UI thread through VideoInfoListener. Only the rendering-start event is
     * handled: it posts the duration in ms, reports the view once per bind, fades the overlays out
     * and reveals the sized video.
     */
    private void onVideoInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            EventBus.getDefault().post(new VideoProgressEvent(feedItem.video, (int)mp.getDuration()));
            if (!viewReported) {
                viewReported = true;
                reportEvent("view", "video", ImmutableMap.of("key", Strings.nullToEmpty(feedItem.key), "src", Strings.nullToEmpty(feedItem.video), "rid", Strings.nullToEmpty(feedItem.rid), "pos", "0", "duration", Long.toString(mp.getDuration())));
            }
            // Animations still running, such as the 0.8 loading fade from startPlayback, are
            // cancelled first so they cannot finish after the new 200 ms fade to zero and leave an
            // overlay showing.
            loadingView.animate().cancel();
            thumbView.animate().cancel();
            playIcon.animate().cancel();
            loadingView.animate().alpha(0.f).setDuration(200).start();
            thumbView.animate().alpha(0.f).setDuration(200).start();
            playIcon.animate().alpha(0.f).setDuration(200).start();
            adjustVideoLayout();
            videoView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the loading indicator at 0.8 alpha and logs an automatic start before loading or
     * resuming the bound URI.
     */
    public void startPlayback() {
        loadingView.animate().alpha(0.8f).setDuration(1).start();
        reportEvent("start", "auto", ImmutableMap.of("src", Strings.nullToEmpty(feedItem.video), "rid", Strings.nullToEmpty(feedItem.rid)));
        Uri currentUri = videoView.getUri();
        // The URI is reloaded when the player holds a different URI, or when it is neither
        // playing, paused nor preparing. For example, after bindVideo switches to a new item,
        // currentUri still holds the old one, so it is stopped and replaced; a paused player with
        // the same URI simply resumes.
        if ((currentUri != null && !currentUri.equals(videoUri)) || (!videoView.isInPlaybackState() && !videoView.isPreparing())) {
            videoView.stopPlayback();
            videoView.setVideoURI(videoUri);
        }
        videoView.start();
    }

    public void pausePlayback(boolean animated) {
        videoView.pause();
        if (animated) {
            playIcon.animate().alpha(0.8f).setDuration(200).start();
        }
    }

    /**
     * With animation on, the thumbnail and play icon come back within 1 ms, so the frame looks the
     * same as before playback began.
     */
    public void stopPlayback(boolean animated) {
        videoView.stopPlayback();
        if (animated) {
            thumbView.animate().alpha(1.0f).setDuration(1).start();
            playIcon.animate().alpha(0.8f).setDuration(1).start();
        }
    }

    /**
     * Each report uses this class's name as its tag with fixed empty and zero fields; key names
     * the event, posture its kind, and extras may be null.
     */
    private void reportEvent(String key, String posture, Map<String, String> extras) {
        Reporter.log("FullScreenVideoView", "", 0, 0, key, posture, extras);
    }

    // A single tap toggles playback after 500 ms; a second tap within that time likes the video instead.
    static private class VideoClickListener implements View.OnClickListener {
        /**
         * Weak reference, so a listener left on a view does not keep the player view alive.
         */
        WeakReference<FullScreenVideoView> viewRef;
        private boolean pendingSingleTap = false;

        public VideoClickListener(FullScreenVideoView viewRef) {
            this.viewRef = new WeakReference<FullScreenVideoView>(viewRef);
        }

        @Override
        public void onClick(View v) {
            // The click is passed to the analytics tracker before the tap logic runs.
            com.bytedance.applog.tracker.Tracker.onClick(v);
            FullScreenVideoView view = viewRef.get();
            if (view == null) {
                return;
            }

            // The first tap arms the flag and schedules a toggle in 500 ms; a second tap before
            // then clears the flag, so the delayed runnable does nothing and a like happens
            // instead. Taps at 0 and 300 ms give one like; taps at 0 and 600 ms give a toggle at
            // 500 ms and a new pending tap.
            if (!pendingSingleTap) {
                pendingSingleTap = true;
                view.postDelayed(() -> {
                    if (pendingSingleTap) {
                        pendingSingleTap = false;
                        view.togglePlayback(v);
                    }
                }, 500);
            } else {
                pendingSingleTap = false;
                view.onDoubleTapLike(v);
            }
        }
    }

    static private class VideoInfoListener implements IMediaPlayer.OnInfoListener {
        WeakReference<FullScreenVideoView> viewRef;

        public VideoInfoListener(FullScreenVideoView viewRef) {
            this.viewRef = new WeakReference<FullScreenVideoView>(viewRef);
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            FullScreenVideoView view = viewRef.get();
            if (view != null) {
                // onInfo may arrive off the main thread, so the work is posted to the view's UI
                // thread; returning false reports the event as not consumed.
                view.post(() -> view.onVideoInfo(mp, what, extra));
            }
            return false;
        }
    }

    static private class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {
        WeakReference<FullScreenVideoView> viewRef;

        public VideoCompletionListener(FullScreenVideoView viewRef) {
            this.viewRef = new WeakReference<FullScreenVideoView>(viewRef);
        }
        @Override
        public void onCompletion(IMediaPlayer mp) {
            FullScreenVideoView view = viewRef.get();
            if (view != null) {
                // Logs the completed loop, with both pos and duration set to the clip length, then
                // counts the loop and restarts playback from the start, so the clip repeats
                // forever.
                view.post(() -> {
                    view.reportEvent("onCompletion", "video", ImmutableMap.of("key", Strings.nullToEmpty(view.feedItem.key), "src", Strings.nullToEmpty(view.feedItem.video), "rid", Strings.nullToEmpty(view.feedItem.rid), "pos", Long.toString(view.videoView.getDuration()), "duration", Long.toString(view.videoView.getDuration())));
                    if (view.videoView != null) {
                        view.loopCount += 1;
                        view.videoView.restart();
                    }
                });
            }
        }
    }

    /**
     * Pauses a playing video, or otherwise starts it using the same reload rule as startPlayback;
     * each branch posts a pause or start event and logs it as a click.
     */
    private void togglePlayback(View view) {
        if (videoView.isPlaying()) {
            playIcon.animate().alpha(0.8f).setDuration(200).start();
            videoView.pause();
            EventBus.getDefault().post(new VideoPauseEvent(feedItem.video));
            reportEvent("pause", "click", ImmutableMap.of("src", Strings.nullToEmpty(feedItem.video)));
        } else {
            playIcon.animate().alpha(0.f).setDuration(200).start();
            Uri currentUri = videoView.getUri();
            if ((currentUri != null && !currentUri.equals(videoUri)) || (!videoView.isInPlaybackState() && !videoView.isPreparing())) {
                videoView.stopPlayback();
                videoView.setVideoURI(videoUri);
            }
            videoView.start();
            EventBus.getDefault().post(new VideoStartEvent(feedItem.video));
            reportEvent("start", "click", ImmutableMap.of("src", Strings.nullToEmpty(feedItem.video)));
        }
    }

    /**
     * Makes sure the "view" report is sent at most once per bind; it is reset in bindVideo and in
     * onDetachedFromWindow.
     */
    private boolean viewReported = false;

    private void onDoubleTapLike(View view) {
        likeVideo();
    }

    /**
     * Fits the video to this view once its size is known. Pixel sizes are converted to dp for
     * AspectRatioCalculator, and its height and margins are converted back to px. It stops early
     * when there is no media player yet or when this view has not been laid out, so its width is
     * 0.
     */
    private void adjustVideoLayout() {
        int parentWidth = getWidth();
        int parentHeight = getHeight();

        if (videoView == null || videoView.getMediaPlayer() == null) {
            return;
        }

        int videoWidth = videoView.getMediaPlayer().getVideoWidth();
        int videoHeight = videoView.getMediaPlayer().getVideoHeight();

        if (parentWidth == 0) {
            return;
        }
        AspectRatioCalculator.AspectRatio ratio = AspectRatioCalculator.calculate(
                (int) DisplayUtils.pxToDp(getContext(), parentWidth), (int) DisplayUtils.pxToDp(getContext(), parentHeight),
                (int) DisplayUtils.pxToDp(getContext(), videoWidth), (int) DisplayUtils.pxToDp(getContext(), videoHeight));
        int vheight = DisplayUtils.dpToPx(getContext(), ratio.height);

        int vtop = DisplayUtils.dpToPx(getContext(), ratio.topMargin);
        int vbottom = DisplayUtils.dpToPx(getContext(), ratio.bottomMargin);

        ViewGroup.LayoutParams layout = videoView.getLayoutParams();
        if (layout instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layout;
            params.height = vheight;
            // The height is written into the params object directly; setLayoutParams is called
            // only when a margin changes.
            if (params.topMargin != vtop || params.bottomMargin != vbottom) {
                params.topMargin = vtop;
                params.bottomMargin = vbottom;
                videoView.setLayoutParams(layout);
            }
        }
    }

    /**
     * Returns the bound video URL, which may be null if the item has none.
     */
    public String getSrc() {
        if (feedItem == null) return "";
        return feedItem.video;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Total watched time is loopCount times the duration plus the current position; for
        // example, two loops of a 15000 ms clip plus 4000 ms gives pos 34000.
        reportEvent("stopplay", "video", ImmutableMap.of("key", Strings.nullToEmpty(feedItem.key), "src", Strings.nullToEmpty(feedItem.video), "rid", Strings.nullToEmpty(feedItem.rid), "pos", Long.toString(loopCount * videoView.getDuration() + videoView.getCurrentPosition()), "duration", Long.toString(videoView.getDuration())));
        viewReported = false;
        loopCount = 0;
        // Stopping playback and restoring the thumbnail's alpha leaves the view ready to show a
        // fresh item if it is attached again.
        videoView.stopPlayback();
        thumbView.setAlpha(1.0f);

        if (!Strings.isNullOrEmpty(feedItem.video)) {
            // Returns this video's preloader entry; it is skipped when the item has no video URL.
            VideoPreloader.getInstance(getContext()).release(feedItem.video);
        }
        super.onDetachedFromWindow();
    }

    public int getPosition() {
        return position;
    }

    private View loadingView;

    private ImageView playIcon;

    private ImageView starImageUnliked;

    private ImageView starImageLiked;

    private LottieAnimationView starLottie;

    private TextView heartsText;

    private TextView titleText;

    private TextView authorText;

    private TextView messagesText;

    private View shareView;

    private View streamingView;

    private ResizableImageView thumbView;

    /**
     * Switches to the filled star and plays the animation, marks the item liked, then sends the
     * like request with the time in epoch seconds. On an HTTP error or a network failure it only
     * shows a network-error toast and leaves the liked UI in place.
     */
    private void likeVideo() {
        reportEvent("onLike", "", ImmutableMap.of("key", Strings.nullToEmpty(feedItem.key), "url", Strings.nullToEmpty(feedItem.video), "img", Strings.nullToEmpty(feedItem.img), "rid", Strings.nullToEmpty(feedItem.rid)));
        starImageUnliked.setVisibility(View.INVISIBLE);
        starImageLiked.setVisibility(View.VISIBLE);
        starLottie.setVisibility(View.VISIBLE);
        starLottie.playAnimation();
        if (feedItem != null) {
            if (feedItem.like == 0) {
                feedItem.like = 1;
            }
        }
        long now = System.currentTimeMillis() / 1000;
        // With Retrofit on Android, callbacks are delivered on the main thread, so the toasts can
        // use the view's context directly.
        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).like(feedItem.key, feedItem.rid, now).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(getContext(), "网络异常，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.show(getContext(), "网络异常，请稍后再试");
            }
        });
    }

    /**
     * The mirror of likeVideo: the UI and the item's like flag change to not-liked straight away
     * and stay that way if the request fails.
     */
    private void unlikeVideo() {
        reportEvent("onUnlike", "", ImmutableMap.of("key", Strings.nullToEmpty(feedItem.key), "url", Strings.nullToEmpty(feedItem.video), "img", Strings.nullToEmpty(feedItem.img), "rid", Strings.nullToEmpty(feedItem.rid)));
        starImageUnliked.setVisibility(View.VISIBLE);
        starImageLiked.setVisibility(View.INVISIBLE);
        starLottie.setVisibility(View.INVISIBLE);
        if (feedItem != null) {
            feedItem.like = 0;
        }
        long now = System.currentTimeMillis() / 1000;
        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).unLike(feedItem.key, feedItem.rid, now).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(getContext(), "网络异常，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.show(getContext(), "网络异常，请稍后再试");
            }
        });
    }

    private LottieAnimationView followAnim;
    private View followButton;
    private View unFollowButton;
 
    /**
     * Does nothing when the author uid is null or is the viewer's own. feedItem.follow becomes 1
     * only after a successful response, so if this item is bound again after a failed request, the
     * follow button shows again.
     */
    private void followAuthor() {
        if (feedItem.uid == null || feedItem.uid.equals(AppServer.getUid())) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).follow(feedItem.uid, feedItem.key, feedItem.rid, now).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(getContext(), "网络异常，请稍候再试");
                } else {
                    feedItem.follow = 1;
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.show(getContext(), "网络异常，请稍候再试");
            }
        });
    }

    /**
     * The mirror of followAuthor: it sends the unfollow request and clears feedItem.follow only on
     * success.
     */
    private void unfollowAuthor() {
        if (feedItem.uid == null || feedItem.uid.equals(AppServer.getUid())) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        ApiClient.getRetrofit().create(UgcVideoServiceBackend.class).unFollow(feedItem.uid, feedItem.key, feedItem.rid, now).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(getContext(), "网络异常，请稍候再试");
                } else {
                    feedItem.follow = 0;
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ToastUtils.show(getContext(), "网络异常，请稍候再试");
            }
        });
    }

    /**
     * The constructors used when the view is inflated from XML; they wire the views in the same
     * way through initViews.
     */
    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
