/*
 * Loads the app's help items on the IO executor while a loading indicator shows. getFAQList hands
 * them to pages: it parks a worker on lock until pendingFlag is false, then calls back on the main
 * thread. onCreate raises pendingFlag before it starts the load, so every waiter sees the load as
 * pending. On a first start, onCreate picks the first page: the answer of the item named by
 * EXTRA_FAQ_ID, or else the list. Pages replace one another through openFragment on a back stack
 * that Back unwinds. Activity results go first to the registered handler, then to a report form
 * that is on screen.
 */
package com.tt.miniapp.feedback.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.bdp.ActivityResultHandler;
import com.bytedance.bdp.ApiTask;
import com.bytedance.bdp.BdpExecutors;
import com.bytedance.bdp.ThreadUtils;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapp.feedback.entrance.vo.FAQItemVO;
import com.tt.miniapp.feedback.report.ReportFragment;
import com.tt.miniapp.view.swipeback.SwipeBackActivity;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.host.HostBridge;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The feedback screen of the running app: it loads the app's help items from the feedback host
 * and shows them as a list (or, opened for one item, that item's answer); its pages lead to the
 * feedback form and the report form.
 */
public class FAQActivity extends SwipeBackActivity implements BaseFAQFragment.Host {
    /** The help item to open at once (FaqIntentHelper); none: the list. */
    public static final String EXTRA_FAQ_ID = "faq_id";

    /** Hears the help items once they are loaded; null when the host did not answer. */
    public interface ResultCallback {
        void onResult(JSONArray items);
    }

    /** Waits (off the main thread) for the load, then hands its result to the callback on the main thread. */
    public static class QueryCallback implements Runnable {
        public final FAQActivity activity;
        public final ResultCallback callback;

        public QueryCallback(FAQActivity activity, ResultCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void run() {
            synchronized (activity.lock) {
                // Loops rather than waiting once, so a wakeup while the load is still pending
                // sends the worker back to waiting. Whatever ends the load must clear pendingFlag
                // and notify on lock, or this worker never gets past here.
                while (activity.pendingFlag.get()) {
                    try {
                        activity.lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupted worker restores the interrupt status and returns without
                        // calling the callback.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            // The callback is reached through FAQActivityRunnable, which is posted to the main
            // thread only after the lock is released.
            ThreadUtils.runOnUiThread(new FAQActivityRunnable(this));
        }
    }

    /**
     * Monitor shared by the load and every QueryCallback worker; waiters sleep on it while
     * pendingFlag stays true.
     */
    final Object lock = new Object();
    final AtomicBoolean pendingFlag = new AtomicBoolean();
    /**
     * Volatile, so a result stored by one thread is seen by readers on another thread; it is null
     * until a result is stored.
     */
    private volatile JSONArray queryResult;
    private AppInfoEntity appInfo;
    /**
     * Set by a page before it starts a picker; onActivityResult offers it each result first.
     */
    private ActivityResultHandler resultHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.microapp_m_activity_feedback_faq);
        ((ImageView) findViewById(R.id.microapp_m_page_close)).setImageResource(R.drawable.microapp_m_lefterbackicon_titlebar_light_support_rtl);
        findViewById(R.id.microapp_m_page_close).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.microapp_m_page_title)).setText(R.string.microapp_m_feedback_faq_list_title);
        appInfo = AppbrandApplicationImpl.getInstance().getAppInfo();
        // Falls back to an empty entity, so after onCreate getAppInfo never returns null.
        if (appInfo == null) {
            appInfo = new AppInfoEntity();
        }
        // Raised before the load starts, so a getFAQList call made right after it cannot find the
        // load already done.
        pendingFlag.set(true);
        HostBridge.getInstance().showLoading(this, getString(R.string.microapp_m_feedback_loading));
        ApiTask.create(new FAQActivityLoadTask(this)).subscribeOn(BdpExecutors.getIoExecutor()).subscribe(new FAQActivityCallback(this));
        // Runs only on a first start; after a recreation the fragment manager restores the page
        // that was shown.
        if (savedInstanceState == null) {
            // 0 is the default when the extra is absent, and it means the list is opened.
            final long faqId = getIntent().getLongExtra(EXTRA_FAQ_ID, 0);
            getFAQList(items -> {
                // A commit after the state was saved would throw, and a finishing screen needs no
                // page.
                if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
                    return;
                }
                // Example: faqId 42, found among some item's children, opens that item's answer. A
                // faqId of 0, or an id that is not found, opens the full list, which is empty when
                // items is null.
                JSONObject item = faqId == 0 ? null : find(items, faqId);
                BaseFAQFragment first = item != null ? FAQDetailFragment.newInstance(FAQItemVO.parseFromJson(item))
                        : FAQListFragment.newInstance(items == null ? new JSONArray() : items, false, null);
                getSupportFragmentManager().beginTransaction().replace(R.id.microapp_m_feedback_container, first).commit();
            });
        }
    }

    /** The help items, once loaded (callback on the main thread). */
    public void getFAQList(ResultCallback callback) {
        // Each call takes one IO thread, which may block until the load ends.
        BdpExecutors.getIoExecutor().execute(new QueryCallback(this, callback));
    }

    /** The item of that id among the items and their children; null when there is none. */
    private static JSONObject find(JSONArray items, long id) {
        // Depth-first: each item is checked before its "children", so for [{id 1, children [{id
        // 5}]}, {id 5}] the nested 5 is found first. The items != null test ends the recursion at
        // items that have no children.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            JSONObject found = item.optLong("id") == id ? item : find(item.optJSONArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void openFragment(BaseFAQFragment from, BaseFAQFragment to) {
        // The entry is named after the page class, e.g. "FAQCommitFragment"; Back pops it and
        // shows the page underneath again.
        getSupportFragmentManager().beginTransaction().replace(R.id.microapp_m_feedback_container, to)
                .addToBackStack(to.getClass().getSimpleName()).commit();
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void setActivityResultHandler(ActivityResultHandler handler) {
        this.resultHandler = handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A handler that is no longer active, or that does not consume the result, lets the result
        // through to the report form.
        if (resultHandler != null && resultHandler.isActive() && resultHandler.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.microapp_m_feedback_container);
        // Only a report form on top of the stack hears the result, as a possible answer from the
        // login screen.
        if (page instanceof ReportFragment) {
            ((ReportFragment) page).onLoginResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the opened pages before it closes the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public static AtomicBoolean getPendingFlag(FAQActivity activity) {
        return activity.pendingFlag;
    }

    public static Object getLock(FAQActivity activity) {
        return activity.lock;
    }

    public static AppInfoEntity getAppInfo(FAQActivity activity) {
        return activity.appInfo;
    }

    /**
     * Null until a result is stored; FAQCommitFragment turns null into an empty list for the
     * question-type list.
     */
    public static JSONArray getQueryResult(FAQActivity activity) {
        return activity.queryResult;
    }

    public static void setQueryResult(FAQActivity activity, JSONArray result) {
        activity.queryResult = result;
    }
}
