/*
 * Provides the runtime's essential host services by forwarding sharing, login, image loading and
 * image preview to the process callback from config.getiMiniProcessCallback(). On the way, it
 * wraps runtime callbacks and share data in adapter types. It also builds the runtime's start-up
 * parameters from the config.
 */
package com.bytedance.pangolin.empower.appbrand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.pangolin.empower.EPConfig;
import com.bytedance.pangolin.empower.EPLogger;
import com.bytedance.pangolin.empower.appbrand.share.ShareDialogListenerAdapter;
import com.bytedance.pangolin.empower.appbrand.share.ShareEventListenerAdapter;
import com.bytedance.pangolin.empower.appbrand.share.ShareInfoBean;
import com.tt.essential.EssentialDepend;
import com.tt.essential.ImageLoadRequest;
import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.option.share.ShareDialogCallback;
import com.tt.option.share.ShareEventCallback;
import com.tt.option.share.ShareInfo;

import java.util.HashMap;
import java.util.List;

public class EssentialDependImpl implements EssentialDepend {
    public EPConfig config;

    public EssentialDependImpl(EPConfig config) {
        this.config = config;
    }

    @Override
    public void showShareDialog(@NonNull Activity activity, ShareDialogCallback callback) {
        // The runtime's callback is wrapped so the host's listener interface can report
        // share-dialog events back to it.
        ShareDialogListenerAdapter listenerCompatAdapter = new ShareDialogListenerAdapter(callback);
        config.getiMiniProcessCallback().showShareDialog(activity, listenerCompatAdapter);
    }

    @Override
    public boolean share(@NonNull Activity activity, ShareInfo shareInfo, ShareEventCallback callback) {
        ShareEventListenerAdapter listenerCompatAdapter = new ShareEventListenerAdapter(callback);
        // The share data is wrapped in a ShareInfoBean and logged at debug level before the host
        // sees it. The host's boolean result is passed straight back.
        ShareInfoBean model = new ShareInfoBean(shareInfo);
        EPLogger.debug("tma_empower_game", model.toString());
        return config.getiMiniProcessCallback().share(activity, model, listenerCompatAdapter);

    }

    @Override
    public boolean handleActivityLoginResult(int requestCode, int resultCode, Intent data) {
        // The result is whatever the host reports, so a login activity result counts as handled
        // only if the host claims it.
        return config.getiMiniProcessCallback().handleActivityLoginResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public boolean handleActivityShareResult(int requestCode, int resultCode, Intent data) {
        return config.getiMiniProcessCallback().handleActivityShareResult(requestCode, resultCode, data);
    }

    @Override
    public InitParamsEntity getInitParams() {
        // Keys 1008 and 1007 carry the game scheme and the authorities string.
        SparseArray<String> schemeSparseArray = new SparseArray<>();
        schemeSparseArray.put(1008, config.getGameScheme());
        schemeSparseArray.put(1007, config.getAuthorities());

        // If the configured app id equals the fixed id in this check, the runtime receives the
        // substitute id instead. Any other id passes through, null included: an app id of "123" is
        // sent as "123".
        String aid = TextUtils.equals(config.getAppId(), "186368") ? "99999" : config.getAppId();
        InitParamsEntity.Builder builder = new InitParamsEntity.Builder();
        builder.setAppId(aid);
        builder.setAppName(config.getAppName());
        builder.setSchemeArray(schemeSparseArray);
        // The device id and install id are fixed strings, not read from the config or the device.
        builder.setDeviceId("59803672660");
        builder.setInstallId("254741667390029");
        builder.setChannel(config.getChannel());
        return builder.build();
    }

    @Override
    public void loadImage(@NonNull Context context, ImageLoadRequest request) {
        config.getiMiniProcessCallback().loadImage(context, request);
    }

    @Override
    public boolean openLoginActivity(@NonNull Activity activity, HashMap<String, Object> kwargs) {
        // This is the only method here that checks for a missing host callback. In that case it
        // shows a short toast and reports that no login screen was opened.
        if (config.getiMiniProcessCallback() == null) {
            Toast.makeText(activity, "null", Toast.LENGTH_SHORT).show();
            return false;
        }
        return config.getiMiniProcessCallback().openLoginActivity(activity, kwargs);
    }

    @Override
    public boolean startImagePreviewActivity(@NonNull Activity activity, @Nullable String originUrl, @Nullable List<String> imageList, int index) {
        return config.getiMiniProcessCallback().startImagePreviewActivity(activity, originUrl, imageList, index);
    }
}
