/*
 * Shows a dialog listing other mini games and launches the one the user picks, falling back to a
 * game center app when the list cannot be shown. showMoreGamesDialog checks call rate, activity
 * state and config. It then either calls showListDialog directly or first shows a loading dialog
 * and reloads app info asynchronously, calling showListDialog on success. showListDialog sends the
 * user to jump2GameCenter when the entity count is out of the configured bounds. jump2GameCenter
 * resolves the game center's app info, cached or fetched, and hands it to jump2Game, which
 * launches at once for whitelisted apps or after a confirm modal. The weakly held loadingDialog
 * and listDialog fields are shared across these calls to stop duplicate loaders and lists.
 */
package com.bytedance.bdp;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.game.more.v1.ui.MGListDialog;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.callback.ModalCallback;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.host.HostBridge;
import com.tt.miniapphost.util.DisplayUtil;
import com.tt.minigame.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * shows the more games dialog and jumps to other games
 */

public class MoreGamesHelper {

    private static final String TAG = "_MG_D.Helper";

    //region prop
    public WeakReference<Dialog> loadingDialog;
    /**
     * Last list dialog shown by showListDialog; read by isListShown, refreshRecText and the
     * duplicate check in showListDialog.
     */
    public WeakReference<MGListDialog> listDialog;
    //endregion

    //region api handler

