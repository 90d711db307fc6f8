package com.bytedance.pangolin.empower.appbrand.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.pangolin.empower.appbrand.share.ShareDialogListener;
import com.bytedance.pangolin.empower.appbrand.share.ShareEventListener;
import com.bytedance.pangolin.empower.appbrand.share.ShareInfoBean;
import com.tt.essential.ImageLoadRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 小游戏进程相关回调，接口
 */
public interface IMiniProcessCallback {

    /**
     * 展示分享弹窗
     */
    void showShareDialog(@NonNull Activity activity, ShareDialogListener callback);

    /**
     * 加载图片
     */
    void loadImage(@NonNull Context context, ImageLoadRequest imageLoadRequest);


    /**
     * 打开登录页面
     *
     * @param activity {@link Activity}
     * @param options  The options
     * @return The boolean
     */
    boolean openLoginActivity(@NonNull Activity activity, HashMap<String, Object> options);

    /**
     * 分享
     *
     * @param activity {@link Activity}
     * @param data     The share data
     * @return The boolean
     */
    boolean share(@NonNull Activity activity, ShareInfoBean data, ShareEventListener eventListener);

    /**
     * 处理登录回调
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param data        The data
     * @return The boolean
     */
    boolean handleActivityLoginResult(int requestCode, int resultCode, Intent data);

    /**
     * 处理分享回调
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param data        The data
     * @return The boolean
     */
    boolean handleActivityShareResult(int requestCode, int resultCode, Intent data);

    /**
     * 启动图片预览Activity
     *
     * @param activity      {@link Activity}
     * @param selectImage   The image url
     * @param imageUrlList  The image url list
     * @param selectedIndex The position
     * @return The boolean
     */
    boolean startImagePreviewActivity(@NonNull Activity activity, @Nullable String selectImage,
                                      @Nullable List<String> imageUrlList, int selectedIndex);

}
