/*
 * Loads each app's meta in turn within a single executor task and reports the whole list once.
 */
package com.tt.miniapp.launchcache.meta;

import android.content.Context;

import com.bytedance.bdp.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Loads the metas of several apps on an executor, one after the other.
 */
public class MetaBatchLoader {
    public MetaBatchLoader(Context context) {
    }

    /** Fails only when no app is named; each app's own failure is in its result. */
    public void load(final Collection<String> appIds, TaskExecutor executor, final MetaBatchCallback callback) {
        // Copied before the task runs, so later changes to the caller's collection do not affect
        // the batch.
        final List<String> ids = new ArrayList<>(appIds);
        executor.execute(() -> {
            if (ids.isEmpty()) {
                callback.onFailure("no app ids");
                return;
            }
            List<MetaResult> results = new ArrayList<>();
            for (String appId : ids) {
                // Always asks for the "current" version; a failed app yields a result with
                // errorMsg set, not a batch failure.
                results.add(MetaHelper.load(appId, "current"));
            }
            callback.onSuccess(results);
        });
    }
}
