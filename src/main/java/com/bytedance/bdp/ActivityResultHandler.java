/*
 * Contract for receivers of activity results that report handling and liveness.
 */
package com.bytedance.bdp;

import android.content.Intent;

public interface ActivityResultHandler {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isActive();
}
