/*
 * Namespace for callback interfaces, holding one that delivers a string response.
 */
package com.bytedance.bdp;

public interface Callbacks {

    interface StringCallback {
        void onResult(String resp);
    }

}
