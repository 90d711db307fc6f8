/*
 * Abstract ad session that reports named operations to a listener and creates interceptors bound
 * to a dispatch callback.
 */
package com.tt.option.ad;

public abstract class AdSession {
    public interface AdSessionListener {}

    public interface AdSessionConfig {}

    public abstract void report(String opName, AdSessionListener listener);

    public abstract AdInterceptor createInterceptor(AdInterceptor.InterceptorCallback dispatchCallback);
}
