package com.bytedance.bdp;

import com.bytedance.bdp.appbase.BaseUuidEntity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Who holds each app context's focus: the last request granted, until it is released.
 */
public final class FocusRequestManager {
    private static final FocusRequestManager INSTANCE = new FocusRequestManager();

    private final Map<BaseUuidEntity, FocusRequest> holders = new WeakHashMap<>();

    public static FocusRequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized FocusRequest.FocusResult requestFocus(BaseUuidEntity context, FocusRequest request) {
        holders.put(context, request);
        return FocusRequest.FocusResult.FOCUS_REQUEST_GRANTED;
    }

    public synchronized void releaseFocus(BaseUuidEntity context, FocusRequest request) {
        if (holders.get(context) == request) {
            holders.remove(context);
        }
    }
}
