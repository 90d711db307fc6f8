/*
 * Listens to a rewarded ad shown for a scratch card and opens GuaGuaKaActivity with the card's
 * type in the "type" extra. It opens the card on an unskipped result or on close. Every callback
 * first clears the fragment's showAd and adCardIsLoading flags.
 */
package com.obbevel.mygold;

import android.content.Context;
import android.content.Intent;

import com.obbevel.mygold.ad.RewardAd;
import com.obbevel.mygold.service.GuaGuaKaServiceBackend;
import com.obbevel.mygold.utils.ToastUtils;

public class GuaGuaKaCardCallback implements RewardAd.RewardAdListener {
    public final GuaGuaKaFragment fragment;
    public final Context context;
    public final GuaGuaKaServiceBackend.Card card;

    public GuaGuaKaCardCallback(GuaGuaKaFragment fragment, Context context, GuaGuaKaServiceBackend.Card card) {
        this.fragment = fragment;
        this.context = context;
        this.card = card;
    }

    @Override
    public void onResult(boolean skipped) {
        fragment.showAd = false;
        fragment.adCardIsLoading = false;
        // Skipping shows a toast instead of opening the card; nothing happens when context is
        // null.
        if (context != null) {
            if (skipped) {
                ToastUtils.show(context, "跳过广告无法获得奖励");
            } else {
                Intent intent = new Intent(context, GuaGuaKaActivity.class);
                intent.putExtra("type", card.type);
                fragment.startActivity(intent);
            }
        }
    }

    @Override
    public void onAdClosed() {
        fragment.adCardIsLoading = false;
        fragment.showAd = false;
        // Closing also notifies the fragment that the reward ad is complete, and it opens the card
        // without checking for a skip.
        fragment.notifyRewardAdComplete();

        if (context != null) {
            Intent intent = new Intent(context, GuaGuaKaActivity.class);
            intent.putExtra("type", card.type);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onShow() {
        this.fragment.showAd = false;
        this.fragment.adCardIsLoading = false;
    }
}
