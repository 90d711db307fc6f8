/*
 * Base activity that inflates the subclass's layout and then lets the subclass set up its views.
 */
package com.zenreren.articlesdk.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * 类描述：SDK 页面基类，子类提供布局并在 initView 中初始化
 */
public abstract class XzBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, so initView can look up views.
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
