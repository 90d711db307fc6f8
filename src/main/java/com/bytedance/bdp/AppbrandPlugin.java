/*
 * Lazily supplies an AppViewProvider and forwards release and view creation to it only after
 * resolve() reports true.
 */
package com.bytedance.bdp;

import android.content.Context;

import com.tt.option.LazyValue;

public class AppbrandPlugin extends LazyValue implements AppViewProvider {
    @Override
    public Object create() {
        // The value created here backs cachedValue, and release and createView cast it to
        // AppViewProvider.
        return new DefaultAppViewProvider();
    }

    @Override
    public void release() {
        // If the delegate is not resolved yet, release does nothing.
        if (this.resolve()) {
            ((AppViewProvider) this.cachedValue).release();
        }

    }

    @Override
    public AppView createView(Context context) {
        // The delegate's view is returned once resolved; otherwise a fresh AppView is built.
        if (this.resolve()) {
            return ((AppViewProvider) this.cachedValue).createView(context);
        }

        AppView.Builder builder = new AppView.Builder(context);
        return builder.build();
    }
}
