package com.bytedance.bdp;

import android.content.Context;

import com.tt.miniapp.manager.NetManager;
import com.tt.option.net.NetResponse;

import java.io.File;
import java.io.IOException;

/**
 * Downloads and unpacks the platform's bundle when it is not the one installed.
 */
public class BaseBundleDownloadHandler extends ChainHandler {
    @Override
    protected BundleInfo process(Context context, BundleInfo bundleInfo) {
        if (bundleInfo.remoteVersion == null || bundleInfo.remoteVersion.equals(bundleInfo.localVersion)) {
            return bundleInfo;
        }
        NetResponse response = NetManager.getInst().request(bundleInfo.remoteUrl);
        byte[] zipBytes = response.getBodyBytes();
        if (response.getCode() != 200 || zipBytes == null) {
            bundleInfo.errorMessage = "basebundle download failed: " + response.getCode() + " " + response.getMessage();
            bundleInfo.logger.log(bundleInfo.errorMessage);
            return bundleInfo;
        }
        File zip = new File(context.getCacheDir(), "basebundle_" + bundleInfo.remoteVersion + ".zip");
        try {
            FileUtils.writeBytes(zip.getAbsolutePath(), zipBytes);
        } catch (IOException e) {
            bundleInfo.errorMessage = "basebundle not saved: " + e.getMessage();
            bundleInfo.logger.log(bundleInfo.errorMessage);
            return bundleInfo;
        }
        File dir = BundleFiles.unzipBundle(context, zip, bundleInfo.remoteVersion, true, bundleInfo.installInfo);
        zip.delete();
        if (dir == null) {
            bundleInfo.errorMessage = "basebundle not unpacked: " + bundleInfo.remoteVersion;
            bundleInfo.logger.log(bundleInfo.errorMessage);
            return bundleInfo;
        }
        bundleInfo.bundleDir = dir;
        bundleInfo.installedVersion = bundleInfo.remoteVersion;
        return bundleInfo;
    }
}
