/*
 * Hosts the layout's WebViewFragment, loads the "url" extra and shows the "title" extra (or empty
 * text), which later page titles replace. The on-screen back button and the hardware back key both
 * step back through web history and finish the activity when there is none; the close button
 * always finishes.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.common.base.Strings;
import com.welsazo.niu.R;

public class WebviewActivityPlus extends BaseActivity {
    public WebViewFragment webFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_plus);
        FragmentManager fm = getSupportFragmentManager();
        webFragment =
                (WebViewFragment) fm.findFragmentById(R.id.webviewFragment);
        // setup is called before loadUrl so the fragment is prepared before the first page loads.
        webFragment.setup();
        webFragment.loadUrl(getIntent().getStringExtra("url"));
        TextView title = findViewById(R.id.title);
        title.setText(Strings.nullToEmpty(getIntent().getStringExtra("title")));
        webFragment.setOnTitleChanged((s)->{
            // Empty titles and titles equal to the current text are ignored, so the extra's title
            // stays until the page reports a real one.
            if (Strings.isNullOrEmpty(s)) {
                return;
            } else if (title.getText() != null && title.getText().toString().equals(s)) {
                return;
            }
            title.setText(s);
        });
        findViewById(R.id.img_close).setOnClickListener((v) -> {
            finish();
        });
        findViewById(R.id.img_back).setOnClickListener((v) -> {
            if (webFragment.canGoBack()) {
                webFragment.goBack();
            } else {
                finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any exception while handling the key is printed and the key is reported as consumed by
        // the final return true.
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webFragment.canGoBack()) {// 这里是判断webview是否有上一个页面，如果有，则返回上一个页面，如果没有，则直接退出
                    webFragment.goBack();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
