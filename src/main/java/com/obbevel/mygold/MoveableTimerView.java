/*
 * Floating, draggable countdown widget that shows round progress through Lottie animations.
 * startCountdown creates one PausableCountdown and later calls only reset it with a new remaining
 * time. On each tick the timer adds tickInterval to progressCounter and feeds the elapsed fraction
 * of totalDuration into the loading animation. It also pauses once the cross-round elapsed time
 * reaches pausePosition and tells the listener held in listenerRef. On finish it forces progress
 * to 1 and reports a completed round. setVisibility pauses or resumes the timer, and attachTo
 * places the view using screen fractions stored in MMKV.
 */
package com.obbevel.mygold;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.welsazo.niu.R;
import com.obbevel.mygold.utils.PausableCountdown;
import com.obbevel.mygold.utils.FloatDragListener;
import com.obbevel.mygold.utils.DragCallback;
import com.obbevel.mygold.utils.DisplayUtils;
import com.obbevel.mygold.utils.CountdownListener;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class MoveableTimerView extends FrameLayout {
    @BindView(R.id.image_loading)
    public LottieAnimationView imageLoading;
    @BindView(R.id.image_complete)
    public LottieAnimationView completeView;
    @BindView(R.id.image_nl)
    public LottieAnimationView nlView;
    @BindView(R.id.textView)
    public TextView textView;
    @BindView(R.id.red_package)
    public LottieAnimationView redPackage;

    /**
     * Held weakly, so get() can return null whenever no listener was set or it has been collected.
     */
    public WeakReference<CountdownListener> listenerRef = new WeakReference<>(null);
    public FloatDragListener touchHandler;
    public PausableCountdown countdownTimer;
    /**
     * Elapsed milliseconds of the current round: grows by tickInterval per tick and is set to 0 in
     * onFinish.
     */
    public AtomicLong progressCounter = new AtomicLong();
    /**
     * tickCount counts finished rounds; pauseOffset holds the elapsed time seen at the first tick
     * after it was zeroed.
     */
    public long tickCount = 0, pauseOffset = 0;
    /**
     * Tick period in milliseconds, used both as the PausableCountdown interval and as the per-tick
     * increment of progressCounter.
     */
    public int tickInterval = 50;
    /**
     * Full round length in milliseconds, the denominator of the progress fraction; onFinish sets
     * it to 0.
     */
    public int totalDuration;

    public String currentAnimationPath = "";
    /**
     * Elapsed threshold at which onTick pauses the timer; 0 disables pausing.
     */
    public long pausePosition = 0;
    /**
     * 1 keeps the loading animations in showAlternateState, and any other value switches to the
     * red package view.
     */
    public int version = 1;

    public MoveableTimerView(Context context) {
        this(context, null);
    }

    public MoveableTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so initView runs exactly once per instance.
     */
    public MoveableTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Installs a FloatDragListener as this view's touch handler; only onClick and onDragEnd
     * forward anything to the listener.
     */
    public final void setupTouchListener() {
        touchHandler = new FloatDragListener(this.getContext());
        this.setOnTouchListener(touchHandler);
        touchHandler.setCallback(new DragCallback() {
            @Override
            public void onPress() {
                MoveableTimerView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CountdownListener listener = listenerRef.get();
                    }
                }, 30);
            }

            @Override
            public void onClick() {
                notifyListener();
            }

            @Override
            public void onDragStart() {
                CountdownListener listener = listenerRef.get();
            }

            @Override
            public void onRelease() {
                CountdownListener listener = listenerRef.get();
            }

            @Override
            public void onDragEnd() {
                // The drag end is reported only while the handler still reports dragging.
                // listenerRef starts as an empty reference, so touches that arrive before
                // setListener find no listener.
                CountdownListener listener = listenerRef.get();
                if (listener != null && touchHandler.isDragging()) {
                    listener.onDragEnd();
                }
            }
        });
    }

    /**
     * Inflation must come before ButterKnife.bind, and binding before nlView is used below, or the
     * bound fields are still null.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.moveable_view_timer, this);
        ButterKnife.bind(this);
        setupTouchListener();
        setImageLoading("lottie/loading.json");
        // The composition loads asynchronously, so nlView stays empty until the callback applies
        // it.
        com.airbnb.lottie.LottieCompositionFactory.fromAsset(getContext(), "lottie/auxiliary.json").addListener(result -> {
            if (result != null) {
                nlView.setComposition(result);
            }
        });
        // A repeat count of -1 loops the auxiliary animation indefinitely. It is started on ticks
        // and stopped by pauseCountdown.
        nlView.setRepeatCount(-1);
    }

    public void onTimerTick() {
    }


    /**
     * 检查计时器是否正在运行
     */
    public boolean isTimerRunning() {
        // Running means the timer exists and is neither stopped nor paused.
        return countdownTimer != null && !countdownTimer.isStopped() && !countdownTimer.isPaused();
    }

    /**
     * 通知监听者点击事件
     */
    private void notifyListener() {
        if (listenerRef == null) return;
        CountdownListener listener = listenerRef.get();
        if (listener != null) {
            listener.onTimerClick();
        }
    }

    /**
     * 设置loading动画
     */
    private void setImageLoading(String name) {
        if (currentAnimationPath != null && !currentAnimationPath.equals(name)) {
            currentAnimationPath = name;
        }
        // The asset loads asynchronously; a later call may replace imageLoading's composition
        // after this one has been requested.
        com.airbnb.lottie.LottieCompositionFactory.fromAsset(this.getContext(), name).addListener(composition -> {
            if (composition != null) {
                imageLoading.setComposition(composition);
            }
        });

    }

    /**
     * 更新加载进度
     */
    private void setLoadingProgress(long progress) {

        // Elapsed fraction, formatted with US symbols so the decimal separator is a dot that
        // Float.parseFloat accepts in any locale; e.g. 1500 / 6000 gives "0.2500000", so the value
        // is 0.25.
        String percentage = new DecimalFormat("0.0000000", DecimalFormatSymbols.getInstance(Locale.US))
            .format((float) progress / totalDuration);
        float percent = Float.parseFloat(percentage);

        if (imageLoading != null) {
            imageLoading.setProgress(percent);
        }
        // Each tick makes nlView visible again and restarts its loop, reversing what
        // pauseCountdown did.
        nlView.setVisibility(View.VISIBLE);
        if (!nlView.isAnimating()) {
            nlView.resumeAnimation();
        }
    }

    public void pauseCountdown() {
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
        nlView.pauseAnimation();
        nlView.setVisibility(View.GONE);
    }

    /**
     * 可见时，若进度未满则恢复计时
     */
    public void resumeCountdownIfVisible() {
        if (getVisibility() != View.VISIBLE) return;
        if (countdownTimer != null) {
            // Resumes only below 0.95 progress, so a round at or near its end stays paused.
            if (imageLoading!=null && imageLoading.getProgress() < 0.95F) {
                countdownTimer.resume();
            }
        }
    }

    /**
     * 启动计时
     */
    public void resumeTimer() {
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    /**
     * //更新加载loading
     */
    public void showLoadingState() {
        imageLoading.setVisibility(VISIBLE);
        completeView.setVisibility(VISIBLE);
        nlView.setVisibility(VISIBLE);
        redPackage.setVisibility(INVISIBLE);
        if (version == 1){
            setImageLoading("lottie/loading.json");
        } else {
            setImageLoading("lottie/loading.json");
        }
    }

    /**
     * Replaces the weak reference and returns this so calls can be chained.
     */
    public MoveableTimerView setListener(CountdownListener listener) {
        listenerRef = new WeakReference<>(listener);
        return this;
    }

    /**
     * //更新加载loading
     */
    public void showAlternateState() {
        if (version == 1){
            imageLoading.setVisibility(VISIBLE);
            completeView.setVisibility(VISIBLE);
            nlView.setVisibility(VISIBLE);
            redPackage.setVisibility(INVISIBLE);
            setImageLoading("lottie/loading2.json");
        } else {
            imageLoading.setVisibility(INVISIBLE);
            completeView.setVisibility(INVISIBLE);
            nlView.setVisibility(INVISIBLE);
            redPackage.setVisibility(VISIBLE);
        }
    }

    /**
     * 播放完成动画
     */
    public void playCompleteAnimation(int gold) {
        completeView.playAnimation();
        if (imageLoading != null) {
            // The cast requires the view to be built with an Activity context, otherwise it throws
            // ClassCastException.
            Activity activity = (Activity) getContext();
            BonusToastHelper.showBonusToast(activity, gold, imageLoading);
        }
    }

    /**
     * 获取背景View
     */
    public View getBackgroundView() {
        return imageLoading;
    }

    /**
     * 获取当前进度
     */
    public long getCurrentProgressTime() {
        // While paused with a known total, elapsed time comes from the timer's remaining time,
        // e.g. total 6000 and remaining 2000 give 4000; otherwise progressCounter is used.
        if (countdownTimer != null && countdownTimer.isPaused() && totalDuration > 0) {
            long remaining = countdownTimer.getRemainingTime();
            if (remaining > 0) {
                return totalDuration - remaining;
            }
            return progressCounter.get();
        }
        return progressCounter.get();
    }

    /**
     * 获取版本
     */
    public int getVersion() {
        return version;
    }

    public void attachTo(Context context, ViewGroup container) {
        LayoutParams params = new LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The position is stored as fractions of the screen: x is clamped to 0..0.9 and y to
        // 0.1..0.9, with defaults 0 and 0.6.
        float x = MMKV.defaultMMKV().getFloat("read_timer_position_x_f", 0);
        float y = MMKV.defaultMMKV().getFloat("read_timer_position_y_f", 0.6f);
        if (x < 0) {x = 0;}
        if (x > 0.9f) {x = 0.9f;}
        if (y < 0.1f) {y = 0.1f;}
        if (y > 0.9f) {y = 0.9f;}
        int screenWidth = DisplayUtils.getScreenWidth(context);
        int screenHeight = getScreenHeight(context);
        int marginLeft = (int)(screenWidth * x);
        // y counts from the top, so the bottom margin is the rest of the height; e.g. height 2000
        // and y 0.6 give a margin of 800.
        int marginBottom = (int)(screenHeight * (1 - y));
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        params.setMargins(marginLeft, 0, 0, marginBottom);
        container.addView(this, params);
    }

    /*** 获取屏幕高度 */
    public final int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    /**
     * 设置暂停位置
     */
    public void setPausePos(long pausePosition) {
        // Clears the round count and offset so the new threshold is measured from a fresh start.
        this.tickCount = 0;
        this.pausePosition = pausePosition;
        this.pauseOffset = 0;
    }

    /**
     * 设置文字
     */
    public void setText(String text) {
        // text must be non-null; an empty string hides the text view but keeps its layout space.
        if (!text.isEmpty()) {
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(INVISIBLE);
        }
        textView.setText(text);
        onTimerTick();
    }

    /**
     * 设置版本
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 设置可见性
     */
    @Override
    public void setVisibility(int visibility) {
        // Every visibility change also drives the timer. Becoming visible may resume it, and any
        // other state pauses it and hides nlView. This runs after the super call, so
        // getVisibility() in resumeCountdownIfVisible reports the new state.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            resumeCountdownIfVisible();
        } else {
            pauseCountdown();
        }
    }

    public void setProcess(int end) {

    }

    /**
     * 开始计时
     */
    public void startTimer(int duration) {
        // Continues from the current elapsed time, so the countdown runs only for duration minus
        // progress.
        startCountdown(duration, (int) getCurrentProgressTime());
    }

    /**
     * 开始计时
     */
    public void startCountdown(final int duration,  final int currentProgress) {
        // original is the time left in this run, while totalDuration keeps the full round so
        // fractions cover the whole round.
        long original = duration - currentProgress;
        totalDuration = duration;
        // The timer is created once; later calls only reset it, and its callbacks read the fields
        // of this view live.
        if (countdownTimer == null) {
            countdownTimer = new PausableCountdown(original, tickInterval) {
                @Override
                public void onFinish() {
                    tickCount++;
                    progressCounter.set(0);
                    totalDuration = 0;
                    // 确保完成时 progress 正好等于 1.0
                    if (imageLoading != null) {
                        imageLoading.setProgress(1f);  // 强制设为 1
                    }
                    if (listenerRef == null) return;
                    CountdownListener listener = listenerRef.get();
                    if (listener != null) listener.onRoundComplete();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    //未调用暂停，计时器自己走了多少时间记录下来
                    if (pauseOffset == 0) {
                        // Captured on the first tick after pauseOffset was zeroed; it is
                        // subtracted from elapsed time in the pause check below.
                        pauseOffset = totalDuration - millisUntilFinished;
                    }
                    progressCounter.addAndGet(tickInterval);
                    //设置暂停
                    if (tickCount * totalDuration + totalDuration - millisUntilFinished - pauseOffset >= pausePosition && pausePosition != 0) {
                        pause();
                        if (listenerRef == null) return;
                        CountdownListener listener = listenerRef.get();
                        if (listener != null) listener.onTimerPause();
                    }
                    // Passes the elapsed milliseconds of the current round.
                    setLoadingProgress((totalDuration - millisUntilFinished));
                }
            };
        } else {
            countdownTimer.reset(original);
        }
    }
}
