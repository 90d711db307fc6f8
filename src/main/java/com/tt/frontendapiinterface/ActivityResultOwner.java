/*
 * Lets an activity forward incoming results to a single nested handler, whose boolean return tells
 * whether it consumed them.
 */
package com.tt.frontendapiinterface;

import android.content.Intent;

/**
 * An activity that hands the results it gets to one handler set on it.
 */
public interface ActivityResultOwner {
    interface ActivityResultHandler {
        /** True when the handler took the result. */
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    void setActivityResultHandler(ActivityResultHandler handler);
}
