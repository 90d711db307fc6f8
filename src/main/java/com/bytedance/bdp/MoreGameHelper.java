/*
 * Runs the "more games" box entry of a mini game: it loads the box config and preloads data, sets
 * up the entry button and its red-dot guide, and launches the box mini game. jumpToBox either
 * opens the box at once or first reloads app info behind a loading dialog; openBox stores the
 * launch data under a ticket, builds the box's app info, launches it, reports the result to the JS
 * side and later restores landscape if the host was landscape. The dialog reference and the guide
 * view are state shared between these calls.
 */
package com.bytedance.bdp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bytedance.bdp.appbase.base.permission.AppBrandUtils;
import com.tt.essential.ImageLoadRequest;
import com.tt.essential.ViewCallback;
import com.tt.miniapp.jsbridge.JsBridge;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapp.BaseActivityProxy;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.miniapphost.util.JsonBuilder;
import com.tt.miniapphost.AppbrandSupport;
import com.tt.minigame.R;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class MoreGameHelper {

    /**
     * Weak, so the helper does not keep a dismissed dialog alive; it is read only to ignore taps
     * while a loading dialog is still showing.
     */
    @Nullable
    public WeakReference<Dialog> dialogRef;

    /**
     * Created once, by the first setupFixedView call with non-null views, then reused; the red-dot
     * callback reads it.
     */
    public MoreGameGuideView fixedViewHelper;
    /**
     * setupIconView skips an ImageView whose tag under this key is Boolean.TRUE.
     */
    public static volatile int viewTagKey = R.layout.microapp_m_dialog_more_game;

    @AnyThread
    public void loadData() {
        // One config snapshot feeds both steps: the preload task runs on the single background
        // executor, and the UI task is posted to the main thread.
        MoreGameSetting config = AppInfoManager2.getInstance().getConfig();
        ThreadUtils.runTask(new PreloadBoxTask(this, config), BdpExecutors.getSingleExecutor(), true);
        ThreadUtils.post(new UiTask(this, config));
    }

    @UiThread
    public void jumpToBox(final String location) {

        // 如果正在跳转中，就不在响应跳转事件
        if (LaunchUtils.isLaunching()) {
            return;
        }

        // 未初始化且已有数据时，先重新请求再打开盒子
        if (AppInfoManager2.getInstance().isInitialized()
                || AppInfoManager2.getInstance().getEntityMap().isEmpty()) {
            openBox(location);
            return;
        }

        // Final so the load callbacks can dismiss it; it is null when there is no current activity
        // or the host returns no dialog.
        final Dialog loadingDialog;
        AppbrandContext inst = AppbrandContext.getInst();
        MiniappHostBase hostActivity = inst.getCurrentActivity();
        if (hostActivity != null) {
            // 防重复点击，对话框展示过就不在响应点击事件
            if (dialogRef != null) {
                Dialog dialog = dialogRef.get();
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
            }
            loadingDialog = HostBridge.getInstance().createLoadingDialog(hostActivity, DisplayUtil.getString(R.string.microapp_g_more_game_loading));
            if (loadingDialog != null) {
                // Back can cancel the dialog but an outside touch cannot; cancelling does not stop
                // the load, so the box still opens when it finishes.
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                dialogRef = new WeakReference<>(loadingDialog);
            }
        } else {
            loadingDialog = null;
        }

        // Success and failure both dismiss the dialog and open the box; a failed reload only logs,
        // and the box opens with the data already held.
        AppInfoManager2.getInstance().loadAppInfo(new ResultCallback<Map<String, GameEntity>>() {
            @Override
            public void onSuccess(@NonNull final Map<String, GameEntity> entityMap) {
                AppBrandLogger.d(TAG, "jump2Box: re requestAllData succeed.");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                openBox(location);
            }

            @Override
            public void onError(final int errorCode,final String errorMsg) {
                AppBrandLogger.d(TAG, "jump2Box: re requestAllData failed.");

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                openBox(location);
            }
        });
    }

    /**
     * 拉起游戏盒子
     * @param location 入口位置
     */
    public final void openBox(final String location) {
        // The launch data is built from the manager's context and the box's gameCenterId, and the
        // ticket is created from that data.
        final String launchData = LaunchUtils.buildLaunchData(MoreGameManager.inst().getContext(), AppInfoManager2.getInstance().getConfig().gameCenterId);
        final String ticket = LaunchUtils.createTicket(launchData);
        // 以ticket为键，将启动数据写入本地存储
        ThreadUtils.runTask(new Task() {
            @Override
            public void execute() {
                LocalDataStore.writeData(ticket, launchData);
            }
        }, BdpExecutors.getSingleExecutor(), true);

        //获取盒子小游戏信息，如果没有，就构造默认的小游戏信息
        AppInfoEntity originAppInfo = AppInfoManager2.getInstance().getAppInfo();
        // Without box info from the manager, a minimal entity is built with only the box's id and
        // empty name, icon and description, type 1 and portrait.
        if (originAppInfo == null) {
            originAppInfo = new AppInfoEntity();
            originAppInfo.appId = AppInfoManager2.getInstance().getConfig().gameCenterId;
            originAppInfo.appName = "";
            originAppInfo.isLandscape = false;
            originAppInfo.type = 1;
            originAppInfo.icon = "";
            originAppInfo.description = "";
        }
        AppInfoEntity hostAppInfo = AppbrandApplicationImpl.getInstance().getAppInfo();

        String launchVersionType = "current";
        // "latest" is used only for local tests when the SDK supports it; otherwise the launch
        // uses "current".
        if (AppBrandUtils.isLocalTest() && AppbrandSupport.inst().isSDKSupport()) {
            launchVersionType = "latest";
        }
        originAppInfo.versionType = launchVersionType;

        // When there is a current activity, it is taken as a MiniappHostBase and orientation 1
        // (portrait) is set before the launch.
        final Activity currentActivity = AppbrandContext.getInst().getCurrentActivity();
        if (currentActivity != null) {
            ((MiniappHostBase)currentActivity).setRequestedOrientation(1);
        }

        JSONObject extraData = new JsonBuilder()
                .put("inner_launch_from", "more_game")
                .put("location", location)
                .put("ticket", ticket)
                .build();
        String error = LaunchUtils.buildLaunchInfo(hostAppInfo, originAppInfo, new JsonBuilder().put("extraData", extraData).build(), false);
        // errCode is 0 when LaunchUtils accepts the returned string and 1 otherwise; that string
        // is sent as errMsg.
        int errCode = LaunchUtils.isSuccess(error) ? 0 : 1;
        JsBridge jsBridge = AppbrandApplicationImpl.getInstance().getJsBridge();
        if (jsBridge != null) {
            jsBridge.sendMsgToJsCore("onClickToMiniGamesBox", new JsonBuilder().put("errCode", errCode).put("errMsg", error).build().toString());
        }
        // Only when the host game is landscape and the launch succeeded: 1500 ms later orientation
        // 0 (landscape) is set again, unless the activity's proxy is a MiniGameActivity still
        // showing the more-game view.
        if (hostAppInfo.isLandscape && errCode == 0 && currentActivity != null) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivityProxy page = ((MiniappHostBase)currentActivity).getActivityProxy();
                    if (page instanceof MiniGameActivity) {
                        if (((MiniGameActivity) page).isMoreGameVisible()) {
                            return;
                        }
                    }
                    ((MiniappHostBase)currentActivity).setRequestedOrientation(0);
                }
            }, 1500L);
        }
    }

    @Nullable
    public static MoreGameGuideView getFixedView(MoreGameHelper helper) {
        return helper.fixedViewHelper;
    }

    public static void launchBox(MoreGameHelper helper, String location) {
        helper.openBox(location);
    }

    public static void requestImage(String url, ImageView imageView, ViewCallback callback) {
        loadImage(url, imageView, callback);
    }

    /**
     * 设置游戏盒子入口View
     * @param container 入口容器
     * @param containerView 入口
     */
    @UiThread
    public void setupFixedView(FrameLayout container, View containerView) {
        // With either view missing, nothing is created and no red-dot info is requested.
        if (null == container || null == containerView) {
            return;
        }
        if (null == fixedViewHelper) {
            fixedViewHelper = new MoreGameGuideView(container, containerView);
        }
        // Only onSuccess is overridden, so the guide keeps its current state when the red-dot info
        // fails to load.
        AppInfoManager2.getInstance().loadPageInfo(new ResultCallback<RedDotInfo>() {
            @Override
            public void onSuccess(@NonNull RedDotInfo redDotInfo) {
                if (getFixedView(MoreGameHelper.this) != null) {
                    if (redDotInfo.redDotEnabled) {
                        getFixedView(MoreGameHelper.this).showGuide(redDotInfo);
                    } else {
                        getFixedView(MoreGameHelper.this).hideGuide();
                    }
                }
            }
        });
    }

    /**
     * 设置游戏盒子入口按钮样式
     * @param imageView 入口按钮
     */
    @UiThread
    public void setupIconView(ImageView imageView) {
        // A null view, or one tagged TRUE under viewTagKey, is left alone.
        if (imageView == null || Boolean.TRUE.equals(imageView.getTag(viewTagKey))) {
            return;
        }
        AppBrandLogger.d(TAG, "trySetupFixedView: " + AppInfoManager2.getInstance().getConfig().defButtonImg);
        // The image comes from the config's defButtonImg, with a callback that overrides nothing.
        loadImage(AppInfoManager2.getInstance().getConfig().defButtonImg, imageView, new ViewCallback() {});
    }

    /**
     * An empty URL does nothing. A null ImageView is replaced by a new one from the manager's
     * context, so the request still runs without a visible target. A null callback becomes one
     * that overrides nothing. The image is requested as a square whose side is the capsule height,
     * and loading is left to the host bridge.
     */
    public static void loadImage(String url, @Nullable ImageView imageView, ViewCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (null == imageView) {
            imageView = new ImageView(MoreGameManager.inst().getContext());
        }
        if (callback == null) {
            callback = new ViewCallback() {

            };
        }
        int size = imageView.getContext().getResources().getDimensionPixelSize(com.tt.miniapp.R.dimen.microapp_m_capsule_height);
        HostBridge bridge = HostBridge.getInstance();
        Context context = imageView.getContext();
        ImageLoadRequest request = new ImageLoadRequest(url);
        request.setSize(size, size);
        request.setCallback(callback);
        request.into(imageView);
        bridge.loadImage(context, request);
    }

    private static final String TAG = "_MG_B.Helper";
}
