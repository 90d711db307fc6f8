/*
 * Holds one stream's volume bounds, step and current value; the constructor starts lastValue equal
 * to value, and only these two stay mutable.
 */
package com.tt.miniapp.game.volume;

public class VolumeRange {

    public final int type;
    public final int max;
    public int value;
    public int lastValue;
    public final int min;
    public final int step;

    public VolumeRange(int type, int max, int value, int min, int step) {
        this.type = type;
        this.max = max;
        this.value = value;
        this.lastValue = value;
        this.min = min;
        this.step = step;
    }
}
