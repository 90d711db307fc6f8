/*
 * Pairs a Context and a reward-video listener with the shared k base.
 */
package com.anythink.rewardvideo.a;

import android.content.Context;

import com.anythink.core.common.k;

public final class d extends k {

    public Context e;
    public com.anythink.rewardvideo.api.c d;

    public d() {
    }
}
