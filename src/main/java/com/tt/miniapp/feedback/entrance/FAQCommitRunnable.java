/*
 * Runnable that passes a list of images to the commit fragment's image adapter, together with a
 * flag telling the adapter whether to force a refresh.
 */
package com.tt.miniapp.feedback.entrance;

import java.util.List;

public class FAQCommitRunnable implements Runnable {

    public final FAQCommitFragment fragment;
    public final List list;
    public final boolean forceRefresh;

    public FAQCommitRunnable(FAQCommitFragment fragment, List list, boolean forceRefresh) {
        this.fragment = fragment;
        this.list = list;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        FAQCommitFragment.getImageAdapter(this.fragment).update(list, this.forceRefresh);
    }

}
