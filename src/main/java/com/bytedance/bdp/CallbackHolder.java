/*
 * Holds a ContextHolder as the target of this poster listener; it declares no methods.
 */
package com.bytedance.bdp;

public class CallbackHolder
implements VideoPosterController.PosterListener {
    public final ContextHolder target;

    public CallbackHolder(ContextHolder contextHolder) {
        this.target = contextHolder;
    }
}
