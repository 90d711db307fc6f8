/*
 * Forwards getHandlerFactory to the value LazyValue resolves and returns null when resolve()
 * fails; create() supplies null, so no value is built here.
 */
package com.bytedance.bdp;

import com.tt.option.LazyValue;

public class ProxyHolder extends LazyValue implements AppServiceProvider {
    @Override // com.bytedance.bdp.AppServiceProvider
    public AppServiceProvider.HandlerFactory getHandlerFactory() {
        if (resolve()) {
            return ((AppServiceProvider) this.cachedValue).getHandlerFactory();
        }
        return null;
    }

    @Override // com.tt.option.LazyValue
    public Object create() {
        return null;
    }
}
