/*
 * Runnable that, when run, hands a stored item list and flag to the report fragment's image
 * adapter, which lets the update be posted and run later.
 */
package com.tt.miniapp.feedback.report;

import java.util.List;

public class ReportImageListUpdater implements Runnable {

    public final ReportFragment fragment;
    public final List items;
    public final boolean replaceExisting;

    public ReportImageListUpdater(ReportFragment fragment, List items, boolean replaceExisting) {
        this.fragment = fragment;
        this.items = items;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public void run() {
        // Both values are fixed when the runnable is built, so the adapter receives the list as it
        // stands when run() is called.
        ReportFragment.getImageAdapter(this.fragment).update(this.items, this.replaceExisting);
    }
}
