/*
 * Holds only a nested callback interface for the flow's filter result; the private constructor
 * prevents instances.
 */
package com.bytedance.bdp;

import org.json.JSONObject;

/**
 * The steps of a subscribe-message request; a step that filters every template out ends it.
 */
public final class SubscribeMsgFlow {
    /** Every template was filtered out: the reason's code, message and data. */
    public interface Callback {
        void onFilter(int errCode, String errMsg, JSONObject data);
    }

    private SubscribeMsgFlow() {
    }
}
