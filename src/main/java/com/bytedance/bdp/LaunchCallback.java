/*
 * Callback with one success method and one failure method; failures carry a LaunchError, whose
 * getMessage returns a short code string, and a Throwable.
 */
package com.bytedance.bdp;

public interface LaunchCallback {

    enum LaunchError {
        NO_SUCH_APP("noSuchApp"),
        LAUNCH_FAILED("launchFailed"),
        EXCEPTION_OCCURRED("exceptionOccurred");
        
        public final String message;

        LaunchError(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    void onLaunchComplete();

    void onLaunchFailed(LaunchError launchError, Throwable th);
}
