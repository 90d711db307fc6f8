/*
 * Shows the add-to-desktop prompt for a mini app and keeps one shared loader that reacts to
 * language changes. scheduleShortcutDialog returns at once and, 150 ms later on the main handler,
 * builds the dialog only if the shortcut service still wants it shown: a title item, a content
 * block of two tip lines plus a tappable learn-more span, a settings header and an acknowledge
 * footer. The learn-more span and the dialog listener are built with this controller and its
 * activity. The loader stamps each language change with a request time and hands a request task to
 * a single-thread executor.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.R;
import com.tt.miniapp.shortcut.ShortcutResult;
import com.tt.miniapp.shortcut.ShortcutService;
import com.tt.miniapp.shortcut.dialog.ShortcutContentBlock;
import com.tt.miniapp.shortcut.dialog.ShortcutDialogContent;
import com.tt.miniapp.shortcut.dialog.ShortcutDialogHelper;
import com.tt.miniapp.shortcut.dialog.ShortcutItem;
import com.tt.miniapp.shortcut.dialog.ShortcutSpan;
import com.tt.miniapphost.AppbrandContext;
import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShortcutController extends BaseShortcutController {


    /**
     * Shared by every controller; the first constructor call creates it and it is kept afterwards,
     * so getInstance returns null until a controller exists.
     */
    public static LearnMoreLoader instance;


    public ShortcutController(ActivityHost activity) {
        super(activity);
        if (instance == null) {
            instance = new LearnMoreLoader();
        }
    }

    public static LearnMoreLoader getInstance() {
        return instance;
    }

    @Override()
    public ShortcutResult scheduleShortcutDialog() {
        // The show check runs when the task fires, not when it is posted, so a change of state in
        // the 150 ms gap still suppresses the dialog.
        AppbrandContext.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppbrandApplicationImpl.getInstance().getService(ShortcutService.class).isShowDialog()) {
                    // Captured once, so every span, resource lookup and listener uses the same
                    // activity.
                    final Activity activity = ShortcutController.this.activity;
                    ShortcutSpan.ShortcutSpanBuilder builder1 = new ShortcutSpan.ShortcutSpanBuilder();
                    ShortcutSpan.ShortcutSpanBuilder builder2 = new ShortcutSpan.ShortcutSpanBuilder();
                    ShortcutSpan.ShortcutSpanBuilder builder3 = new ShortcutSpan.ShortcutSpanBuilder();
                    ShortcutSpan.ShortcutSpanBuilder builder4 = new ShortcutSpan.ShortcutSpanBuilder();


                    builder1.setText(activity.getString(R.string.microapp_m_try_add_short_cut));
                    builder1.setColor(ContextCompat.getColor(activity, R.color.microapp_m_black_1));
                    builder1.setSize(activity.getResources()
                            .getDimension(R.dimen.microapp_m_text_size_16));
                    ShortcutItem headerItem1 = new ShortcutItem(builder1.build());

                    // Asks the init params for host string 101, passing the application label read
                    // from the app context; the result fills the first tip.
                    String appName =
                            AppbrandContext.getInst().getInitParams().getHostString(101,
                                    AppBrandUtils.getAppLabel(
                                            AppbrandContext.getInst().getApplicationContext()));

                    String[] originData = new String[]{activity
                            .getString(R.string.microapp_m_short_cut_tip1, appName),
                            activity.getString(R.string.microapp_m_short_cut_tip2)};

                    List<ShortcutSpan> contentSpanList = new ArrayList<>();
                    for (String text : originData) {
                        ShortcutSpan.ShortcutSpanBuilder builder = new ShortcutSpan.ShortcutSpanBuilder();
                        builder.setText(text);
                        builder.setColor(ContextCompat
                                .getColor(activity, R.color.microapp_m_80000000));
                        builder.setSize(activity.getResources()
                                .getDimension(R.dimen.microapp_m_text_size_16));
                        contentSpanList.add(builder.build());
                    }

                    builder2.setText(activity.getString(R.string.microapp_m_short_cut_more));
                    builder2.setColor(ContextCompat
                            .getColor(activity, R.color.microapp_m_ssxinlanse2));
                    builder2.setSize(activity.getResources()
                            .getDimension(R.dimen.microapp_m_text_size_16));
                    builder2.setClickListener(new LearnMoreClickAction(ShortcutController.this, activity));

                    // Added after both tips, so the block reads tip one, tip two, learn more, laid
                    // out from the start edge.
                    contentSpanList.add(builder2.build());
                    ShortcutContentBlock contentBlock = new ShortcutContentBlock(contentSpanList,
                            true, Gravity.START);

                    builder3.setText(activity.getString(R.string.microapp_m_setting));
                    builder3.setColor(ContextCompat.getColor(activity, R.color.microapp_m_black_1));
                    builder3.setSize(activity.getResources()
                            .getDimension(R.dimen.microapp_m_text_size_16));
                    ShortcutItem headerItem2 = new ShortcutItem(builder3.build());

                    builder4.setText(activity.getString(R.string.microapp_m_know));
                    builder4.setSize(
                            activity.getResources().getDimension(R.dimen.microapp_m_text_size_16));
                    builder4.setColor(ContextCompat.getColor(activity, R.color.microapp_m_black_1));
                    ShortcutItem footerItem = new ShortcutItem(builder4.build());

                    ShortcutDialogContent dialog = new ShortcutDialogContent(headerItem1,
                            contentBlock, activity, headerItem2, footerItem);
                    ShortcutDialogHelper.showDialog(dialog,
                            new ShortcutDialogListener(ShortcutController.this,
                                    activity));
                }
            }
        }, 150);
        // Always null; the outcome of showing the dialog does not come back through this method.
        return null;
    }


    /**
     * Language-change listener; locale and url are volatile, so a write made on one thread is seen
     * by the others.
     */
    public static class LearnMoreLoader implements LanguageChangeListener {


        /**
         * 上次请求的时间
         */
        public long lastRequestTime;

        /**
         * 上次请求的语言版本
         */
        public volatile Locale locale;

        /** The help page that answered for that language; null before one did. */
        public volatile String url;

        public LearnMoreLoader() {
            Locale defaultLocale = Locale.ENGLISH;
        }


        @Override
        public void onLanguageChange() {
            // Nothing is requested when the locale manager has no current locale.
            final Locale targetLocale = LocaleManager.getInst().getCurrentLocale();
            if (targetLocale != null) {
                com.tt.miniapphost.AppbrandContext.getInst();
                final String url = String
                        .format("https://learn.example/jssdk/h5/add_to_desktop_learn_more/",
                                targetLocale.getLanguage());
                // The stamp is stored and also copied into the task; a later language change
                // overwrites the stored one, so getLastRequestTime then differs from the older
                // task's copy.
                lastRequestTime = SystemClock.elapsedRealtime();
                final long requestTime = lastRequestTime;
                ThreadUtils.execute(new LearnMoreRequestTask(this, url, requestTime, targetLocale),
                        BdpExecutors.getSingleExecutor(), true);
            }
        }

        public static long getLastRequestTime(LearnMoreLoader loader) {
            return loader.lastRequestTime;
        }

        /**
         * Stores the locale and returns it, so a caller can assign it and use it in one
         * expression.
         */
        public static Locale setLocale(LearnMoreLoader loader, Locale locale) {
            loader.locale = locale;
            return locale;
        }

    }


}
