/*
 * Single callback that BindService invokes with today's full count, never a difference.
 */
package com.obbevel.mygold.walk;

/**
 * Receives today's step count from BindService each time it changes.
 */
public interface StepListener {
    void onStepChanged(int step);
}
