/*
 * Runnable that calls release on the given PageView when it runs.
 */
package com.bytedance.bdp;

public class InvokeRunnable implements Runnable
{
    public final PageView pageView;

    public InvokeRunnable(PageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    public void run()
    {
        pageView.release();
    }
}
