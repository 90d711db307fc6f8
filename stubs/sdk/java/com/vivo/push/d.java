// Stand-in for the vivo push SDK (vendor AAR, no registry): the push core, named by callers only as d. a() is the one
// core; a(tags) adds tags that were set; a(requestId, code, args) logs the result of a request;
// i is the bound alias and g the core's key-value store.
package com.vivo.push;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class d {
    private static final d INSTANCE = new d();
    public volatile String i;
    public final Store g = new Store();
    private final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<>());

    private d() {
    }

    public static d a() {
        return INSTANCE;
    }

    public void a(List<String> newTags) {
        tags.addAll(newTags);
        g.a("APP_TAGS", String.join(",", tags));
    }

    public void a(String requestId, int code, Object... args) {
        Log.d("vivo_push", "request " + requestId + " -> " + code + (args.length == 0 ? "" : " " + Arrays.toString(args)));
    }

    /** The core's settings, kept in memory by key. */
    public static final class Store {
        private final Map<String, String> values = Collections.synchronizedMap(new LinkedHashMap<>());

        public void a(String key, String value) {
            values.put(key, value);
        }
    }
}
