// Stand-in for the Getui push SDK (com.igexin), which no registry serves: plain stand-in that registers,
// hands a client id, and reports command results to the app's GTIntentService, as the SDK does when it works.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context appContext;
    private String clientId;
    private int sn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers this install: makes (once) and keeps a client id, then reports pid, client id and online state. */
    public synchronized void initialize(Context context) {
        // In this stub the client id is made on the device and reported at once, with online
        // always true, while the Getui SDK gets the client id from its server once it connects.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = prefs();
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        deliver("pid", Process.myPid());
        deliver("cid", clientId);
        deliver("online", true);
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (appContext == null) {
            initialize(context);
        }
        boolean ok = alias != null && !alias.isEmpty();
        if (ok) {
            prefs().edit().putString("alias", alias).apply();
        }
        deliver("cmd", new BindAliasCmdMessage(appContext.getPackageName(), clientId, String.valueOf(++sn), ok ? "0" : "30001"));
        return ok;
    }

    /**
     * In this stub isSeft is ignored, while in the Getui SDK it chooses between unbinding the
     * alias from this client only and from every client bound to it.
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (appContext == null) {
            initialize(context);
        }
        boolean ok = alias != null && alias.equals(prefs().getString("alias", null));
        if (ok) {
            prefs().edit().remove("alias").apply();
        }
        deliver("cmd", new UnBindAliasCmdMessage(appContext.getPackageName(), clientId, String.valueOf(++sn), ok ? "0" : "30005"));
        return ok;
    }

    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (appContext == null) {
            initialize(context);
        }
        if (taskid == null || messageid == null || actionid < 90001 || actionid > 90999) {
            return false;
        }
        deliver("cmd", new FeedbackCmdMessage(appContext.getPackageName(), clientId, taskid, messageid,
                String.valueOf(actionid), "0", System.currentTimeMillis()));
        return true;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
    }

    /** Starts the app's GTIntentService (found through the manifest) with one event. */
    private void deliver(String kind, Serializable value) {
        Intent query = new Intent(GTIntentService.ACTION_MESSAGE).setPackage(appContext.getPackageName());
        List<ResolveInfo> services = appContext.getPackageManager().queryIntentServices(query, 0);
        for (ResolveInfo info : services) {
            Intent intent = new Intent(query).setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
            if (value instanceof Integer) {
                intent.putExtra(GTIntentService.EXTRA_VALUE, (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(GTIntentService.EXTRA_VALUE, (boolean) (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(GTIntentService.EXTRA_VALUE, (String) value);
            } else {
                intent.putExtra(GTIntentService.EXTRA_VALUE, value);
            }
            intent.putExtra(GTIntentService.EXTRA_KIND, kind);
            try {
                appContext.startService(intent);
            } catch (RuntimeException ignored) {
                // a service start refused by the system drops this event, as a lost push would be
            }
        }
    }
}
