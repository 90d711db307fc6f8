package com.obbevel.mygold.utils;

/**
 * Touch events FloatDragListener reports for the view it drags.
 */
public interface DragCallback {
    /**
     * A finger went down on the view.
     */
    void onPress();

    /**
     * The finger left the view.
     */
    void onRelease();

    /**
     * A short tap, at most one per second across all floating views.
     */
    void onClick();

    /**
     * The finger moved; the view follows it once the move passes the drag threshold.
     */
    void onDragStart();

    /**
     * The finger left after a drag; the view now snaps to the nearest side.
     */
    void onDragEnd();

    /**
     * The view has snapped to its side and its position is saved; nothing to do by default.
     */
    default void onPositionSaved() {
    }
}
