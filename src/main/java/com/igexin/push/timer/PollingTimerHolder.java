/*
 * Holds the single PollingTimerTask, created when this class loads; PollingTimerTask.getInstance
 * delegates here.
 */
package com.igexin.push.timer;

public class PollingTimerHolder {
	public static final PollingTimerTask instance = new PollingTimerTask();

	public static PollingTimerTask getInstance() {
		return instance;
	}
}
