/*
 * Activity that shows a shared-article page in an X5 WebView. initView reads the "url" extra,
 * wires the back button and title, then initWebView configures the view, registers a JavaScript
 * bridge named "mobile" with closePage and shareArticle, and loads the URL. After each page
 * finishes loading, a script plays the element with id myVideo. The back key on pages under
 * /article/sdk is handed to the page's backPress function. onDestroy releases the WebView and any
 * share dialog.
 */
package com.zenreren.articlesdk.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenreren.articlesdk.R;
import com.zenreren.articlesdk.base.XzBaseActivity;
import com.zenreren.articlesdk.share.ShareHelper;
import com.zenreren.articlesdk.utils.DebugLog;
import com.zenreren.articlesdk.utils.XzAndroidJsUtils;
import com.zenreren.articlesdk.utils.ViewUtils;

/**
 * 描述:分享文章，webView
 */
@Keep
public class XZDoWebActivity extends XzBaseActivity {
    /**
     * Same log tag as the one used by ArticleSdk's X5 callbacks.
     */
    public static final String TAG = "XzArticleCore";

    public LinearLayout mNavBackView;
    public TextView mNavTitleView;

    public String mLoadUrl = "";

    public WebView mWebView;
    /**
     * Bound to the main looper; bridge calls post their dialog work through it so the dialog is
     * created on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by shareArticle and cleared either by the one-second dismiss task or by onDestroy.
     */
    public ProgressDialog mShareDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.xz_activity_do_web;
    }

    @Override
    public void initView() {
        ViewUtils.setup(this);

        // getStringExtra returns null when the "url" extra is absent.
        if(null != getIntent()) mLoadUrl = getIntent().getStringExtra("url");
        DebugLog.print(TAG, "initView: mLoadUrl = " + mLoadUrl);

        //页面
        mWebView = findViewById(R.id.xz_web_do);

        //头部
        mNavBackView = (LinearLayout)findViewById(R.id.xz_tbs_tool_bar_nav_back_layout);
        mNavTitleView = (TextView)findViewById(R.id.xz_tbs_tool_bar_nav_title_view);

        mNavBackView.setVisibility(View.VISIBLE);
        mNavBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to Tracker before closing the activity.
                com.bytedance.applog.tracker.Tracker.onClick(v);

                finish();
            }
        });

        mNavTitleView.setText("分享文章");

        initWebView(mLoadUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String openUrl){
        // Each override only calls super, so alerts, confirms and titles keep the default
        // handling.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(final WebView webView, String url) {
                super.onPageFinished(webView, url);

                // The script runs 100 ms after the page finishes, and is skipped if the activity
                // is finishing by then.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "run: 开始加载js");
                        if (XZDoWebActivity.this != null && !XZDoWebActivity.this.isFinishing() && webView != null){
                            // Defines and calls autoJCPlay. If the page has no myVideo element,
                            // the error happens inside the page's JavaScript, not in Java.
                            webView.loadUrl("javascript:function autoJCPlay(){ document.getElementById('myVideo').play(); } autoJCPlay();");
                        }
                    }
                } , 100);

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);//设置是否缓存
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE sets the app cache size with no practical limit.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 creates the private directory if it does not exist yet.
        settings.setAppCachePath(this.getDir("appcache", 0).getPath());
        settings.setDatabasePath(this
                .getDir("databases", 0).getPath());

        settings.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Only the methods annotated with @JavascriptInterface are callable from the page, as
        // mobile.closePage() and mobile.shareArticle(title, url, icon).
        mWebView.addJavascriptInterface(new XzAndroidJsUtils(this) {

            @JavascriptInterface
            public void closePage() {
                if (XZDoWebActivity.this != null && !XZDoWebActivity.this.isFinishing()) {
                    finish();
                }
            }

            // The spinner is shown through mHandler and dismissed one second later whether or not
            // requestShareInfo has finished. requestShareInfo itself runs on the bridge's calling
            // thread with type "article".
            @JavascriptInterface
            public void shareArticle(String title, String url, String icon) {
                try {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mShareDialog = new ProgressDialog(XZDoWebActivity.this);
                            mShareDialog.setMessage("正在准备分享数据...");
                            mShareDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            mShareDialog.show();
                        }
                    });

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If onDestroy already cleared the dialog, mShareDialog is null here
                            // and nothing happens.
                            if(XZDoWebActivity.this != null && !XZDoWebActivity.this.isFinishing() && null != mShareDialog && mShareDialog.isShowing()){
                                mShareDialog.dismiss();
                                mShareDialog = null;
                            }
                        }
                    } , 1000);

                    ShareHelper.obtainInstance().requestShareInfo("article", title, url, icon);
                }catch (Exception e) {
                    // Every failure, including an Error, is only printed, so the page never sees
                    // an exception from this call.
                    e.printStackTrace();
                }catch (Error e) {
                    e.printStackTrace();
                }catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }, "mobile");

        Log.i(TAG, "initWebView: openUrl = " + openUrl);
        mWebView.loadUrl(openUrl + "");
        // Cookies are synced after loading has started.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the view makes the back-key check below fall through to default handling after
        // destroy.
        if(null != mWebView){
            mWebView.destroy();
            mWebView = null;
        }

        // A dialog that is still showing is dismissed so it does not outlive the activity.
        if(null != mShareDialog){
            if(mShareDialog.isShowing()){
                mShareDialog.dismiss();
            }
            mShareDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with an empty URL gets the default handling. A URL such as "/m/article/sdk/1" is
        // consumed here and only runs the page's backPress, so the page must define that function.
        if(keyCode == KeyEvent.KEYCODE_BACK && mWebView != null){
            String url = mWebView.getUrl();
            if(TextUtils.isEmpty(url)){
                return super.onKeyDown(keyCode, event);
            } else {
                // the article page handles the back key itself
                if(url.contains("/article/sdk")){
                    DebugLog.print(TAG, "拦截返回...");
                    mWebView.evaluateJavascript("javascript:backPress()", null);
                    return true;
                }
            }
        }

        // Other keys, and URLs outside /article/sdk, use the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
