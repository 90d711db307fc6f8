/*
 * Callback through which implementers receive a step count as progress.
 */
package com.obbevel.mygold.walk;

public interface ProgressListener {
    void onProgress(int steps);
}
