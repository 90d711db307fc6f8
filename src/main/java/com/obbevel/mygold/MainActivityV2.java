package com.obbevel.mygold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevel.mygold.ad.NoticeBannerView;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.ConfigReadyMessage;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.AppServerBackend;
import com.obbevel.mygold.ui.BottomView;
import com.welsazo.niu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a bottom tab per visible entry of the server config's tabsV2, a header bar and
 * a banner. App-wide events (config ready, actions, login requests, the return from background)
 * are routed here.
 */
public class MainActivityV2 extends BaseActivity {
    @BindView(R.id.main_bottom_layout)
    LinearLayout mainBottomLayout;
    @BindView(R.id.my)
    View myBtn;
    @BindView(R.id.search)
    View searchBtn;
    @BindView(R.id.addVideo)
    View addVideoBtn;
    @BindView(R.id.headerBar)
    View headerBar;
    @BindView(R.id.follow)
    View followBtn;
    @BindView(R.id.feed)
    View feedBtn;
    @BindView(R.id.banner)
    NoticeBannerView bannerView;

    public Unbinder unbinder;

    /**
     * The visible tabs, in config order; tabViews holds the bottom view of each.
     */
    public final List<AppServerBackend.Config.ItemV2> tabs = new ArrayList<>();
    public final List<BottomView> tabViews = new ArrayList<>();
    public int currentTab = -1;
    /**
     * The config the tabs were built from; a newer one rebuilds them.
     */
    public AppServerBackend.Config tabsConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v2);
        unbinder = ButterKnife.bind(this);
        AppServer.setMainActivity(this);

        addVideoBtn.setOnClickListener(v -> {
            if (AppServer.hasBaseLogged()) {
                AppServer.selectVideoToUpload(this);
            } else {
                onLoginRequired(new LoginRequiredEvent());
            }
        });

        // The config may already be cached or defaulted; a fresher one rebuilds the tabs when
        // ConfigReadyMessage arrives.
        AppServer.initConfig();
        buildTabs();
    }

    /**
     * Rebuilds the bottom bar from the config, skipping hidden tabs, and keeps the selected tab
     * by type where it still exists.
     */
    public void buildTabs() {
        tabsConfig = AppServer.getConfig(this);
        String selectedType = currentTab >= 0 ? tabs.get(currentTab).type : null;
        tabs.clear();
        tabViews.clear();
        mainBottomLayout.removeAllViews();
        currentTab = -1;

        for (AppServerBackend.Config.ItemV2 item : tabsConfig.tabsV2) {
            if (item.hide) continue;
            final int index = tabs.size();
            BottomView view = new BottomView(this);
            view.configureTab(item.name, tabIcon(item.type));
            view.setOnClickListener(v -> selectTab(index, true));
            mainBottomLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(item);
            tabViews.add(view);
        }

        int select = Math.max(0, indexOfTab(selectedType));
        if (!tabs.isEmpty()) selectTab(select, false);
    }

    public int tabIcon(String type) {
        if ("video".equals(type)) return R.drawable.tab_video;
        if ("gua".equals(type)) return R.drawable.tab_gua;
        if ("cmgame".equals(type)) return R.drawable.tab_game;
        if ("my".equals(type)) return R.drawable.tab_my;
        return R.drawable.tab_web;
    }

    public int indexOfTab(String type) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).type.equals(type)) return i;
        }
        return -1;
    }

    public void selectTab(int index, boolean fromUser) {
        if (index < 0 || index >= tabs.size()) return;
        currentTab = index;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelectedTab(i == index ? 0 : 1, fromUser);
        }
        // Only the short-video tab shows the follow/feed header.
        headerBar.setVisibility("video".equals(tabs.get(index).type) ? View.VISIBLE : View.GONE);
        report("selectTab", tabs.get(index).type, null);
    }

    /**
     * ConfigReadyMessage is posted once per process and may come before this screen registers
     * (BaseActivity registers in a task posted from onStart); the task posted here runs after that
     * registration and catches a config that arrived in between.
     */
    @Override
    public void onStart() {
        super.onStart();
        mainHandler.post(() -> {
            if (tabsConfig != AppServer.getConfig(this)) buildTabs();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigReady(ConfigReadyMessage message) {
        buildTabs();
    }

    /**
     * Tab actions switch to the tab of that type when the config shows it; others open their
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAction(ActionEvent event) {
        int index = indexOfTab(event.action);
        if (index >= 0) {
            selectTab(index, true);
        }
    }

    /**
     * Device login when the config asks for it; the red-packet dialog when the caller asks for
     * it; otherwise the WeChat login sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRequired(LoginRequiredEvent event) {
        if (loginInProgress) return;
        if (AppServer.getConfig(this).loginWithDevice) {
            loginWithDevice();
        } else if (event.redPacket) {
            showRedPackageLogin();
        } else {
            loginWithWechat();
        }
    }

    /**
     * Posted by Application after more than 3 minutes in the background: the splash ad is shown
     * again over this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackFromBackground(PlaceholderHolder holder) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("from_main", true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (AppServer.getMainActivity() == this) AppServer.setMainActivity(null);
        unbinder.unbind();
        super.onDestroy();
    }
}
