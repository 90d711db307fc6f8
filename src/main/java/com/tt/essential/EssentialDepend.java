/*
 * Collects host-side capabilities the runtime calls into: sharing through a dialog or directly,
 * login and share activity results, startup parameters, image loading and image preview. Several
 * methods return booleans so the runtime learns the outcome of the host's attempt.
 */
package com.tt.essential;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tt.miniapphost.entity.InitParamsEntity;
import com.tt.option.share.ShareDialogCallback;
import com.tt.option.share.ShareEventCallback;
import com.tt.option.share.ShareInfo;

import java.util.HashMap;
import java.util.List;

/**
 * What the host must supply to the mini-app runtime (IAppbrandInitializer.createEssentialDepend):
 * init params, share, login, image loading and preview.
 */
public interface EssentialDepend {
    void showShareDialog(Activity activity, ShareDialogCallback callback);

    boolean share(Activity activity, ShareInfo shareInfo, ShareEventCallback callback);

    boolean handleActivityLoginResult(int requestCode, int resultCode, Intent data);

    boolean handleActivityShareResult(int requestCode, int resultCode, Intent data);

    InitParamsEntity getInitParams();

    /**
     * Target view, size and outcome callback travel inside the request instead of as parameters.
     */
    void loadImage(Context context, ImageLoadRequest request);

    boolean openLoginActivity(Activity activity, HashMap<String, Object> kwargs);

    boolean startImagePreviewActivity(Activity activity, String originUrl, List<String> imageList, int index);
}
