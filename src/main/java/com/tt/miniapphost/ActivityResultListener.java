/*
 * A single callback for activity results; HostDependManager keeps these by key.
 */
package com.tt.miniapphost;

import android.content.Intent;

/**
 * A host part waiting for an activity's result in the mini app's activity; true when it took the
 * result.
 */
public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
