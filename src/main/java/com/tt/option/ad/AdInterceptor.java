/*
 * An interceptor that returns false lets the event pass on, and InterceptorCallback.dispatch
 * carries events onward.
 */
package com.tt.option.ad;

/**
 * Lets an ad session look at an ad event before it is dispatched; the callback dispatches it.
 */
public interface AdInterceptor {
    interface InterceptorCallback {
        void dispatch(AdEvent event);
    }

    /** True when the interceptor consumed the event. */
    boolean intercept(AdEvent event);
}
