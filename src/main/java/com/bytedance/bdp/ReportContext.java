/*
 * Eagerly built singleton holding one log-extra string. It is null until set, a later set replaces
 * it, and the volatile field lets every thread see the latest value.
 */
package com.bytedance.bdp;

/**
 * What the reports of the ad landing page carry besides their own fields: the ad's log extra from
 * the page's launch ("bdp_log").
 */
public final class ReportContext {
    private static final ReportContext INSTANCE = new ReportContext();

    private volatile String extra;

    public static ReportContext getInstance() {
        return INSTANCE;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
