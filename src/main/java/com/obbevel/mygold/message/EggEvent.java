/*
 * Immutable message carrying one value: the egg's hide delay in milliseconds.
 */
package com.obbevel.mygold.message;

/**
 * Shows the easter egg on the video screen; it hides itself after delay milliseconds.
 */
public class EggEvent {
    public final int delay;

    public EggEvent(int delay) {
        this.delay = delay;
    }
}
