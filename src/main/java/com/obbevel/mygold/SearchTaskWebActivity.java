/*
 * Hosts a web page in a WebView fragment, times how long the user stays active on it, and then
 * reports the page as complete to the backend. The URL, note, word and interval in seconds come
 * from the launching Intent. A page load that reaches 100% starts the task clock, and each finger
 * lift pushes an inactivity deadline 15 s ahead. A one-second handler loop runs between onStart
 * and onStop, adds up idle time past that deadline and sends a completePage request once the
 * adjusted elapsed time reaches the interval.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.orhanobut.logger.Logger;
import com.obbevel.mygold.service.SearchTaskServiceBackend;
import com.obbevel.mygold.service.SearchTaskServiceBackend.CompleteRes;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.TimeUtil;
import com.obbevel.mygold.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SearchTaskWebActivity extends BaseActivity {

    /**
     * Taken from the layout and used without a null check, so the layout must contain the
     * webviewFragment.
     */
    public WebViewFragment webViewFragment;

    /**
     * lastStartTime is reset on each onCreate and onStart. taskStartTime is 0 until a load
     * finishes, 1 after the first full load, and a real timestamp only once the clock starts.
     * deadlineTime is the inactivity cutoff.
     */
    public long lastStartTime = 0, taskStartTime = 0, deadlineTime = 0;

    /**
     * Blocks overlapping completion requests; it stays true for good once a response reports done.
     */
    public boolean requesting = false;
    /**
     * Milliseconds, from the "interval" extra in seconds with a default of 30, so a missing extra
     * gives 30000.
     */
    public int intervalMillis = 0;

    public Handler handler;

    public String word;
    public String title;

    /**
     * Only ACTION_UP counts as activity, and super is still called so touches reach the page as
     * normal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            deadlineTime = TimeUtil.currentTimeMillis() + 15000;

            // The note is faded out on the first touch after it has been shown.
            if (noteVisible) {
                noteVisible = false;
                findViewById(R.id.noteContainer).animate().alpha(0).setDuration(200).start();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public Call<CompleteRes> call;

    /**
     * Starts true because the note is visible when the activity opens; it is set true again when a
     * response brings a new desc.
     */
    public boolean noteVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task_web);

        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webviewFragment);
        webViewFragment.setup();
        String url = getIntent().getStringExtra("url");
        webViewFragment.loadUrl(url);

        handler = new Handler();

        TextView noteText = findViewById(R.id.note);
        noteText.setText(Html.fromHtml(Strings.nullToEmpty(getIntent().getStringExtra("note"))));

        intervalMillis = getIntent().getIntExtra("interval", 30) * 1000;
        word = getIntent().getStringExtra("word");

        TextView headerTitle = findViewById(butterknife.R.id.title);
        headerTitle.setText(Strings.nullToEmpty(getIntent().getStringExtra("title")));

        lastStartTime = TimeUtil.currentTimeMillis();

        // The title field stores every reported value, even null or empty, but the header only
        // changes on a non-empty title.
        webViewFragment.setOnTitleChanged(title -> {
            if (!Strings.isNullOrEmpty(title))
                headerTitle.setText(title);
            this.title = title;
        });


        webViewFragment.setOnProgressChanged(new WebViewFragment.OnProgressChanged() {
            @Override
            public void loadProgressUpdated(int progress) {
                // Partial progress updates are ignored; only a finished load can start the clock.
                if (progress != 100)
                    return;

                // The first finished load only sets the sentinel 1, so the taskStartTime > 1 check
                // in tickTimer stays false until a later load.
                if (taskStartTime == 0) {
                    taskStartTime = 1;
                } else {
                    // A later load restarts the clock only if more than 5 s have passed since the
                    // last onCreate or onStart. Each such load resets the start, the deadline and
                    // the paused time.
                    if (TimeUtil.currentTimeMillis() > lastStartTime + 5000) {
                        taskStartTime = TimeUtil.currentTimeMillis();
                        deadlineTime = TimeUtil.currentTimeMillis() + 15000;
                        pausedMillis = 0;
                        Logger.d("SearchTask:start" + taskStartTime);
                    }
                }
            }
        });

        findViewById(R.id.img_close).setOnClickListener(v -> finish());

        findViewById(R.id.img_back).setOnClickListener(v -> {
            if (webViewFragment.canGoBack()) {
                webViewFragment.goBack();
            } else {
                finish();
            }
        });
    }

    /**
     * Back steps through web history before leaving. Any exception is printed and the key is
     * reported as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webViewFragment.canGoBack()) {
                    webViewFragment.goBack();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads that finish within 5 s of coming back to the foreground then do not restart the
        // clock.
        lastStartTime = TimeUtil.currentTimeMillis();
        handler.postDelayed(this::tickTimer, 1000);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending tick, which ends the loop while the activity is hidden; onStart
        // posts a new one.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Idle milliseconds added in 1000 ms steps per tick past the deadline; cleared whenever the
     * clock restarts.
     */
    public int pausedMillis = 0;

    public final void tickTimer() {
        if (TimeUtil.currentTimeMillis() > deadlineTime) {
            pausedMillis += 1000;
            Logger.d("SearchTask:pause:" + pausedMillis / 1000);
        }

        Logger.d("SearchTask:timer:" + (Math.min(deadlineTime, TimeUtil.currentTimeMillis() - pausedMillis) - taskStartTime - intervalMillis) / 1000);


        // Effective time is min(deadline, now - paused). Example: start T, interval 30000, last
        // touch at T+10000 so the deadline is T+25000; later ticks add to paused, so the effective
        // time stays near T+25000 and no request is sent until new touches move the deadline.
        if (!requesting && taskStartTime > 1L && Math.min(deadlineTime, TimeUtil.currentTimeMillis() - pausedMillis) >= taskStartTime + intervalMillis) {
            Logger.d("SearchTask:timeok");

            // Set before enqueueing so the ticks that come while the call is in flight skip this
            // block.
            requesting = true;

            SearchTaskServiceBackend.CompleteReq req = new SearchTaskServiceBackend.CompleteReq();
            req.word = word;
            req.title = title;
            req.url = webViewFragment.getUrl();
            call = ApiClient.getRetrofit().create(SearchTaskServiceBackend.class).completePage(req);
            call.enqueue(new ApiCallback<CompleteRes>(this) {
                @Override
                public void onFailure(Call<CompleteRes> call, Throwable t) {
                    // Clearing the flag lets the next tick retry while the time condition still
                    // holds.
                    requesting = false;
                    Logger.d("SearchTask:requestfailed");
                }

                @Override
                public void onResponse(Call<CompleteRes> call, Response<CompleteRes> response) {
                    // If the response is not done, the time condition is still met, so the next
                    // tick sends another request.
                    requesting = false;

                    if (response.isSuccessful() && response.body() != null) {
                        CompleteRes info = response.body();


                        // A non-empty desc replaces the note text and fades the note back in.
                        if (!Strings.isNullOrEmpty(info.desc)) {
                            ((TextView)findViewById(R.id.note)).setText(Html.fromHtml(info.desc));
                            noteVisible = true;
                            findViewById(R.id.noteContainer).animate().alpha(1).setDuration(200).start();
                        }

                        // Keeping requesting true stops all further completion requests for this
                        // activity.
                        if (info.done) {
                            requesting = true;
                        }

                        Logger.d("SearchTask:requestok");

                        ToastUtils.showRewardToast(SearchTaskWebActivity.this, info.message,info.reward);
                    } else {
                        Logger.d("SearchTask:requestfailed");
                    }
                }
            });
        }

        // Reposted on every path, so the loop runs until onStop removes the callbacks.
        handler.postDelayed(this::tickTimer, 1000);
    }
}
