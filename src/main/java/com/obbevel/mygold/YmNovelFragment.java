/*
 * Hosts a YmWebView that opens the book store, and passes back presses to its history and refresh
 * requests to it.
 */
package com.obbevel.mygold;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iBookStar.views.YmWebView;
import com.welsazo.niu.R;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.ui.KeyDownListener;
import com.obbevel.mygold.utils.Refreshable;

public class YmNovelFragment extends BaseFragment implements Refreshable, KeyDownListener {

    public YmWebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ym_novel, container, false);
        FrameLayout container0 = rootView.findViewById(R.id.container);
        // The web view is built in code for each created view and added to the layout's container
        // before openBookStore is called.
        this.webView = new YmWebView(getContext());
        container0.addView(this.webView);
        this.webView.openBookStore();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Destroyed before the super call while the fragment still holds it; the field keeps the
        // destroyed instance afterwards.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Consumes back only when the web view has history to go back to. Returning false lets the
        // host handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void refresh() {
        // webView is null until onCreateView has run.
        if (webView != null) {
            webView.refresh();
        }
    }
}
