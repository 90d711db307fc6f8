/*
 * Compound FrameLayout that inflates view_timer, binds a text view and three Lottie views with
 * ButterKnife, and loads a loading animation and an endlessly looping auxiliary animation from
 * assets. Clicks are debounced and passed to a weakly held CountdownListener's onTimerClick. The
 * current progress time comes from a running PausableCountdown and otherwise from the accumulated
 * elapsedMillis.
 */
package com.obbevel.mygold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.welsazo.niu.R;
import com.obbevel.mygold.utils.CountdownListener;
import com.obbevel.mygold.utils.PausableCountdown;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicLong;

public class TimerView extends FrameLayout {
    @BindView(R.id.textView)
    public TextView textView;
    @BindView(R.id.image_loading)
    public LottieAnimationView imageLoading;
    @BindView(R.id.image_complete)
    public LottieAnimationView completeView;
    @BindView(R.id.image_nl)
    public LottieAnimationView nlView;
    /**
     * Full countdown length; it must be above 0 for getCurrentProgressTime to use the timer.
     */
    public int totalDuration;

    /**
     * A weak reference, so the view does not keep the listener alive; it stays null until someone
     * sets it.
     */
    public WeakReference<CountdownListener> listenerRef;
    public PausableCountdown progressTimer;
    // 记录已完成的进度时间（累积时间）
    public AtomicLong elapsedMillis = new AtomicLong();

    public String imageUrl = "";

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors both end here, so initView runs for every creation path.
     */
    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_timer, this);
        ButterKnife.bind(this);

        setupClickListener();
        setImageLoading("lottie/loading.json");

        // Loaded asynchronously; the composition is set only if the result is non-null.
        LottieCompositionFactory.fromAsset(getContext(), "lottie/auxiliary.json").addListener(result -> {
            if (result != null) {
                nlView.setComposition(result);
            }
        });

        // -1 makes the auxiliary animation repeat forever.
        nlView.setRepeatCount(-1);
    }

    public final void setupClickListener() {
        // DebouncingOnClickListener drops rapid repeat taps, so one burst calls the listener once.
        this.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                notifyListener();
            }
        });
    }

    public final void notifyListener() {
        if (listenerRef == null) {
            return;
        }

        CountdownListener listener = listenerRef.get();
        if (listener != null) {
            listener.onTimerClick();
        }
    }

    public void onTextUpdated() {
        //空代码
    }

    public void setPausePos(long pos) {
        //空代码
    }

    /**
     * Turns elapsed time into a 0–1 fraction rounded to seven decimals. Example: now 1500 and
     * totalDuration 4000 give 0.375.
     */
    private void setLoadingProgress(long now) {
        float r = now / (float) totalDuration;
        String roundStr = new DecimalFormat("0.0000000").format(r);
        float round = Float.parseFloat(roundStr);

        if (imageLoading != null) {
            imageLoading.setProgress(round);
        }

        nlView.setVisibility(View.VISIBLE);

        if (!nlView.isAnimating())
            nlView.resumeAnimation();
    }

    /**
     * Example: totalDuration 30000 and 12000 ms remaining give 18000. If no timer is running or 0
     * ms remain, elapsedMillis is returned.
     */
    public long getCurrentProgressTime() {
        // 1. 先尝试从进度计时器获取当前状态
        if (progressTimer != null && progressTimer.isRunning() && totalDuration > 0) {
            long remainingMillis = progressTimer.getRemainingTime();
            if (remainingMillis > 0) {
                // 用总时间减去剩余时间计算进度
                return totalDuration - remainingMillis;
            }
        }
        // 2. 没有进度计时器时，返回累积时间
        return elapsedMillis.get();

    }


    /**
     * Non-empty text makes the view visible, while empty text leaves its visibility as it was.
     */
    public void setText(String text) {
        if (!text.isEmpty())
            textView.setVisibility(View.VISIBLE);

        this.textView.setText(text);

        onTextUpdated();
    }

    /**
     * imageUrl is updated only when it is non-null and different; the composition is applied
     * later, when the asset has loaded.
     */
    public void setImageLoading(String url) {
        if(imageUrl != null && !imageUrl.equals(url))
            imageUrl = url;

        LottieCompositionFactory.fromAsset(getContext(), url).addListener(result -> {
            if (result != null) {
                imageLoading.setComposition(result);
            }
        });
    }

    public void setProcess(int imgRes) {

    }

    public View getBackgroundView() {
        return imageLoading;
    }
}
