package com.obbevel.mygold.utils;

/**
 * Events of the floating read timer (MoveableTimerView, TimerView) for the screen behind it.
 */
public interface CountdownListener {
    /**
     * The ring completed one round.
     */
    void onRoundComplete();

    /**
     * The countdown stopped at its pause position and waits for new content.
     */
    void onTimerPause();

    /**
     * The timer was tapped.
     */
    void onTimerClick();

    /**
     * The timer was dropped after being dragged.
     */
    void onDragEnd();
}
