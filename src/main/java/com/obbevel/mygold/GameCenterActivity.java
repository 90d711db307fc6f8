package com.obbevel.mygold;

import android.os.Bundle;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.service.AppServer;

import com.welsazo.niu.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCenterActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center);
        // The fragment is declared in the layout, so it and its rootView exist once setContentView
        // returns; the back view is found through it.
        GameCenterFragment gameCenterFragment = (GameCenterFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        View backView = gameCenterFragment.rootView.findViewById(R.id.money_income_back);
        backView.setVisibility(View.VISIBLE);
        // The debouncing listener ignores quick repeat taps, so finish runs once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });
    }

    /**
     * The rows post their actions for the main screen, which this screen covers and which hears
     * no events while stopped: they are handed to it here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAction(ActionEvent event) {
        MainActivityV2 main = AppServer.getMainActivity();
        if (main != null) main.onAction(event);
    }
}
