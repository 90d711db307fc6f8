/*
 * Starts and stops screen recording through a bound FeedbackRecordService, using one instance
 * shared through Holder. recordService is non-null only from connection until unbind or
 * disconnect, and pendingCallback keeps the latest requester. Starting while unbound first binds,
 * and recording begins on connection. Stopping while unbound binds with no callback, so the
 * connection handler stops and unbinds at once.
 */
package com.bytedance.bdp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.WorkerThread;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.feedback.FeedbackRecordService;
import com.tt.miniapphost.feedback.IFeedbackRecordCallback;
import com.tt.miniapphost.feedback.IFeedbackRecordService;

public class ScreenRecordServiceBindManager {
    public ScreenRecordServiceBindManager() {

    }

    public static ScreenRecordServiceBindManager getInstance() {
        return ScreenRecordServiceBindManager.Holder.getInstance();
    }

    public static class Holder {
        public static ScreenRecordServiceBindManager instance = new ScreenRecordServiceBindManager();

        public static ScreenRecordServiceBindManager getInstance() {
            return instance;
        }
    }

    public IFeedbackRecordService recordService;
    public IFeedbackRecordCallback pendingCallback;

    /**
     * Static accessor that exposes the stored callback outside the instance.
     */
    public static IFeedbackRecordCallback getPendingCallback(ScreenRecordServiceBindManager manager) {
        return manager.pendingCallback;
    }

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            recordService = IFeedbackRecordService.Stub.asInterface(service);
            // A pending callback means a start was requested. A null one means the bind came from
            // stopRecording, so the service is stopped and released right away.
            if (pendingCallback != null) {
                startRecording();
            } else {
                unbind();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that the next bindAndStart binds again instead of calling into a lost
            // binder.
            recordService = null;
        }
    };


    public final void unbind() {
        try {
            // The stop result is ignored; a RemoteException is only logged, and the unbind below
            // still runs.
            recordService.stopRecord(new IFeedbackRecordCallback.Stub() {
                @Override
                public void onSuccess(String json) {
                }

                @Override
                public void onFail(String msg) {
                }
            });
        } catch (RemoteException e) {
            AppBrandLogger.stacktrace(6, "ScreenRecordServiceBindManager", e.getStackTrace());
        }
        AppbrandContext.getInst().getApplicationContext().unbindService(connection);
        // Reset after unbinding so that later calls treat the manager as unbound.
        recordService = null;
    }

    @WorkerThread
    public void bindAndStart(IFeedbackRecordCallback cb) {
        // When unbound, bindService only requests the connection, and recording starts later in
        // onServiceConnected using the callback stored here. When bound, the callback is replaced
        // and recording starts at once.
        if (recordService == null) {
            Context context = AppbrandContext.getInst().getApplicationContext();
            Intent intent = new Intent(context, FeedbackRecordService.class);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            pendingCallback = cb;
        } else {
            pendingCallback = cb;
            try {
                recordService.startRecord(new FeedbackCallbackForwarder(this));
            } catch (RemoteException e) {
                AppBrandLogger.stacktrace(6, "ScreenRecordServiceBindManager", e.getStackTrace());
            }
        }
    }

    @WorkerThread
    public void stopRecording() {
        // When unbound, a bind with a null callback is requested, and onServiceConnected then
        // stops recording and unbinds.
        if (recordService == null) {
            this.bindAndStart(null);
        } else {
            this.unbind();
        }
    }

    public void startRecording() {
        try {
            recordService.startRecord(new FeedbackCallbackForwarder(this));
        } catch (RemoteException e) {
            AppBrandLogger.stacktrace(6, "ScreenRecordServiceBindManager", e.getStackTrace());
        }
    }
}
