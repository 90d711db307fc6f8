/*
 * Declares the start and stop requests of the feedback screen recording, each taking a callback
 * that hears the outcome, and a Stub base class the service extends. asInterface turns a binder
 * back into the service only when that binder is a Stub attached in this process.
 */
package com.tt.miniapphost.feedback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The screen recording of the feedback (FeedbackRecordService's binder interface; the service
 * runs in the runtime's process).
 */
public interface IFeedbackRecordService extends IInterface {
    void startRecord(IFeedbackRecordCallback callback) throws RemoteException;

    void stopRecord(IFeedbackRecordCallback callback) throws RemoteException;

    /** The service's side of the binder. */
    abstract class Stub extends Binder implements IFeedbackRecordService {
        static final String DESCRIPTOR = "com.tt.miniapphost.feedback.IFeedbackRecordService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder of this process; null for none. */
        public static IFeedbackRecordService asInterface(IBinder binder) {
            // queryLocalInterface returns an interface only for a binder object living in this
            // process. A binder from another process therefore also yields null here, just as a
            // null binder does.
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFeedbackRecordService ? (IFeedbackRecordService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
