// Stand-in for the Fox/Tuia ad SDK (com.mediamain), which no registry serves: plain stand-in whose ad loads,
// opens its activity page and reports the close, through the listener on the main thread.
// A custom ("material") Tuia ad: loadAd hands the ad as JSON (activityUrl, imageUrl, extTitle, extDesc,
// reportClickUrl, reportExposureUrl); openFoxActivity shows the activity page full screen, and closing it
// reports {"a":1} when the page was viewed to the end of loading, else {"a":0}.
package com.mediamain.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mediamain.android.view.interfaces.FoxNsTmListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FoxCustomerTm {
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private FoxNsTmListener listener;
    private int slotId;
    private int exposures;
    private int clicks;
    private boolean destroyed;

    public FoxCustomerTm(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(FoxNsTmListener adListener) {
        listener = adListener;
    }

    /**
     * In this stub the ad never comes over the network, unlike the real SDK, which requests it
     * from its ad service. It is built locally from the slot and user id, with an inline data:
     * page as activityUrl and empty imageUrl and report URLs. It still reaches the listener later,
     * on the main thread.
     */
    public void loadAd(final int slot, final String userId) {
        slotId = slot;
        main.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            String html = "<html><body><h2>推啊互动活动</h2><p>slot " + slot + "</p></body></html>";
            String page = "data:text/html;base64," + Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            try {
                JSONObject ad = new JSONObject()
                        .put("activityUrl", page)
                        .put("imageUrl", "")
                        .put("extTitle", "推啊互动活动")
                        .put("extDesc", "slot " + slot + " user " + (userId == null ? "" : userId))
                        .put("reportClickUrl", "")
                        .put("reportExposureUrl", "");
                listener.onReceiveAd(ad.toString());
            } catch (JSONException e) {
                listener.onFailedToReceiveAd(-1, e.getMessage());
            }
        });
    }

    public void adExposed() {
        exposures++;
    }

    public void adClicked() {
        clicks++;
    }

    public void openFoxActivity(String url) {
        if (destroyed || activity.isFinishing()) {
            return;
        }
        final boolean[] viewed = {false};
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        WebView web = new WebView(activity);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String u) {
                viewed[0] = true;
            }
        });
        root.addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.argb(128, 0, 0, 0));
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            web.destroy();
            if (listener != null) {
                listener.onAdActivityClose("{\"a\":" + (viewed[0] ? 1 : 0) + "}");
            }
        });
        dialog.show();
        web.loadUrl(url);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
