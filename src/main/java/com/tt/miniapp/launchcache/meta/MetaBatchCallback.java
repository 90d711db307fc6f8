/*
 * Receives either the per-app results in request order, or one failure message.
 */
package com.tt.miniapp.launchcache.meta;

import java.util.List;

/**
 * Hears the metas of several apps, one result per app (MetaBatchLoader).
 */
public interface MetaBatchCallback {
    void onSuccess(List<? extends MetaResult> results);

    void onFailure(String message);
}
