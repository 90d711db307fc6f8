/*
 * Hosts the app's navigation: bottom tabs built from the server config, and a stack of pages
 * opened over the current tab. Tab fragments are cached by tab type in tabFragments and page
 * fragments by class in pages. showOnly is the one place that hides every fragment in the
 * container and shows a single one, so every tab switch, page open and page close goes through it.
 * EventBus subscribers on the main thread drive the routing: onAction maps action strings to tabs,
 * pages or activities, and the other events rebuild the tabs, start a login or drive the read
 * timer.
 */
package com.obbevel.mygold;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.bytedance.pangolin.empower.EPManager;
import com.bytedance.pangolin.empower.appbrand.user.UserInfo;

import com.obbevel.mygold.ad.NoticeBannerView;
import com.obbevel.mygold.comment.CommentDialog;
import com.obbevel.mygold.message.ActionEvent;
import com.obbevel.mygold.message.AuthFailedEvent;
import com.obbevel.mygold.message.ConfigReadyMessage;
import com.obbevel.mygold.message.LoginRequiredEvent;
import com.obbevel.mygold.message.VideoPauseEvent;
import com.obbevel.mygold.message.VideoProgressEvent;
import com.obbevel.mygold.message.VideoStartEvent;
import com.obbevel.mygold.service.AppServer;
import com.obbevel.mygold.service.AppServerBackend;
import com.obbevel.mygold.ui.BaseFragment;
import com.obbevel.mygold.ui.BottomView;
import com.obbevel.mygold.ui.KeyDownListener;
import com.obbevel.mygold.utils.DeviceInfo;
import com.obbevel.mygold.utils.Refreshable;
import com.obbevel.mygold.utils.TimeUtil;
import com.obbevel.mygold.utils.ToastUtils;
import com.welsazo.niu.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a bottom tab per visible entry of the server config's tabsV2, a header bar,
 * the floating read timer and a banner. Pages such as a profile or a follow list open over the
 * current tab on ActionEvents and close back to it. App-wide events (config ready, actions, login
 * requests, refused tokens, video progress, the return from background) are routed here.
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

    /**
     * Released in onDestroy; the bound views must not be used after that.
     */
    public Unbinder unbinder;
    /**
     * Created in onCreate and driven here by the video start, pause and progress events.
     */
    public ReadTimerView readTimerView;

    /**
     * The visible tabs, in config order; tabViews holds the bottom view of each and tabFragments
     * the page of each tab type, made when first shown.
     */
    public final List<AppServerBackend.Config.ItemV2> tabs = new ArrayList<>();
    public final List<BottomView> tabViews = new ArrayList<>();
    public final Map<String, Fragment> tabFragments = new HashMap<>();
    /**
     * Index into tabs, or -1 while no tab is selected. buildTabs resets it to -1 before it selects
     * again, so that selection never counts as reselecting the shown tab.
     */
    public int currentTab = -1;
    /**
     * The config the tabs were built from; a newer one rebuilds them.
     */
    public AppServerBackend.Config tabsConfig;

    /**
     * A page opened over the current tab, with the state it gave when another page covered it.
     */
    public static final class Page {
        public final BaseFragment fragment;
        /**
         * Null until another page is pushed on top of this one; closePage replays it through
         * handleEvent.
         */
        public BaseFragment.ObjectTriple state;

        Page(BaseFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * One instance per page class; the stack holds what is open, newest first. Opening a page of
     * the class on top reuses it with new arguments, and closing gives the older ones back their
     * state.
     */
    public final Map<Class<?>, BaseFragment> pages = new HashMap<>();
    public final ArrayDeque<Page> pageStack = new ArrayDeque<>();

    /**
     * Time of the last back press that only showed the exit hint; starting at 0 means the first
     * press always shows the hint.
     */
    public long lastBackTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v2);
        unbinder = ButterKnife.bind(this);
        // Registers this instance as the app's main activity; onDestroy clears it only while it
        // still points here, so destroying an older instance leaves a newer one registered.
        AppServer.setMainActivity(this);

        readTimerView = new ReadTimerView(this);
        readTimerView.attachTo(this, findViewById(R.id.timer_layer));

        addVideoBtn.setOnClickListener(v -> {
            if (requireLogin()) AppServer.selectVideoToUpload(this);
        });
        // Search opens without a login, unlike the follows, profile and upload buttons, which
        // first go through requireLogin.
        searchBtn.setOnClickListener(v -> openPage(SearchFragment.class, AppServer.getUid(), null, null));
        followBtn.setOnClickListener(v -> {
            if (requireLogin()) openPage(FollowsFragment.class, null, null, null);
        });
        // The feed button only closes pages opened over the current tab; it never changes tabs.
        feedBtn.setOnClickListener(v -> closeAllPages());
        myBtn.setOnClickListener(v -> {
            if (requireLogin()) openPage(ProfileFragment.class, AppServer.getUid(), "", "");
        });

        // The config may already be cached or defaulted; a fresher one rebuilds the tabs when
        // ConfigReadyMessage arrives.
        AppServer.initConfig();
        buildTabs();

        // Opened from a push notification: the push reward screen comes up over the main screen.
        if (getIntent().getBooleanExtra("push", false)) {
            AppServer.setPushID(getIntent().getStringExtra("pushid"));
            startActivity(new Intent(this, PushinActivity.class));
        }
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
            // The comparison is by reference: any config object other than the one the tabs came
            // from rebuilds them, even when its content is equal.
            if (tabsConfig != AppServer.getConfig(this)) buildTabs();
        });
    }

    /**
     * Rebuilds the bottom bar from the config, skipping hidden tabs, and keeps the selected tab
     * by type where it still exists.
     */
    public void buildTabs() {
        tabsConfig = AppServer.getConfig(this);
        // The selected type is saved before the lists are cleared so it can be found in the new
        // list. If "gua" sat at index 2 and the new config hides a tab before it, indexOfTab finds
        // it at 1.
        String selectedType = currentTab >= 0 ? tabs.get(currentTab).type : null;
        tabs.clear();
        tabViews.clear();
        mainBottomLayout.removeAllViews();
        currentTab = -1;

        for (AppServerBackend.Config.ItemV2 item : tabsConfig.tabsV2) {
            if (item.hide) continue;
            // Each listener captures its position in tabs, which counts visible entries only;
            // tabFragments is keyed by type and is not cleared, so the tab pages survive a
            // rebuild.
            final int index = tabs.size();
            BottomView view = new BottomView(this);
            view.configureTab(item.name, tabIcon(item.type));
            view.setOnClickListener(v -> selectTab(index, true));
            // Zero width with weight 1 gives each visible tab an equal share of the bar.
            mainBottomLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(item);
            tabViews.add(view);
        }

        // A type that is gone, or no earlier selection, gives -1, which becomes 0, the first
        // visible tab. With no visible tabs nothing is selected and currentTab stays -1.
        int select = Math.max(0, indexOfTab(selectedType));
        if (!tabs.isEmpty()) selectTab(select, false);
    }

    public int tabIcon(String type) {
        if ("video".equals(type)) return R.drawable.tab_video;
        if ("gua".equals(type)) return R.drawable.tab_gua;
        if ("cmgame".equals(type)) return R.drawable.tab_game;
        if ("my".equals(type)) return R.drawable.tab_my;
        // Any other type, such as buy, longvideo or ymnovel, gets the web icon.
        return R.drawable.tab_web;
    }

    public int indexOfTab(String type) {
        for (int i = 0; i < tabs.size(); i++) {
            // A null type matches nothing and gives -1.
            if (tabs.get(i).type.equals(type)) return i;
        }
        return -1;
    }

    /**
     * The page of a tab type: Kuaishou's feed stands in for the video feed when the server turned
     * it on for this device; the novel page gets the Yuemeng setup (the user id) as its task row does.
     */
    public Fragment createTabFragment(String type) {
        // An unknown type gives null. selectTab then hides the whole container and caches nothing,
        // so the next selection tries again.
        switch (type) {
            case "video":
                // The alternative video feed replaces VideoFragment when DeviceInfo enables it for
                // this device.
                return DeviceInfo.isKsVideoEnabled(this) ? new KSVideoFragment() : new VideoFragment();
            case "gua":
                return new GuaGuaKaFragment();
            case "my":
                return new MyFragment();
            case "buy":
                return new BuyFragment();
            case "cmgame":
                return new GameCenterFragment();
            case "longvideo":
                return new LongVideoFragment();
            case "ymnovel":
                Application.get().initYuemengSdk();
                return new YmNovelFragment();
            default:
                return null;
        }
    }

    /**
     * Shows the tab's page, closing pages opened over the previous one. Selecting the tab already
     * shown refreshes it.
     */
    public void selectTab(int index, boolean fromUser) {
        // Indices out of range are ignored, which also covers an empty tab list.
        if (index < 0 || index >= tabs.size()) return;
        // Open pages are dropped at once without their states being saved; their fragments stay
        // cached in pages and are hidden by showOnly below.
        pageStack.clear();
        AppServerBackend.Config.ItemV2 item = tabs.get(index);
        Fragment fragment = tabFragments.get(item.type);
        // The refresh happens only when the tab already shown is selected again and its fragment
        // already exists; a first visit is left to the fragment's own loading.
        if (index == currentTab && fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
        currentTab = index;
        for (int i = 0; i < tabViews.size(); i++) {
            // The chosen tab gets 0 and the others 1; fromUser is false when buildTabs selects
            // again after a config change.
            tabViews.get(i).setSelectedTab(i == index ? 0 : 1, fromUser);
        }
        // Only the short-video tab shows the follow/feed header.
        headerBar.setVisibility("video".equals(item.type) ? View.VISIBLE : View.GONE);

        if (fragment == null) {
            fragment = createTabFragment(item.type);
            // The tab's config name reaches the fragment before it is added.
            if (fragment instanceof BaseFragment) ((BaseFragment) fragment).setTabName(item.name);
            if (fragment != null) tabFragments.put(item.type, fragment);
        }
        showOnly(fragment);
        report("selectTab", item.type, null);
    }

    /**
     * Hides every page and tab fragment but the given one, adding it the first time.
     */
    public void showOnly(Fragment shown) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only fragments in R.id.container are hidden, so fragments placed elsewhere, such as
            // the comment dialog shown by tag, keep their visibility.
            if (fragment != shown && fragment.getId() == R.id.container) transaction.hide(fragment);
        }
        if (shown != null) {
            if (shown.isAdded()) transaction.show(shown);
            else transaction.add(R.id.container, shown);
        }
        // Committing now finishes the switch before the caller goes on, e.g. before openPage calls
        // handleEvent. Allowing state loss lets it run from event callbacks after the state is
        // saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Opens a page over the current tab and hands it the event's arguments.
     */
    public void openPage(Class<? extends BaseFragment> type, Object first, Object second, Object third) {
        // One cached instance per class: opening ProfileFragment twice reuses the same fragment,
        // and opening it while it sits lower in the stack puts a second entry for the same
        // fragment on top.
        BaseFragment fragment = pages.get(type);
        if (fragment == null) {
            try {
                // A page class needs a public no-argument constructor; a reflection failure
                // becomes an unchecked crash.
                fragment = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // A page's own close request comes back through closePage, which ignores it unless
            // that page is on top.
            fragment.setCloseListener(this::closePage);
            pages.put(type, fragment);
        }
        if (!pageStack.isEmpty()) {
            Page top = pageStack.peek();
            // The page about to be covered saves its state now, so closePage can replay it when
            // the new page goes away.
            top.state = top.fragment.createTriple();
        }
        pageStack.push(new Page(fragment));
        headerBar.setVisibility(View.GONE);
        showOnly(fragment);
        // The arguments are handed over after the page is added and shown, since showOnly commits
        // at once.
        fragment.handleEvent(first, second, third);
    }

    /**
     * Closes the page on top; the one under it comes back with the state it had.
     */
    public void closePage(BaseFragment from) {
        // With nothing open, or when the caller is not the top page, nothing happens.
        if (pageStack.isEmpty() || pageStack.peek().fragment != from) return;
        pageStack.pop();
        if (pageStack.isEmpty()) {
            // With no page left, the current tab's cached fragment comes back, and the header
            // returns only for the video tab.
            showOnly(tabFragments.get(tabs.get(currentTab).type));
            headerBar.setVisibility("video".equals(tabs.get(currentTab).type) ? View.VISIBLE : View.GONE);
            return;
        }
        Page back = pageStack.peek();
        showOnly(back.fragment);
        // A page whose state was never saved keeps whatever it last showed.
        if (back.state != null) back.fragment.handleEvent(back.state.first, back.state.second, back.state.third);
    }

    public void closeAllPages() {
        if (pageStack.isEmpty()) return;
        pageStack.clear();
        // With no tab selected, every fragment in the container is hidden.
        String type = currentTab >= 0 ? tabs.get(currentTab).type : null;
        showOnly(type != null ? tabFragments.get(type) : null);
        headerBar.setVisibility("video".equals(type) ? View.VISIBLE : View.GONE);
    }

    /**
     * True when logged in; otherwise asks for a login and returns false.
     */
    public boolean requireLogin() {
        if (AppServer.hasBaseLogged()) return true;
        // The subscriber is called directly rather than posted, so the login starts while the
        // click is still being handled.
        onLoginRequired(new LoginRequiredEvent());
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigReady(ConfigReadyMessage message) {
        buildTabs();
    }

    /**
     * Tab actions switch to the tab of that type when the config shows it; others open their
     * page or screen with the event's parameters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAction(ActionEvent event) {
        // Tabs are checked first: an action equal to a visible tab's type switches to that tab.
        // "buy" selects the buy tab when the config shows one and only opens BuyFragment as a page
        // when that tab is hidden or absent.
        int index = indexOfTab(event.action);
        if (index >= 0) {
            selectTab(index, true);
            // selectTab has just made the fragment if it was missing; the parameters reach it only
            // when param0 is set.
            Fragment fragment = tabFragments.get(event.action);
            if (event.param0 != null && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).handleEvent(event.param0, event.param1, event.param2);
            }
            return;
        }
        switch (event.action) {
            case "video":
                // Without a visible video tab, "video" only closes the open pages.
                closeAllPages();
                break;
            case "buy":
                openPage(BuyFragment.class, null, null, null);
                break;
            case "longvideo":
                openPage(LongVideoFragment.class, null, null, null);
                break;
            case "ymnovel":
                Application.get().initYuemengSdk();
                openPage(YmNovelFragment.class, null, null, null);
                break;
            case "withdraw":
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
            case "profile":
                openPage(ProfileFragment.class, event.param0, event.param1, event.param2);
                break;
            case "followlist":
                openPage(FollowListFragment.class, event.param0, event.param1, event.param2);
                break;
            case "imessage":
                openPage(MessageFragment.class, event.param0, event.param1, event.param2);
                break;
            case "userVideos":
                openPage(VideoFragment.class, event.param0, event.param1, event.param2);
                break;
            case "message":
                CommentDialog dialog = new CommentDialog();
                // The casts need param0 and param1 to be strings or null; any other type throws
                // ClassCastException.
                dialog.targetId = (String) event.param0;
                dialog.sourceId = (String) event.param1;
                dialog.show(getSupportFragmentManager(), "comment");
                break;
            case "cmgame":
                startActivity(new Intent(this, GameCenterActivity.class));
                break;
            case "walk":
                startActivity(new Intent(this, WalkActivity.class));
                break;
            case "badge":
                startActivity(new Intent(this, BadgeActivity.class));
                break;
            case "searchTask":
                startActivity(new Intent(this, SearchTasksActivity.class));
                break;
            case "bindMobile":
                startActivity(new Intent(this, BindMobileActivity.class));
                break;
            case "xianwanLog":
                startActivity(new Intent(this, ImmediatelyWithdrawActivity.class));
                break;
            case "upload":
                if (requireLogin()) AppServer.selectVideoToUpload(this);
                break;
            case "ttgame":
                // The mini-game runtime is set up in this process on first use and handed the app's
                // user (its games log in as that user); its native bundle is fetched if needed, then
                // the task's game (param0) opens.
                Application.get().initTTgames();
                UserInfo user = new UserInfo();
                user.isLogin = AppServer.hasBaseLogged();
                user.userId = AppServer.getUid();
                user.sessionId = AppServer.getToken();
                EPManager.setUserInfo(user);
                String appId = (String) event.param0;
                EPManager.tryDownloadSo(new SoInstallCallback(this, () -> EPManager.openMicroGame(this, appId)));
                break;
            case "web":
                Intent web = new Intent(this, WebviewActivityPlus.class);
                web.putExtra("url", (String) event.param0);
                web.putExtra("title", (String) event.param1);
                startActivity(web);
                break;
            default:
                // Unknown actions are only reported; the user sees nothing.
                report("unknownAction", event.action, null);
        }
    }

    /**
     * Device login when the config asks for it; the red-packet dialog when the caller asks for
     * it; otherwise the WeChat login sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRequired(LoginRequiredEvent event) {
        // A login request that arrives while loginInProgress is set is dropped.
        if (loginInProgress) return;
        // The config's device-login switch outranks the event's redPacket flag.
        if (AppServer.getConfig(this).loginWithDevice) {
            loginWithDevice();
        } else if (event.redPacket) {
            showRedPackageLogin();
        } else {
            loginWithWechat();
        }
    }

    /**
     * The server refused the token the app holds (HTTP 401, e.g. an expired login): the user is
     * asked to log in again.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthFailedEvent(AuthFailedEvent event) {
        // Only a user counted as logged in is prompted; a 401 while logged out is ignored.
        if (AppServer.hasBaseLogged()) onLoginRequired(new LoginRequiredEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoProgress(VideoProgressEvent event) {
        readTimerView.onNewPage(event.videoId, event.delay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoStart(VideoStartEvent event) {
        readTimerView.resumeTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPause(VideoPauseEvent event) {
        readTimerView.resumeCountdownIfVisible();
    }

    /**
     * Posted by Application after more than 3 minutes in the background: the splash ad is shown
     * again over this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackFromBackground(BackFromBackgroundEvent event) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("from_main", true);
        startActivity(intent);
    }

    /**
     * After a login the page on screen reloads for the user.
     */
    @Override
    public void onInitComplete() {
        // With a page open nothing reloads; otherwise only the current tab's fragment reloads, and
        // only if it was made and is Refreshable.
        Fragment shown = pageStack.isEmpty() && currentTab >= 0 ? tabFragments.get(tabs.get(currentTab).type) : null;
        if (shown instanceof Refreshable) ((Refreshable) shown).refresh();
    }

    /**
     * Back goes to the page's own handler first (a web page's history), then closes the page on
     * top, and on a tab asks for a second press within 2 s before leaving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // The handler asked first is the top page, or the current tab's fragment when no page is
        // open.
        Fragment shown = !pageStack.isEmpty() ? pageStack.peek().fragment
                : currentTab >= 0 ? tabFragments.get(tabs.get(currentTab).type) : null;
        if (shown instanceof KeyDownListener && ((KeyDownListener) shown).onKeyDown(keyCode, event)) return true;
        if (!pageStack.isEmpty()) {
            closePage(pageStack.peek().fragment);
            return true;
        }
        // A press at 10000 ms after one at 9000 ms falls within 2000 ms and reaches super, which
        // leaves. A press at 12000 ms after 9000 ms only shows the hint again and stores the new
        // time.
        if (TimeUtil.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = TimeUtil.currentTimeMillis();
            ToastUtils.show(this, "再按一次退出");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (AppServer.getMainActivity() == this) AppServer.setMainActivity(null);
        unbinder.unbind();
        super.onDestroy();
    }
}
