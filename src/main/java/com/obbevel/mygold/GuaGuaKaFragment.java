/*
 * Shows a list of cards with feed-ad slots placed between them, a horizontal winners ticker
 * header, an optional countdown header, and the user's cash and coin totals. loadCards and
 * loadWinners cancel any earlier call, fetch from the backend through Retrofit and rebuild the two
 * adapters. A Handler chain runs updateTicker once a second; it advances the winners row on every
 * third second and counts down, and reloads the cards when the count reaches zero. onStart,
 * onResume and onHiddenChanged clear and restart that chain, and onPause, onStop and onDestroyView
 * stop it. Tapping a card needs a login and either plays a reward ad first or opens
 * GuaGuaKaActivity with the card's type.
 */
package com.obbevel.mygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.welsazo.niu.R;
import com.obbevel.mygold.ad.DialogAdManager;
import com.obbevel.mygold.ad.NativeFeedAdLoader;
import com.obbevel.mygold.ad.RewardAdManager;
import com.obbevel.mygold.message.LoginEvent;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.GuaGuaKaServiceBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.utils.ApiCallback;
import com.obbevel.mygold.utils.ApiClient;
import com.obbevel.mygold.utils.NativeAdHolder;
import com.obbevel.mygold.utils.Refreshable;
import com.obbevel.mygold.utils.StatusBarUtils;
import com.obbevel.mygold.utils.TimeUtil;
import com.obbevel.mygold.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class GuaGuaKaFragment extends BaseFragment implements Refreshable, NativeFeedAdLoader.FeedAdCallback {
  /**
   * Static, so any code can set it; the next visible onResume shows a dialog ad under this tag
   * once and then clears it.
   */
  public static String pendingAdTag;
  public View rootView;
  public RecyclerView listView;
  public RecyclerView winnersListView;
  public QuickAdapter adapter;
  public WinnerPagerAdapter winnerPagerAdapter;
  public Handler handler;
  /**
   * Index in the winners list that the ticker last scrolled to; loadWinners resets it to 0.
   */
  public int winnerPosition = 0;
  /**
   * Remaining seconds reported by the last cards response; 0 means no countdown and no timer
   * header.
   */
  public int countdownSeconds = 0;
  /**
   * Epoch seconds when countdownSeconds was received; updateTicker subtracts the time elapsed
   * since then.
   */
  public int startSeconds = 0;
  public TextView timerText;
  /**
   * Time of the last accepted card tap, used to ignore taps that come within 2000 ms of it.
   */
  public long lastClick = 0;
  public View headerView;
  public LinearLayoutManager linearLayoutManager;
  /**
   * Card type to open once a reward ad has finished; onResume consumes it only together with
   * rewardAdCompleted.
   */
  public String pendingType;
  public NativeFeedAdLoader adHelper;
  /**
   * Taken from the server on each cards response; when true, a tap plays a reward ad instead of
   * opening the card directly.
   */
  public boolean showAd = false;
  public boolean rewardAdCompleted = false;
  /**
   * Set when a reward ad is requested; together with adCardRequestTime it blocks a repeat request
   * for 10 seconds.
   */
  public boolean adCardIsLoading = false;
  public long adCardRequestTime = 0;

  /**
   * Sets a light status-bar style, but only while this fragment is visible, so a hidden fragment
   * leaves the status bar of the one on top unchanged.
   */
  public void updateScreenState() {
    if (isHidden()) {
      return;
    }

    StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
  }

  /**
   * A row of the card list: type 1 holds a Card, type 2 is a feed-ad slot whose data stays null
   * until an ad is bound to it.
   */
  public static class ListItem {
    public int type;
    public Object data;

    public ListItem(int type, Object data) {
      this.type = type;
      this.data = data;
    }
  }

  public final class QuickAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {
    /**
     * Maps the card image keys the app has bundled pictures for to drawable resources; any other
     * key is treated as an image URL.
     */
    public final Map<String, Integer> imageResByType = new HashMap<>();
    public QuickAdapter(List<ListItem> list) {
      // No single layout is passed, because onCreateDefViewHolder picks the layout per view type;
      // the list argument is not used.
      super(null);
      imageResByType.put("0", R.mipmap.guaguaka0);
      imageResByType.put("1", R.mipmap.guaguaka1);
      imageResByType.put("6", R.mipmap.guaguaka6);
      imageResByType.put("7", R.mipmap.guaguaka7);
      imageResByType.put("8", R.mipmap.guaguaka8);
      imageResByType.put("9", R.mipmap.guaguaka9);
      imageResByType.put("10", R.mipmap.guaguaka10);
      imageResByType.put("11", R.mipmap.guaguaka11);
      imageResByType.put("17", R.mipmap.guaguaka17);
      imageResByType.put("16", R.mipmap.guaguaka16);
      imageResByType.put("12", R.mipmap.guaguaka12);
      imageResByType.put("13", R.mipmap.guaguaka13);
      imageResByType.put("14", R.mipmap.guaguaka14);
      imageResByType.put("15", R.mipmap.guaguaka15);
      imageResByType.put("2", R.mipmap.guaguaka2);
      imageResByType.put("3", R.mipmap.guaguaka3);
      imageResByType.put("4", R.mipmap.guaguaka4);
      imageResByType.put("5", R.mipmap.guaguaka5);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder viewHolder, ListItem item) {
      final int type = item.type;

      if (type == 1) {
        GuaGuaKaServiceBackend.Card card = (GuaGuaKaServiceBackend.Card) item.data;
        // The lock overlay shows for disabled cards, which the click listener also refuses to
        // open.
        viewHolder.setVisible(R.id.lock, !card.enable);
        viewHolder.setText(R.id.stateText, card.stateText);
        viewHolder.setText(R.id.rewardText, card.rewardText);
        // A null or empty name falls back to the fixed default title.
        if (Strings.isNullOrEmpty(card.name)) {
          viewHolder.setText(R.id.rewardName, "幸运刮刮卡");
        } else {
          viewHolder.setText(R.id.rewardName, card.name);
        }
        final ImageView image = viewHolder.getView(R.id.image);
        // For example a key of "7" uses the bundled picture, while a key such as an http address
        // gets no match and is loaded through the image loader.
        final Integer resId = imageResByType.get(card.image);
        if (resId == null) {
          ApiClient.getImageLoader().load(card.image).into(image);
        } else {
          image.setImageResource(resId);
        }
      } else if (type == 2) {
        bindAdCard(viewHolder, item);
      }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
      // 释放信息流广告
      Object data = holder.getAssociatedObject();
      if (data instanceof NativeAdHolder) {
        ViewGroup containerView = (ViewGroup) holder.itemView;
        // The ad view is detached from the reused container before the holder's objects are
        // called, so the next bind starts with an empty container.
        containerView.removeAllViews();
        NativeAdHolder nativeAdHolder = (NativeAdHolder) data;
        nativeAdHolder.nativeAd.h(); // 释放当前持有的广告
        nativeAdHolder.adView.c();
        // Clearing the association keeps a later recycle of this holder from touching the same ad
        // twice.
        holder.setAssociatedObject(null);
      }
      super.onViewRecycled(holder);
    }

    @Override
    public int getDefItemViewType(int position) {
      // The row's own type value doubles as the RecyclerView view type, so 1 and 2 match the
      // layouts chosen below.
      return ((ListItem)mData.get(position)).type;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
      if(viewType == 1) {
        return createBaseViewHolder(parent, R.layout.list_item_guaguaka_item);
      } else if(viewType == 2) {
        return createBaseViewHolder(parent, R.layout.ggk_ad_card);
      } else {
        return null;
      }
    }
  }

  /**
   * Binds each winner's name, amount and avatar into the horizontal ticker row; only a non-empty
   * avatar URL is loaded.
   */
  public static class WinnerPagerAdapter extends BaseQuickAdapter<GuaGuaKaServiceBackend.Winner, BaseViewHolder> {
    public WinnerPagerAdapter(List<GuaGuaKaServiceBackend.Winner> list) {
      super(R.layout.list_item_guaguaka_winner, list);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GuaGuaKaServiceBackend.Winner winner) {
      viewHolder.setText(R.id.name, winner.name);
      viewHolder.setText(R.id.amount, winner.amount);
      ImageView imageView = viewHolder.getView(R.id.avatar);
      if(!Strings.isNullOrEmpty(winner.avatar)) {
        ApiClient.getImageLoader().load(winner.avatar).into(imageView);
      }
    }
  }

  /**
   * The cards request in flight or last finished; kept so a new load or onDestroyView can cancel
   * it.
   */
  public retrofit2.Call<GuaGuaKaServiceBackend.GetCardsRes> cardsCall;
  /**
   * Needs a context, so it returns before the view is attached; it also asks the ad loader for
   * another feed ad, so every refresh tops up the ad cache.
   */
  public final void loadCards() {
    if (getContext() == null) {
      return;
    }

    // Cancelling the earlier call means only the latest response updates the list, header and
    // totals.
    if (cardsCall != null) {
      cardsCall.cancel();
    }

    if (adHelper != null) {
      adHelper.loadAd(getContext());
    }

    cardsCall = ApiClient.getRetrofit().create(GuaGuaKaServiceBackend.class).getCards();
    cardsCall.enqueue(new ApiCallback<GuaGuaKaServiceBackend.GetCardsRes>(getActivity()) {
      @Override
      public void onFailure(retrofit2.Call<GuaGuaKaServiceBackend.GetCardsRes> call, Throwable t) {
        // A call cancelled by this fragment fails with an IOException whose message is "Canceled";
        // that case stays silent and any other failure shows a network error toast.
        if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
          // pass
        } else {
          ToastUtils.show(getActivity(), "网络异常，请稍候再试");
        }
      }

      @Override
      public void onResponse(retrofit2.Call<GuaGuaKaServiceBackend.GetCardsRes> call, Response<GuaGuaKaServiceBackend.GetCardsRes> response) {
        // A failed HTTP status or an empty body is treated like a network error and leaves the
        // screen unchanged.
        if (!response.isSuccessful() || response.body() == null) {
          ToastUtils.show(getActivity(), "网络异常，请稍候再试");
          return;
        }

        GuaGuaKaServiceBackend.GetCardsRes res = response.body();

        showAd = res.showAd;
        if (adapter != null) {
          List<ListItem> list = new LinkedList<>();
          // n is the list position after which the next ad slot goes, d the gap between slots;
          // record counts every row, ads included.
          int n = AppServer.getConfig(getContext()).ggkFdAdFirst;
          int d = AppServer.getConfig(getContext()).ggkFdAdNext;
          int record = 0;

          // res.data may be null on a successful response; then the list stays empty.
          if (res.data != null) for (GuaGuaKaServiceBackend.Card card : res.data) {
            list.add(new ListItem(1, card));
            record += 1;
            // Example with n=2, d=3: after card 2 record is 2, so an ad follows and n becomes 5;
            // after card 4 record is 5, giving c1 c2 ad c3 c4 ad. With n=0 no ad is placed, since
            // record is at least 1 when compared; with d=0 only one ad is placed.
            if(record == n) {
              n += d;
              record += 1;
              // 生成一个广告位
              list.add(new ListItem(2, null));
            }
          }

          adapter.setNewData(list);
        }

        // Only the first card decides which ad type to preload, and only when it names a preload
        // tag.
        if (res.data != null && !res.data.isEmpty()) {
          GuaGuaKaServiceBackend.Card firstCard = res.data.get(0);
          if (!Strings.isNullOrEmpty(firstCard.preloadAd)) {
            if ("pop".equals(firstCard.adType)) {
              DialogAdManager.preload(getActivity(), firstCard.preloadAd);
            } else if ("reward".equals(firstCard.adType)) {
              RewardAdManager.preload(getActivity());
            }
          }
        }

        if (rootView != null) {
          TextView tvUserCash = (TextView) rootView.findViewById(R.id.tv_user_cash);
          DecimalFormat df = new DecimalFormat();
          df.setMaximumFractionDigits(2);
          // rmb is in cents: 1234 shows as 12.34 and 1200 as 12, since at most two fraction digits
          // are printed and trailing zeros are dropped.
          tvUserCash.setText(df.format(res.rmb / 100.0));

          TextView tvUserCoin = (TextView) rootView.findViewById(R.id.tv_user_coin);
          String coin = Integer.toString(res.gold);
          tvUserCoin.setText(coin);
        }

        countdownSeconds = res.nextTime;
        // Recording the receive time lets updateTicker work out the remaining time without further
        // server calls.
        startSeconds = (int) (TimeUtil.currentTimeMillis() / 1000);

        // The timer header is added once when a countdown starts; a later response that still has
        // a countdown reuses it.
        if (countdownSeconds != 0 && headerView == null) {
          // create header view
          headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_guaguaka_header, listView, false);
          adapter.addHeaderView(headerView);
          timerText = headerView.findViewById(R.id.timer);
        }

        // When the countdown is over the header is removed and timerText is cleared, which stops
        // updateTicker from drawing the timer.
        if (countdownSeconds == 0 && headerView != null) {
          // remove header view
          adapter.removeHeaderView(headerView);
          headerView = null;
          timerText = null;
        }
      }
    });
  }

  public retrofit2.Call<GuaGuaKaServiceBackend.GetWinnersRes> winnersCall;
  /**
   * Unlike loadCards it does not check for a context before building the request.
   */
  public final void loadWinners() {
    if (winnersCall != null) {
      winnersCall.cancel();
    }

    // Resetting the position restarts the ticker from the first winner after new data arrives.
    winnerPosition = 0;

    winnersCall = ApiClient.getRetrofit().create(GuaGuaKaServiceBackend.class).getWinners();
    winnersCall.enqueue(new ApiCallback<GuaGuaKaServiceBackend.GetWinnersRes>(getActivity()) {
      @Override
      public void onFailure(retrofit2.Call<GuaGuaKaServiceBackend.GetWinnersRes> call, Throwable t) {
        if (t instanceof IOException && "Canceled".equals(t.getMessage())) {
          // pass
        } else {
          ToastUtils.show(getActivity(), "网络异常，请稍候再试");
        }
      }

      @Override
      public void onResponse(retrofit2.Call<GuaGuaKaServiceBackend.GetWinnersRes> call, Response<GuaGuaKaServiceBackend.GetWinnersRes> response) {
        // Only the HTTP status is checked here; a failure leaves the current winners in place.
        if (!response.isSuccessful()) {
          ToastUtils.show(getActivity(), "网络异常，请稍候再试");
          return;
        }

        if (winnerPagerAdapter != null) {
          // The body may be null on a successful response; then the list is left as it is.
          if (response.body() != null) winnerPagerAdapter.setNewData(response.body().data);
        }
      }
    });
  }

  /**
   * The flag is set before the server report goes out, and the report's result is ignored either
   * way; onResume reads the flag to open the pending card.
   */
  public void notifyRewardAdComplete() {
    rewardAdCompleted = true;

    ApiClient.getRetrofit().create(GuaGuaKaServiceBackend.class).onRewardAdComplete().enqueue(new ApiCallback<Void>(getActivity()) {
      @Override
      public void onFailure(retrofit2.Call<Void> call, Throwable t) {

      }

      @Override
      public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {

      }
    });
  }

  /**
   * Runs once a second on the main-thread handler and reschedules itself each time; it needs
   * linearLayoutManager and handler from onCreateView.
   */
  public final void updateTicker() {
    if (winnersListView != null && winnerPagerAdapter != null) {
      long currentTimeSeconds = TimeUtil.currentTimeMillis() / 1000;
      // The winners row moves only when the epoch second is a multiple of 3, so it advances about
      // every three seconds.
      if (currentTimeSeconds % 3 == 0) {
        List<GuaGuaKaServiceBackend.Winner> list = winnerPagerAdapter.getData();
        if (list != null) {
          // Targets the item just after the last fully or partly visible one, which moves the row
          // on by one item.
          winnerPosition = linearLayoutManager.findLastVisibleItemPosition() + 1;

          // Past the end, for example 5 in a list of 5, it jumps back to item 0 without animation;
          // an empty list is left alone.
          if (winnerPosition >= list.size()) {
            winnerPosition = 0;
            if (winnerPosition < list.size()) {
              winnersListView.scrollToPosition(winnerPosition);
            }
          } else if (winnerPosition < list.size()){
            if (winnerPosition < linearLayoutManager.findLastVisibleItemPosition()) {
              winnersListView.scrollToPosition(winnerPosition);
            } else {
              winnersListView.smoothScrollToPosition(winnerPosition);
            }
          }
        }
      }
    }

    if (startSeconds != 0 && countdownSeconds != 0 && timerText != null) {
      long currentTimeSeconds = TimeUtil.currentTimeMillis() / 1000;
      long deltaTimeSeconds = currentTimeSeconds - startSeconds;
      long actualSeconds = countdownSeconds - deltaTimeSeconds;

      // Example: countdownSeconds 3725 received 25 seconds ago leaves 3700, which is 1 hour, 1
      // minute and 40 seconds, shown as 01:01:40.
      long hours = actualSeconds / 3600;
      long minutes = actualSeconds % 3600 / 60;
      long seconds = actualSeconds % 60;

      timerText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
      // At zero or below the cards are reloaded and the countdown pauses until the new
      // response resets startSeconds and countdownSeconds; the tick keeps running.
      if (actualSeconds <= 0) {
        countdownSeconds = 0;
        refresh();
        handler.postDelayed(this::updateTicker, 1000);
        return;
      }
    }

    // The next tick is scheduled on every path; lifecycle callbacks clear
    // pending callbacks before posting so only one ticker chain runs.
    handler.postDelayed(this::updateTicker, 1000);
  }

  /**
   * Builds the guide finger animation: a move of 10 px right and 40 px down driven by a
   * CycleInterpolator, so it swings back and forth numCycles times per second.
   */
  public Animation createShakeAnimation(int numCycles) {
    Animation translateAnimation = new TranslateAnimation(
            0,  // 开始位置X
            10, // 结束位置X
            0,  // 开始位置Y
            40 // 结束位置Y
    );
    translateAnimation.setInterpolator(new CycleInterpolator(numCycles));
    int duration = 1000; // 动画持续时间为1秒
    translateAnimation.setDuration(duration);
    // A repeat count of 100 plays the animation 101 times, about 101 seconds at one second each.
    translateAnimation.setRepeatCount(100); // 重复100次
    return translateAnimation;
  }

  /**
   * Fills an ad slot with the next cached feed ad; when the cache is empty the container is left
   * blank, and onAdCached later asks for a rebind.
   */
  public final void bindAdCard(@NonNull final BaseViewHolder viewHolder, ListItem item) {
    ViewGroup containerView = (ViewGroup) viewHolder.itemView;
    // Clearing first removes any ad view left from an earlier bind of this reused holder.
    containerView.removeAllViews();

    if (adHelper != null) {
      NativeAdHolder nativeAdHolder = adHelper.pollAd();
      if (nativeAdHolder != null) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        containerView.addView(nativeAdHolder.adView, layoutParams);
        viewHolder.setAssociatedObject(nativeAdHolder);
        // Storing the holder in the row marks the slot as filled, so onAdCached skips it when
        // looking for empty slots.
        item.data = nativeAdHolder;

        // 主动预加载下一个广告
        adHelper.loadAd(getContext());
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_guaguaka, container, false);

    listView = rootView.findViewById(R.id.list);
    listView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new QuickAdapter(null);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_guaguaka_winners, listView, false);
    adapter.addHeaderView(view);
    winnersListView = view.findViewById(R.id.viewpager);
    winnerPagerAdapter = new WinnerPagerAdapter(null);
    winnersListView.setAdapter(winnerPagerAdapter);
    // Overrides smooth scrolling so the winners ticker moves at a fixed slow pace instead of the
    // default speed.
    linearLayoutManager = new LinearLayoutManager(getContext()) {
      @Override
      public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
          @Override
          public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel: at 480 dpi, 150 / 480 = 0.3125 ms per pixel,
            // so the scroll time grows with the distance.
            return 150f / displayMetrics.densityDpi;
          }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
      }
    };
    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    winnersListView.setLayoutManager(linearLayoutManager);

    // Feed ads are loaded only when the server config names a feed ad slot; otherwise adHelper
    // stays null and every ad slot renders empty.
    String fd = AppServer.getConfig(getContext()).ggkFdAd;
    if(!Strings.isNullOrEmpty(fd)) {
      adHelper = new NativeFeedAdLoader(getContext(), this, fd, R.layout.ggk_ad);
    }

    // A tap from a user who is not logged in only posts a login request; for logged-in users, taps
    // on ad rows or disabled cards do nothing.
    adapter.setOnItemClickListener((clickedAdapter, v, position) -> {
      if (!AppServer.hasBaseLogged()) {
        EventBus.getDefault().post(new LoginRequiredEvent()); // 请求登录
        return;
      }

      long now = TimeUtil.currentTimeMillis();
      // Taps within 2000 ms of the last accepted tap are dropped, so one quick double tap cannot
      // start two ads or two activities.
      if (now >= lastClick + 2000) {
        lastClick = TimeUtil.currentTimeMillis();
        Context context = getContext();
        ListItem item = adapter.getItem(position);
        if(item == null) return;
        if(item.type == 1) {
          GuaGuaKaServiceBackend.Card card = (GuaGuaKaServiceBackend.Card)item.data;
          if(!card.enable) {
            return;
          }
          if (showAd) {
            // 有广告
            if (adCardIsLoading && System.currentTimeMillis() < adCardRequestTime + 10000) {
              // 10秒内不再重复请求
              ToastUtils.show(getActivity(), "正在加载广告");
              return;
            }

            adCardRequestTime = System.currentTimeMillis();

            ToastUtils.show(getActivity(), "广告结束后进入刮刮卡", Toast.LENGTH_SHORT);
            adCardIsLoading = true;
            // The callback gets this fragment, the context and the card, so it can report back
            // once the ad ends.
            RewardAdManager.show(getActivity(), "YOUR_REWARD_PLACEMENT_ID", new GuaGuaKaCardCallback(this, context, card));

          } else {
            // Without ads the card opens at once, with its type passed as the "type" extra.
            Intent intent = new Intent(getContext(), GuaGuaKaActivity.class);
            intent.putExtra("type", card.type);
            startActivity(intent);
          }
        }
      }
    });

    listView.setAdapter(adapter);
    handler = new Handler();

    // The withdraw button also requires a login, and its listener ignores rapid repeat clicks.
    rootView.findViewById(R.id.tv_withdraw).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (!AppServer.hasBaseLogged()) {
          EventBus.getDefault().post(new LoginRequiredEvent()); // 请求登录
          return;
        }

        Intent intent = new Intent(getContext(), WithdrawActivity.class);
        startActivity(intent);
      }
    });

    showGuideOnce();

    return rootView;
  }

  /**
   * The flag is written before the guide is shown, so it appears only on the first view even if
   * the user leaves without tapping it; a tap on the overlay hides it.
   */
  public final void showGuideOnce() {
    if (rootView == null) {
      return;
    }

    int ok = MMKV.defaultMMKV().getInt("showGuide", 0);
    if (ok != 0) {
      return;
    }

    MMKV.defaultMMKV().putInt("showGuide", 1).commit();

    View container = rootView.findViewById(R.id.guide);
    container.setOnClickListener((v) -> {
      v.setVisibility(View.GONE);
    });

    container.setVisibility(View.VISIBLE);
    View finger = rootView.findViewById(R.id.finger);
    finger.startAnimation(createShakeAnimation(1));
  }

  @Override
  public void onDestroyView() {
    // Removing all callbacks ends the ticker chain, and nulling the handler stops the lifecycle
    // methods from restarting it against a destroyed view.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }

    // Cancelled calls end in onFailure with the "Canceled" message, which stays silent.
    if (cardsCall != null) {
      cardsCall.cancel();
    }

    if (winnersCall != null) {
      winnersCall.cancel();
    }

    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if(!hidden) {
      loadCards();
      if(!AppServer.hasBaseLogged()) {
        EventBus.getDefault().post(new LoginRequiredEvent()); // 请求登录
      }
      updateScreenState();
      if (handler != null) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::updateTicker, 1000);
      }
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LoginEvent event) {
    // Removing the sticky event stops it from being delivered again, so one login triggers one
    // reload here.
    EventBus.getDefault().removeStickyEvent(event);
    refresh();
  }

  @Override
  public void onPause() {
    super.onPause();

    if(handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onResume() {
    // Runs the post-ad steps only while the fragment is visible; both pending values are cleared
    // at the end either way, so a reward that finishes after this resume is not acted on later.
    super.onResume();
    if(!isHidden()) {
      if(handler != null) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::updateTicker, 1000);
      }
      // The card opens only when a type is pending and the reward ad has reported completion;
      // otherwise the pending type is dropped.
      if (!Strings.isNullOrEmpty(pendingType) && rewardAdCompleted) {
        Intent intent = new Intent(getContext(), GuaGuaKaActivity.class);
        intent.putExtra("type", pendingType);
        startActivity(intent);
        pendingType = null;
      }

      if (!Strings.isNullOrEmpty(pendingAdTag)) {
        DialogAdManager.show(getActivity(), "ggk", pendingAdTag);
        pendingAdTag = null;
      }

      rewardAdCompleted = false;
      pendingType = null;
    }

    updateScreenState();
  }

  @Override
  public void onStart() {
    super.onStart();
    if(!isHidden()) {
      if(handler != null) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::updateTicker, 1000);
      }

      // Winners and cards are reloaded unless cardsCall exists and has neither been executed nor
      // cancelled.
      if (cardsCall == null || cardsCall.isExecuted() || cardsCall.isCanceled()) {
        loadWinners();
        refresh();
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * The Refreshable entry point; it reloads the cards and their totals but not the winners.
   */
  @Override
  public void refresh() {
    loadCards();
  }

  @Override
  public void onVideoEnd(NativeFeedAdLoader adLoader) {

  }

  @Override
  public void onAdCached(NativeFeedAdLoader adLoader) {
    List<ListItem> list = adapter.getData();
    for (int index = 0; index < list.size(); index += 1) {
      ListItem item = list.get(index);
      if (item.type == 2 && item.data == null) {
        adapter.notifyItemChanged(index + 1);
        break;
      }
    }
  }
}
