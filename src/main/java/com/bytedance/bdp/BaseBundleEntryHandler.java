/*
 * Starts the chain by recording the installed bundle's name as localVersion and its directory, if
 * any. In local-test mode it copies "__dev__.zip" from the assets, unpacks it and marks it
 * installed, which makes the remote step skip.
 */
package com.bytedance.bdp;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * First step of a base bundle update: the bundle installed now (BundleNameProvider), or, in
 * local-test mode, the debug bundle of the assets ("__dev__.zip") installed in its place.
 */
public class BaseBundleEntryHandler extends ChainHandler {
    public static final String LOCAL_TEST_BUNDLE = "__dev__";

    @Override
    protected BundleInfo process(Context context, BundleInfo bundleInfo) {
        String name = BundleNameProvider.getInstance().getBundleName(context);
        bundleInfo.localVersion = name;
        // With no bundle installed the name is empty and bundleDir stays null.
        bundleInfo.bundleDir = TextUtils.isEmpty(name) ? null : BundleFiles.getBundleDir(context, name);
        bundleInfo.logger.log("installed basebundle: " + (TextUtils.isEmpty(name) ? "none" : name));
        if (bundleInfo.useLocalTestBundle) {
            File zip = new File(context.getCacheDir(), LOCAL_TEST_BUNDLE + ".zip");
            FileUtils.copyAsset(context, LOCAL_TEST_BUNDLE + ".zip", zip.getAbsolutePath());
            File dir = BundleFiles.unzipBundle(context, zip, LOCAL_TEST_BUNDLE, true, bundleInfo.installInfo);
            // A failed unpack keeps the installed bundle and leaves installedVersion unset, so the
            // remote and download steps still run.
            if (dir != null) {
                bundleInfo.bundleDir = dir;
                bundleInfo.installedVersion = LOCAL_TEST_BUNDLE;
            }
        }
        return bundleInfo;
    }
}
