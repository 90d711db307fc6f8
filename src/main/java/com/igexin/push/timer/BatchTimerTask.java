/*
 * Runs registered PeriodicTask items on a shared timer, with the first run 60 s after
 * construction. Each run checks action state, executes every task whose isDue() is true and stamps
 * its last run time. It then reschedules itself six minutes out and re-enqueues itself with
 * TaskManager.
 */
package com.igexin.push.timer;

import com.igexin.base.core.manager.TaskManager;
import com.igexin.push.core.action.ActionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BatchTimerTask extends BaseTimerTask {

	public static BatchTimerTask instance;

	public List<PeriodicTask> tasks;

	public BatchTimerTask() {
		super(60 * 1000);
		periodic = true;
		tasks = new ArrayList<>();
	}

	/**
	 * Lazily creates the shared instance, and that constructor schedules the 60 s first run.
	 */
	public static BatchTimerTask getInstance(){
		if (instance == null){
			instance = new BatchTimerTask();
		}
		return instance;
	}

	private void scheduleNext(){
		schedule(6 * 60 * 1000, TimeUnit.MILLISECONDS);
	}

	@Override
	public int getTaskId() {
		return 0;
	}

	@Override
	public void doTask() {
		ActionManager.getInstance().checkState();
		for (PeriodicTask task : tasks){
			if (task.isDue()) {
				task.execute();
				task.setLastRunTime(System.currentTimeMillis());
			}
		}
		scheduleNext();
		TaskManager.getInstance().enqueue(this);
	}

	/**
	 * Returns false for a null list or for a task already present, where contains decides
	 * duplicates by equals.
	 */
	public boolean addTask(PeriodicTask task){
		if (tasks != null && !tasks.contains(task)){
			return tasks.add(task);
		}
		return false;
	}
}
