package com.tt.frontendapiinterface;

import android.content.Intent;

/**
 * Base of the asynchronous JS API handlers (AppServiceProvider.HandlerFactory.createApiHandler).
 */
public abstract class BaseApiHandler {
    /**
     * An activity result while the handler waits in the ApiHandlerRegistry; true when it was the
     * handler's. A handler that starts no activity takes none.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
