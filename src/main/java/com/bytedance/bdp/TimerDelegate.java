package com.bytedance.bdp;

/**
 * The business side's timer service in ServiceProvider: the runtime keeps its own timers, so the
 * business side adds none.
 */
public class TimerDelegate implements AsyncLoader.Marker {
}
