/*
 * Downloads the platform's latest bundle with OkHttp, saves it as a zip in the cache and unpacks
 * it through BundleFiles. It sets bundleDir and installedVersion only when every step works. Any
 * failure stores errorMessage, logs it and returns the info unchanged, so the following steps
 * still run.
 */
package com.bytedance.bdp;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads and unpacks the platform's bundle when it is not the one installed.
 */
public class BaseBundleDownloadHandler extends ChainHandler {
    @Override
    protected BundleInfo process(Context context, BundleInfo bundleInfo) {
        // No remote version (the request failed or was skipped) or the same name as the local one,
        // e.g. both "1.2.0", leaves nothing to do.
        if (bundleInfo.remoteVersion == null || bundleInfo.remoteVersion.equals(bundleInfo.localVersion)) {
            return bundleInfo;
        }
        byte[] zipBytes;
        // try-with-resources closes the response, and its body, whether the read succeeds or
        // throws.
        try (Response response = HttpClientHolder.HTTP_CLIENT.newCall(new Request.Builder().url(bundleInfo.remoteUrl).build()).execute()) {
            if (response.code() != 200 || response.body() == null) {
                // A non-200 code or a missing body is turned into an IOException so that it lands
                // in the same failure path below.
                throw new IOException(response.code() + " " + response.message());
            }
            zipBytes = response.body().bytes();
        } catch (IOException | RuntimeException e) {
            bundleInfo.errorMessage = "basebundle download failed: " + e.getMessage();
            bundleInfo.logger.log(bundleInfo.errorMessage);
            return bundleInfo;
        }
        // The file name carries the version, so files from different versions do not collide in
        // the cache.
        File zip = new File(context.getCacheDir(), "basebundle_" + bundleInfo.remoteVersion + ".zip");
        try {
            FileUtils.writeBytes(zip.getAbsolutePath(), zipBytes);
        } catch (IOException e) {
            bundleInfo.errorMessage = "basebundle not saved: " + e.getMessage();
            bundleInfo.logger.log(bundleInfo.errorMessage);
            return bundleInfo;
        }
        File dir = BundleFiles.unzipBundle(context, zip, bundleInfo.remoteVersion, true, bundleInfo.installInfo);
        // The zip is deleted whether or not unpacking worked; only the unpacked directory is kept.
        zip.delete();
        if (dir == null) {
            bundleInfo.errorMessage = "basebundle not unpacked: " + bundleInfo.remoteVersion;
            bundleInfo.logger.log(bundleInfo.errorMessage);
            return bundleInfo;
        }
        bundleInfo.bundleDir = dir;
        // Setting installedVersion is what makes the finish step switch to this bundle.
        bundleInfo.installedVersion = bundleInfo.remoteVersion;
        return bundleInfo;
    }
}
