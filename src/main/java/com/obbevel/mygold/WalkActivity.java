/*
 * Shows today's walking progress and a step-based coin reward, combining a bound step-counting
 * service with a backend reached through Retrofit. onCreate binds BindService, and every step it
 * reports is posted to the handler, which stores it in currentStep and calls postdata. postdata
 * asks the server for the full state on the first call, on pull-to-refresh and after a reward
 * claim. Between those loads it only advances local counters. Claiming a reward first plays a
 * rewarded ad, then calls reward or rewardv2 as chosen by the last server load, then reloads.
 */
package com.obbevel.mygold;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.applog.tracker.Tracker;
import com.welsazo.niu.R;
import com.obbevel.mygold.ad.RewardAd;
import com.obbevel.mygold.ad.RewardAdManager;
import com.obbevel.mygold.comment.CommentFormat;
import com.obbevel.mygold.service.WalkServiceBackend;
import com.obbevel.mygold.ui.BreatheTextView;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.ToastUtils;
import com.obbevel.mygold.walk.BindService;
import com.obbevel.mygold.walk.StepListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalkActivity extends BaseActivity {
    /**
     * Steps still missing before the next reward. The server load sets it, each locally counted
     * step lowers it by one, and it never goes below 0.
     */
    public int needStep = 0;
    public int currentStep = 0;
    /**
     * Step count on screen: the server's todaystep after each load, then one higher for every step
     * reported until the next load.
     */
    public int todayStep = 0;
    /**
     * Makes the first postdata call reach the server even though the handler passes forceReload
     * false. It is cleared at once, so later step reports stay local.
     */
    public boolean firstLoad = true;
    public TextView stepCountView;
    public TextView rankView;
    public BreatheTextView doneButton;
    public TextView showButton;
    public TextView amountView;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayout goldConfigLayout;
    public LinearLayout stepConfigLayout;
    public ProgressBar progressBar;
    public BindService bindService;
    public ServiceConnection serviceConnection = null;
    public Handler handler = null;
    /**
     * Result of bindService; onDestroy unbinds only when this is true.
     */
    public boolean bound = false;
    /**
     * Set by the last server load when walkdaysamount is above 0. requestReward uses it to pick
     * rewardv2 over reward, and it is cleared after a successful v2 claim.
     */
    public boolean rewardV2 = false;
    /**
     * Body of the last successful begin response; null until then, which the local step branch of
     * postdata checks.
     */
    public WalkServiceBackend.Walk walk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk);
        stepCountView = findViewById(R.id.stepcount);
        rankView = findViewById(R.id.tvNumber);
        doneButton = findViewById(R.id.done);
        showButton = findViewById(R.id.showbt);
        amountView = findViewById(R.id.tvShowAmount);
        swipeLayout = findViewById(R.id.swipeLayout);
        goldConfigLayout = findViewById(R.id.goldconfig);
        stepConfigLayout = findViewById(R.id.stepconfig);
        progressBar = findViewById(R.id.progressBar);

        // Both buttons stay in this neutral state until the first server response decides which
        // one to show.
        doneButton.setEnabled(false);
        doneButton.setVisibility(View.GONE);
        showButton.setVisibility(View.VISIBLE);

        // Created on the thread running onCreate, so handleMessage and the view updates in
        // postdata run there, whatever thread the step listener is called on.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    currentStep = msg.arg1;
                    // forceReload is false here, so only the very first report (through firstLoad)
                    // reaches the server; later ones are counted locally.
                    postdata(msg.arg1,false);
                }
            }
        };
        serviceConnection = new ServiceConnection() {
            //当绑定成功的时候调用的方法
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to BindService.LocalBinder to get the service object
                // directly, and a listener is attached that forwards every step as a what == 1
                // message.
                bindService = ((BindService.LocalBinder) service).getService();
                bindService.setStepListener(new StepListener() {
                    @Override
                    public void onStepChanged(int step) {

                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = step;
                        handler.sendMessage(message);
                        Log.i("MainActivity—updateUi", "当前步数" + step);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent(WalkActivity.this, BindService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the returned flag is kept so
        // onDestroy only unbinds a binding that succeeded.
        bound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        StatusBarUtils.setStatusBarDarkTheme(this,false);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(view -> {
            Tracker.onClick(view);
            finish();
        });

        // Pull-to-refresh forces a full server reload, skipped once the activity is finishing or
        // destroyed.
        swipeLayout.setOnRefreshListener(WalkActivity.this::refreshIfAlive);

        doneButton.setOnClickListener(view -> {
            Tracker.onClick(view);
            // Disabled before the ad so repeated taps cannot start a second claim. It is
            // re-enabled only on a skipped ad or a network failure; after a success the reload
            // decides its state.
            doneButton.setEnabled(false);
            showAdThenReward();
        });
    }

    /**
     * requestReward is reached both from onResult with false and from onAdClosed. onResult with
     * true is treated as a skipped ad: it shows the no-reward message and gives the button back.
     */
    public final void showAdThenReward() {
        ToastUtils.show(this, "广告播完后发放金币", Toast.LENGTH_SHORT);
        RewardAdManager.show(this, "",  new RewardAd.RewardAdListener() {
            @Override
            public void onResult(boolean result) {
                if (!result) {
                    requestReward();
                } else {
                    ToastUtils.show(WalkActivity.this, "跳过广告无法获得奖励");
                    doneButton.setEnabled(true);
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onAdClosed() {
                requestReward();
            }
        });
    }

    /**
     * Sends currentStep to rewardv2 when rewardV2 is set and to reward otherwise. Every successful
     * response ends in a forced postdata reload, so the screen always comes back from the server
     * rather than from local edits.
     */
    public final void requestReward() {
        Call<WalkServiceBackend.Walk> call = null;
        if (rewardV2) {
            call = ApiClient.getRetrofit().create(WalkServiceBackend.class).rewardv2(currentStep);
        } else {
            call = ApiClient.getRetrofit().create(WalkServiceBackend.class).reward(currentStep);
        }
        call.enqueue(new Callback<WalkServiceBackend.Walk>() {
            @Override
            public void onFailure(Call<WalkServiceBackend.Walk> call, Throwable t) {
                ToastUtils.show(WalkActivity.this, "网络异常，请稍候再试");
                // The claim did not complete, so the button is re-enabled for another try.
                doneButton.setEnabled(true);
            }

            @Override
            public void onResponse(Call<WalkServiceBackend.Walk> call, Response<WalkServiceBackend.Walk> response) {
                if (!response.isSuccessful()) {
                    ToastUtils.show(WalkActivity.this, "网络异常，请稍候再试");
                    doneButton.setEnabled(true);
                } else {
                    if (!rewardV2) {
                        WalkServiceBackend.Walk postwalk = response.body();
                        if (postwalk.code == 0) {
                            // Copies values into the current walk before the forced reload below
                            // replaces walk and needStep with fresh server values.
                            needStep = walk.needstep;
                            walk.amount = postwalk.amount;
                            // The credited message is shown only when the response still lists a
                            // further tier (needstep and nextamount both above 0).
                            if (postwalk.needstep > 0 && postwalk.nextamount > 0) {
                                ToastUtils.show(WalkActivity.this, "金币已到帐");
                            }
                            postdata(currentStep, true);
                        } else {
                            // A non-zero code still triggers a reload, so the buttons reflect the
                            // server's real state.
                            ToastUtils.show(WalkActivity.this, "奖励已领取");
                            postdata(currentStep, true);
                        }
                    } else {
                        // The v2 path ignores the body. The flag is cleared before reloading, and
                        // the reload sets it again if walkdaysamount is still positive.
                        rewardV2 = false;
                        ToastUtils.show(WalkActivity.this, "金币已到帐");
                        postdata(currentStep, true);
                    }
                }
            }
        });
    }

    /**
     * 解绑服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding a connection that was never bound would throw, hence the check.
        if (bound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void refreshIfAlive() {
        // Async callbacks can arrive after finish(); this keeps a late refresh from starting a
        // request for a dead screen.
        if (!isFinishing() && !isDestroyed()) {
            postdata(currentStep, true);
        }
    }

    /**
     * Example: a first report of 1200 calls begin(1200) and redraws everything; the next report
     * with forceReload false only adds one to todayStep and subtracts one from needStep.
     */
    public void postdata(int step, boolean forceReload) {
        if (firstLoad || forceReload) {
            // Cleared before the request is sent, so a failed first load is not retried by later
            // step reports; only a refresh or a reward claim reloads.
            firstLoad = false;
            Call<WalkServiceBackend.Walk> call = ApiClient.getRetrofit().create(WalkServiceBackend.class).begin(step);
            call.enqueue(new Callback<WalkServiceBackend.Walk>() {
                @Override
                public void onFailure(Call<WalkServiceBackend.Walk> call, Throwable t) {
                    // The refresh spinner is stopped on both failure and success so a
                    // pull-to-refresh never stays spinning.
                    swipeLayout.setRefreshing(false);
                    ToastUtils.show(WalkActivity.this, "网络异常，请稍候再试");
                }

                @Override
                public void onResponse(Call<WalkServiceBackend.Walk> call, Response<WalkServiceBackend.Walk> response) {
                    swipeLayout.setRefreshing(false);
                    if (!response.isSuccessful()) {
                        ToastUtils.show(WalkActivity.this, "网络异常，请稍候再试");
                    } else {
                        // Server values overwrite the locally advanced todayStep and needStep,
                        // resynchronising the counters.
                        walk = response.body();
                        todayStep = walk.todaystep;
                        needStep = walk.needstep;
                        stepCountView.setText("" + todayStep);
                        amountView.setText("+" + walk.showamount);
                        rankView.setText("第" + walk.numbers + "名");

                        // Four outcomes: walkdaysamount > 0 shows a v2 claim button; otherwise
                        // amount > 0 shows a normal claim button; needstep and nextamount both 0
                        // shows the all-claimed text; anything else shows the steps still needed,
                        // e.g. needstep 300 and nextamount 20 gives "还差300步领取20金币". imgglod8 is
                        // fully opaque only in the first case.
                        if (walk.walkdaysamount > 0 ) {
                            rewardV2 = true;
                            doneButton.setTextSize(16);
                            doneButton.setText("领取" + walk.walkdaysamount + "金币");
                            doneButton.setEnabled(true);
                            ((ImageView)findViewById(R.id.imgglod8)).setAlpha(1.0f);
                            doneButton.setVisibility(View.VISIBLE);
                            showButton.setVisibility(View.GONE);
                        } else {
                            rewardV2 = false;
                            if (walk.amount > 0) {
                                doneButton.setTextSize(16);
                                doneButton.setText("领取" + walk.amount + "金币");
                                doneButton.setEnabled(true);
                                doneButton.setVisibility(View.VISIBLE);
                                showButton.setVisibility(View.GONE);
                            } else {
                                if (walk.nextamount == 0 && walk.needstep == 0) {
                                    showButton.setTextSize(14);
                                    showButton.setText("今日奖励已领取");
                                    doneButton.setVisibility(View.GONE);
                                    showButton.setVisibility(View.VISIBLE);
                                } else {
                                    showButton.setTextSize(12);
                                    showButton.setText("还差" + walk.needstep + "步领取" + walk.nextamount + "金币");
                                    doneButton.setVisibility(View.GONE);
                                    showButton.setVisibility(View.VISIBLE);
                                }
                            }
                            ((ImageView)findViewById(R.id.imgglod8)).setAlpha(0.5f);
                        }

                        // Entries 0 to 6 fill the day1 to day7 views; any entry past the seventh
                        // is ignored. The last entry's header becomes "今". A day with gold above 0
                        // replaces its label with gold and step texts and a fully opaque icon;
                        // days with 0 gold keep whatever those views already show.
                        int days = walk.steplist.size();
                        for(int i=0; i<days; i++) {
                            WalkServiceBackend.WalkList w = walk.steplist.get(i);
                            if (i == 0) {
                                if (i == days -1) {
                                    ((TextView)findViewById(R.id.imgday1)).setText("今");
                                }
                                if (w.gold > 0) {
                                    ((TextView) findViewById(R.id.tvday1)).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tvday1gold)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday1gold)).setText("+" + w.gold);

                                    ((TextView) findViewById(R.id.tvday1step)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday1step)).setText(w.step + "步");
                                    ((ImageView) findViewById(R.id.imgglod1)).setAlpha(1.0f);
                                }
                            } else if (i == 1) {
                                if (i == days -1) {
                                    ((TextView)findViewById(R.id.imgday2)).setText("今");
                                }
                                if (w.gold > 0) {
                                    ((TextView) findViewById(R.id.tvday2)).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tvday2gold)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday2gold)).setText("+" + w.gold);

                                    ((TextView) findViewById(R.id.tvday2step)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday2step)).setText(w.step + "步");

                                    ((ImageView) findViewById(R.id.imgglod2)).setAlpha(1.0f);
                                }
                            } else if (i == 2) {
                                if (i == days -1) {
                                    ((TextView)findViewById(R.id.imgday3)).setText("今");
                                }
                                if (w.gold > 0) {
                                    ((TextView) findViewById(R.id.tvday3)).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tvday3gold)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday3gold)).setText("+" + w.gold);

                                    ((TextView) findViewById(R.id.tvday3step)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday3step)).setText(w.step + "步");

                                    ((ImageView) findViewById(R.id.imgglod3)).setAlpha(1.0f);
                                }
                            } else if (i == 3) {
                                if (i == days -1) {
                                    ((TextView)findViewById(R.id.imgday4)).setText("今");
                                }
                                if (w.gold > 0) {
                                    ((TextView) findViewById(R.id.tvday4)).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tvday4gold)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday4gold)).setText("+" + w.gold);

                                    ((TextView) findViewById(R.id.tvday4step)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday4step)).setText(w.step + "步");

                                    ((ImageView) findViewById(R.id.imgglod4)).setAlpha(1.0f);
                                }
                            } else if (i == 4) {
                                if (i == days -1) {
                                    ((TextView)findViewById(R.id.imgday5)).setText("今");
                                }
                                if (w.gold > 0) {
                                    ((TextView) findViewById(R.id.tvday5)).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tvday5gold)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday5gold)).setText("+" + w.gold);

                                    ((TextView) findViewById(R.id.tvday5step)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday5step)).setText(w.step + "步");

                                    ((ImageView) findViewById(R.id.imgglod5)).setAlpha(1.0f);
                                }
                            } else if (i == 5) {
                                if (i == days -1) {
                                    ((TextView)findViewById(R.id.imgday6)).setText("今");
                                }
                                if (w.gold > 0) {
                                    ((TextView) findViewById(R.id.tvday6)).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tvday6gold)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday6gold)).setText("+" + w.gold);

                                    ((TextView) findViewById(R.id.tvday6step)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday6step)).setText(w.step + "步");

                                    ((ImageView) findViewById(R.id.imgglod6)).setAlpha(1.0f);
                                }
                            } else if (i == 6) {
                                if (i == days -1) {
                                    ((TextView)findViewById(R.id.imgday7)).setText("今");
                                }
                                if (w.gold > 0) {
                                    ((TextView) findViewById(R.id.tvday7)).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.tvday7gold)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday7gold)).setText("+" + w.gold);

                                    ((TextView) findViewById(R.id.tvday7step)).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.tvday7step)).setText(w.step + "步");

                                    ((ImageView) findViewById(R.id.imgglod7)).setAlpha(1.0f);
                                }
                            }
                        }

                        // Both rows are rebuilt from scratch on each load; without clearing, every
                        // refresh would append another copy of the tiers.
                        goldConfigLayout.removeAllViews();
                        stepConfigLayout.removeAllViews();
                        int l = walk.config.size();
                        // For each tier, an icon and its gold amount go into the gold row and its
                        // step threshold into the step row. Every cell except the last gets weight
                        // 1 so the tiers spread across the width while the last one wraps its
                        // content.
                        for(int i=0; i<l; i++) {
                            WalkServiceBackend.WalkGold g = walk.config.get(i);

                            ImageView imageView = new ImageView(WalkActivity.this);
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(dip2px(WalkActivity.this, 15),dip2px(WalkActivity.this, 15)));
                            imageView.setImageResource(R.drawable.untitled);
                            goldConfigLayout.addView(imageView);

                            TextView textView1 = new TextView(WalkActivity.this);
                            if (i == l - 1) {
                                textView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            } else {
                                textView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            }
                            ((LinearLayout.LayoutParams)textView1.getLayoutParams()).setMarginStart(dip2px(WalkActivity.this, 3));
                            textView1.setTextColor(0xffffffff);
                            textView1.setTextSize(10);
                            textView1.setText("" + g.gold);
                            goldConfigLayout.addView(textView1);

                            TextView textView2 = new TextView(WalkActivity.this);
                            if (i == l - 1) {
                                textView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            } else {
                                textView2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            }
                            textView2.setTextColor(0xffffffff);
                            textView2.setTextSize(10);
                            textView2.setText(CommentFormat.formatCount(g.step));
                            // Each reached tier sets the progress to (100 / l) * (i + 1) with
                            // integer division, so the last reached tier in list order wins.
                            // Example: 4 tiers give 25 per tier, reaching two gives 50; 3 tiers
                            // give 33, so all three reach only 99. With no tier reached, the bar
                            // keeps its previous value.
                            if (todayStep >= g.step) {
                                progressBar.setProgress((100/l) * (i + 1));
                                textView2.setTextColor(0xffff0000);
                            }
                            stepConfigLayout.addView(textView2);
                        }
                    }
                }
            });
        } else {
            // Between server loads, count each reported step locally
            todayStep++;
            // Every report counts as exactly one step, whatever value it carries; needStep is held
            // at 0 once the target is reached.
            needStep--;
            if (needStep < 0) {
                needStep = 0;
            }
            stepCountView.setText("" + todayStep);
            // Before any successful load only the count is updated. Afterwards the buttons change
            // only when no amount is waiting and the server listed a next tier.
            if (walk != null) {
                if (walk.amount == 0) {
                    if (walk.needstep > 0 && walk.nextamount > 0) {
                        // Example: needStep 2 and nextamount 20: the first report shows
                        // "还差1步领取20金币", and the second turns it into a claim button for 20 coins.
                        if (needStep == 0) {
                            doneButton.setTextSize(16);
                            doneButton.setText("领取" + walk.nextamount + "金币");
                            doneButton.setEnabled(true);
                            doneButton.setVisibility(View.VISIBLE);
                            showButton.setVisibility(View.GONE);
                        } else {
                            showButton.setTextSize(12);
                            showButton.setText("还差" + needStep + "步领取" + walk.nextamount + "金币");
                            doneButton.setVisibility(View.GONE);
                            showButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel by adding 0.5
     * before truncating. Example: 15 dp at density 2.75 gives 41.25 + 0.5 = 41.75, which becomes
     * 41.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
