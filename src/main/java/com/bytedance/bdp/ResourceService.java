/*
 * Decides whether a target can be opened and opens it with an ACTION_VIEW intent, reporting the
 * outcome through the LaunchCallback. launch uses canLaunch to choose between the scheme and the
 * fallback url, then starts the activity and maps each failure to a LaunchError.
 */
package com.bytedance.bdp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.BaseUuidEntity;

/**
 * Opens schemes and urls with the device's apps: a scheme ("weixin://...") or url goes to the
 * activity that takes it; a bare name is an app's package, installed or not.
 */
public class ResourceService extends SchemeLauncher {
    public ResourceService(BaseUuidEntity context) {
        super(context);
    }

    @Override
    public boolean canLaunch(Context context, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        // Without a colon the string is taken as a package name, and it counts as launchable when
        // that package is installed.
        if (!scheme.contains(":")) {
            try {
                context.getPackageManager().getPackageInfo(scheme, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return view(scheme).resolveActivity(context.getPackageManager()) != null;
    }

    /** The scheme, else the url, opens; nothing on the device takes it: NO_SUCH_APP. */
    @Override
    public void launch(Context context, String scheme, String url, LaunchCallback callback) {
        String target = TextUtils.isEmpty(scheme) || !canLaunch(context, scheme) ? url : scheme;
        // A bare package name passes canLaunch but has no colon, so launch never opens it and
        // answers NO_SUCH_APP.
        if (TextUtils.isEmpty(target) || !canLaunch(context, target) || !target.contains(":")) {
            callback.onLaunchFailed(LaunchCallback.LaunchError.NO_SUCH_APP, null);
            return;
        }
        try {
            // NEW_TASK lets the start work from a Context that is not an Activity.
            context.startActivity(view(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            callback.onLaunchComplete();
        } catch (SecurityException e) {
            callback.onLaunchFailed(LaunchCallback.LaunchError.LAUNCH_FAILED, e);
        } catch (ActivityNotFoundException e) {
            callback.onLaunchFailed(LaunchCallback.LaunchError.NO_SUCH_APP, e);
        } catch (RuntimeException e) {
            callback.onLaunchFailed(LaunchCallback.LaunchError.EXCEPTION_OCCURRED, e);
        }
    }

    private static Intent view(String target) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(target));
    }
}
