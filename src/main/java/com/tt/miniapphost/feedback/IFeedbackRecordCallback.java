/*
 * Defines the two outcomes a screen-recording request reports, success with a JSON text or failure
 * with a message, and a Stub base class a receiver extends. The Stub attaches itself under its
 * descriptor, so a lookup by that descriptor in the same process finds the receiver object itself.
 */
package com.tt.miniapphost.feedback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Hears how a screen recording's start or stop went (the binder interface of
 * FeedbackRecordService's callbacks; the service runs in the runtime's process).
 */
public interface IFeedbackRecordCallback extends IInterface {
    /** Done: its JSON (the recording's directory, and its frame count once stopped). */
    void onSuccess(String json) throws RemoteException;

    void onFail(String msg) throws RemoteException;

    /** A callback as a binder of this process. */
    abstract class Stub extends Binder implements IFeedbackRecordCallback {
        /**
         * Must equal the name a lookup asks for, since the constructor registers the Stub under
         * it.
         */
        static final String DESCRIPTOR = "com.tt.miniapphost.feedback.IFeedbackRecordCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
