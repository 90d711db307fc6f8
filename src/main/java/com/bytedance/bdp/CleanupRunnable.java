/*
 * Runnable that releases the session held for a given AdSiteBrowserPage when it runs.
 */
package com.bytedance.bdp;

public class CleanupRunnable implements Runnable {
        public final AdSiteBrowserPage page;

    public CleanupRunnable(AdSiteBrowserPage page) {
        this.page = page;
    }

    @Override
        public void run() {
            AdSiteBrowserPage.getSession(this.page).release();
        }
    }
