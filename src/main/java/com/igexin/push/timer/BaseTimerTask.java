/*
 * Base class for delayed tasks. The constructor schedules the first run, and each run calls the
 * subclass's doTask after the base onExecute.
 */
package com.igexin.push.timer;

import com.igexin.base.core.task.BaseTask;

import java.util.concurrent.TimeUnit;

public abstract class BaseTimerTask extends BaseTask {

	public long delay;

	public BaseTimerTask(long delay){
		this(0, delay);
	}

	public BaseTimerTask(long startTime, long delay){
		super(5);
		// count the delay from startTime instead of from now
		if (startTime > 0){
			delay =  delay + startTime - System.currentTimeMillis();
		}
		this.delay = delay;
		schedule(delay, TimeUnit.MILLISECONDS);
	}

	@Override
	public final void onExecute() {
		super.onExecute();
		doTask();
	}

	@Override
	public void release() {}

	public abstract void doTask();
}