    /** Whether the list dialog is showing. */
    public boolean isListShown() {
        // A cleared reference, or a fragment whose Dialog is gone, both count as not shown.
        MGListDialog dialog = listDialog == null ? null : listDialog.get();
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /**
     * show more games dialog
     */
    @UiThread
    public String showMoreGamesDialog(FragmentActivity activity, JSONArray appIds, boolean isButton) {

        //规避多次调用的问题
        if (MoreGamesUtils.isCallTooFast()) {
            // Returns a failure result at once when MoreGamesUtils reports the call came too soon
            // after the previous one, so repeated calls do not open several dialogs.
            return MoreGamesUtils.makeResult(false, "call too fast");
        }

        // A finishing activity, or a FragmentManager whose state is already saved, cannot show a
        // DialogFragment, so the call fails with "activity destroyed" before any dialog work.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        //区分activity是否销毁了
        if (activity.isFinishing() || fragmentManager == null || fragmentManager.isStateSaved()) {
            //  Activity has been destroyed
            return MoreGamesUtils.makeResult(false, "activity destroyed");
        }

        AppBrandLogger.d(TAG, "showMoreGamesDialog: " + appIds);

        // A missing or empty entity map means there is no more-games config. The user is sent to
        // the game center instead, and the result still reports false.
        Map<String, GameEntity> entityMap = AppInfoManager2.getInstance().getEntityMap();
        //更多列表config为空
        if (entityMap == null || entityMap.isEmpty()) {

            //打开游戏中心
            AppBrandLogger.d(TAG, "showMoreGamesDialog：empty config.");
            jump2GameCenter(activity);
            return MoreGamesUtils.makeResult(false, "empty config");
        }

        // setArrayData runs before either branch, so it has already happened whether the list is
        // shown now or after the async load.
        AppInfoManager2.getInstance().setArrayData(appIds);
        //更多游戏配置已就绪
        if (AppInfoManager2.getInstance().isInitialized()) {

            AppBrandLogger.d(TAG, "showMoreGamesDialog: meta is ready");
            // Data is ready, so the result is whatever showListDialog returns, which may itself be
            // a failure or a game center jump.
            return showListDialog(activity, isButton);

        } else {

            //正在加载
            if (loadingDialog != null) {
                // A loader still showing, from this method or from jump2GameCenter, makes the call
                // fail with "repeat requesting meta" instead of starting another load.
                Dialog dialog = loadingDialog.get();
                if (dialog != null && dialog.isShowing()) {
                    return MoreGamesUtils.makeResult(false, "repeat requesting meta");
                }
            }

            //show loading dialog
            Dialog loading = HostBridge.getInstance().createLoadingDialog(activity, DisplayUtil.getString(R.string.microapp_g_more_game_loading));
            // The host may return null. Then no loader appears and loadingDialog keeps its old
            // value, but the load still runs.
            if (loading != null) {
                // The back key may cancel the loader, but touches outside it do not.
                loading.setCancelable(true);
                loading.setCanceledOnTouchOutside(false);
                loading.show();
                loadingDialog = new WeakReference<>(loading);
            }

            //非阻塞
            AppBrandLogger.d(TAG, "showMoreGamesDialog: request meta again");
            // loadAppInfo is asynchronous. The list appears later from onSuccess, and the return
            // value of that showListDialog call is discarded.
            AppInfoManager2.getInstance().loadAppInfo(new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object result) {
                    AppBrandLogger.d(TAG, "showMoreGamesDialog: re requestAllData succeed.");
                    // The captured loader is dismissed, not loadingDialog, so a newer loader
                    // stored in the field is left alone.
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    showListDialog(activity, isButton);
                }

                @Override
                public void onError(int code, String message) {
                    // On failure only the loader is closed; no list or game center fallback
                    // follows.
                    AppBrandLogger.d(TAG, "showMoreGamesDialog: re requestAllData failed.");
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                }
            });

            // true here means the request started, not that a dialog was shown.
            return MoreGamesUtils.makeResult(true, "requesting meta");
        }
    }

    /**
     * refresh rec text
     */
    public void refreshRecText() {

        // Reloads app info and, if the list dialog is still attached and showing, has its adapter
        // redraw; failures are only logged.
        AppInfoManager2.getInstance().loadAppInfo(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object result) {
                AppBrandLogger.d(TAG, "refreshRecText：succeed");
                if (listDialog != null && listDialog.get() != null) {
                    MGListDialog dialog = listDialog.get();
                    // A non-null getActivity() means the fragment is still attached, so touching
                    // its adapter is valid.
                    boolean isDialogShow = dialog.getDialog() != null && dialog.getActivity() != null && dialog.getDialog().isShowing();
                    if (isDialogShow) {
                        RecyclerView.Adapter adapter = listDialog.get().getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                AppBrandLogger.w(TAG, "refreshRecText：failed");
            }
        });
    }

    /**
     * 显示跳转游戏弹窗
     *
     * @return 是否显示成功
     */
    public final String showListDialog(@NonNull FragmentActivity activity, boolean isButton) {

        AppBrandLogger.d(TAG, "showListDialog.");
        //预获取ID列表配置和列表数据 show dialog
        MoreGameSetting config = AppInfoManager2.getInstance().getConfig();
        List entityList = AppInfoManager2.getInstance().getEntityList();
        final boolean isLegal = entityList.size() >= config.getJumpListMin()
                && entityList.size() <= config.getJumpListSize();
        if (!isLegal) {

            AppBrandLogger.d(TAG, "showListDialog: legal games not allowed: " + entityList.size());
            jump2GameCenter(activity);
            return MoreGamesUtils.makeResult(false, "legal gameId just " + entityList.size());
        }

        //已展示
        if (listDialog != null) {
            MGListDialog dialog = listDialog.get();
            if (dialog != null) {
                boolean isDialogShow = dialog.getDialog() != null && dialog.getActivity() != null && dialog.getDialog().isShowing();
                if (isDialogShow) {
                    AppBrandLogger.d(TAG, "showListDialog：already shown.");
                    return MoreGamesUtils.makeResult(false, "dialog was shown");
                }
            }
        }

        // Checked again because this method also runs from the async loadAppInfo callback, when
        // the activity may have finished or saved its state since the first check.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        //再次判断activity是否销毁了
        if (activity.isFinishing() || fragmentManager == null || fragmentManager.isStateSaved()) {
            //恢复时禁止show dialog
            return MoreGamesUtils.makeResult(false, "activity destroyed");
        }

        //create dialog
        String eventName;
        // Any throwable while building or showing the fragment becomes a failure result, so the
        // show event is reported only after show() returns normally.
        try {
            boolean aBoolean = AppbrandApplicationImpl.getInstance().getAppInfo().isLandscape;
            MGListDialog dialog = new MGListDialog();
            Bundle bundle = new Bundle();
            // The dialog reads its orientation from this argument, taken from the current app's
            // info.
            bundle.putBoolean("isLandscape", aBoolean);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "");
            // Stored only after show() succeeds, so the duplicate check and isListShown see this
            // instance.
            listDialog = new WeakReference<>(dialog);

            // The reported event name tells a button-triggered show apart from a modal show.
            eventName = isButton ? "createMoreGamesButton" : "showMoreGamesModal";
        } catch (Throwable e) {
            AppBrandLogger.eWithThrowable(TAG, "showListDialog: exp", e);
            return MoreGamesUtils.makeResult(false, "show dialog exception");
        }
        MoreGamesReporter.reportShow(eventName);
        return MoreGamesUtils.makeResult(true, "show dialog");
    }
    //endregion

    //region impl

    /**
     * 打开其它微游戏
     */
    public void jump2Game(@NonNull AppInfoEntity entity, boolean isButton) {

        AppBrandLogger.d(TAG, "jump2Game: [" + entity.appId + " / " + entity.appName + "]");

        AppbrandApplicationImpl infoProvider = AppbrandApplicationImpl.getInstance();
        // Whitelisted launches skip confirmation: launch params are applied at once and the jump
        // is reported as confirmed. The last flag is true here and false on the modal path.
        if (AppLaunchWhitelist.getInstance().isAllowed()) {
            // 更新appInfo
            updateAppInfo(entity);
            EventReporter.reportJumpGame(entity.appId, true, isButton, true);

            AppBrandLogger.d(TAG, "jump2Game: whitelist");
        } else {
            AppBrandLogger.d(TAG, "jump2Game: show confirm dialog");

            StringBuilder msgBuilder = new StringBuilder();
            // Builds the prompt from the formatted opening text with the app name, followed by the
            // word for a game or an app, depending on isGame().
            msgBuilder.append(String.format(DisplayUtil.getString(com.tt.miniapp.R.string.microapp_m_isopening_sth), entity.appName))
                    .append(DisplayUtil.getString(entity.isGame() ? com.tt.miniapp.R.string.microapp_m_microgame : com.tt.miniapp.R.string.microapp_m_microapp));
            final String authMsg = msgBuilder.toString();

            // The modal is shown on the context's current activity, not on an activity passed in
            // by the caller.
            HostBridge.getInstance().showModal(AppbrandContext.getInst().getCurrentActivity(),
                    null, "", authMsg, true,
                    DisplayUtil.getString(com.tt.miniapp.R.string.microapp_m_map_dialog_cancel), "",
                    DisplayUtil.getString(com.tt.miniapp.R.string.microapp_m_brand_permission_ok), "",
                    new ModalCallback() {
                        @Override
                        public void onResult(Object result) {
                            // The result is cast to Integer; 1 means confirm and any other value
                            // means cancel, and both are reported.
                            Integer event = (Integer) result;
                            EventReporter.reportJumpGame(entity.appId, event.intValue() == 1, isButton, false);

                            if (event.intValue() == 1) {
                                // On confirm, a LayoutCalculator built with this helper and the
                                // entity is posted 200 ms later rather than run inline.
                                ThreadUtils.postDelayed(new LayoutCalculator(MoreGamesHelper.this, entity), 200L);

                                AppBrandLogger.d(TAG, "jump2Game: confirm dialog confirmed");
                            } else {
                                //取消
                                MoreGamesReporter.reportResult(2, "user denied");
                                AppBrandLogger.d(TAG, "jump2Game: confirm dialog cancel");
                            }
                        }
                    });
        }
    }

    /**
     * 打开游戏中心
     */
    public void jump2GameCenter(FragmentActivity activity) {

        // A known game center entity is jumped to at once, as a button-style jump.
        AppInfoEntity entity = AppInfoManager2.getInstance().getAppInfo();
        if (entity != null) {

            jump2Game(entity, true);
        } else {
            // Same loader guard as showMoreGamesDialog, but this path returns silently.
            if (loadingDialog != null) {
                Dialog dialog = loadingDialog.get();
                if (dialog != null && dialog.isShowing()) {
                    AppBrandLogger.w(TAG, "jump2GameCenter: isLoading.");
                    return;
                }
            }

            Dialog loading = HostBridge.getInstance().createLoadingDialog(activity, DisplayUtil.getString(R.string.microapp_g_more_game_loading));
            if (loading != null) {
                loading.setCancelable(true);
                loading.setCanceledOnTouchOutside(false);
                loading.show();
                loadingDialog = new WeakReference<>(loading);
            }

            String gameCenterId = AppInfoManager2.getInstance().getConfig().gameCenterId;
            AppBrandLogger.d(TAG, "jump2GameCenter: gameCenterId=" + gameCenterId);

            // Looks up the game center app by the configured id. On success the loader closes and
            // jump2Game runs, which may still show a confirm modal. On error code 1 is reported,
            // with "empty meta" when the message is empty.
            GuideDataManager.getCachedAppInfo(gameCenterId, new GuideDataManager.ResultCallback() {
                @Override
                public void onResult(@NonNull Object o) {
                    AppInfoEntity appInfoEntity = (AppInfoEntity) o;
                    if (loading != null) {
                        loading.dismiss();
                    }

                    jump2Game(appInfoEntity, true);
                }

                @Override
                public void onError(String message, Throwable throwable) {
                    MoreGamesReporter.reportResult(1, TextUtils.isEmpty(message) ? "empty meta" : message);

                    if (loading != null) {
                        loading.dismiss();
                    }
                }
            });
        }
    }

    public final void updateAppInfo(AppInfoEntity entity) {

        // Builds launch params from the current app's info and the target entity, then applies
        // them. The outcome is reported as code 0 on success or 1 on failure; code 2 is used for a
        // user cancel.
        if (MoreGamesUtils.applyLaunchParams(MoreGamesUtils.buildLaunchParams(AppbrandApplicationImpl.getInstance().getAppInfo(), entity, null, true))) {
            MoreGamesReporter.reportResult(0, "success");
        } else {
            MoreGamesReporter.reportResult(1, "error appInfo");
        }
    }
    //endregion
}
