/*
 * Builds a multipart POST holding the app id and the share's image file, submits an
 * ImageUploadTask to a private cached pool, and returns its Future so the caller can cancel.
 */
package com.bytedance.bdp;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.HostUrls;
import com.tt.option.net.NetRequest;
import com.tt.option.share.ShareInfo;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Uploads a share's local image to the platform (a multipart POST), which answers the image's uri;
 * the upload runs on its own thread and can be cancelled.
 */
public final class ShareImageUploader {
    /**
     * A cached pool starts a thread whenever none is idle and drops threads that sit idle for a
     * minute, so concurrent uploads never wait in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ShareImageUploader() {
    }

    /** Uploads share.imageUrl (a local file); an empty answer or an exception tries again, up to retryCount times. */
    public static Future<?> uploadImage(ShareInfo share, int retryCount, ImageUploadCallback callback) {
        NetRequest request = new NetRequest(HostUrls.getInst().getShareImageUploadUrl(), "POST", true);
        // getAppInfo() is dereferenced without a check, so an app must be running.
        request.addParam("appid", AppbrandApplicationImpl.getInstance().getAppInfo().appId);
        request.addFilePart("image", new File(ShareHelper.resolveImageUrl(share.imageUrl).replaceFirst("^file://", "")), "image/*");
        ImageUploadTask task = new ImageUploadTask(request, retryCount, share, callback);
        return EXECUTOR.submit(task::execute);
    }
}
