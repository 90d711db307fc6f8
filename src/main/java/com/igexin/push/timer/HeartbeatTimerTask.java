/*
 * Sends heartbeats on the interval taken from HeartbeatConfig. Each run checks action state and
 * records lastHeartbeatTime. It then sends a heartbeat through the connection manager when online,
 * or reschedules when offline. onFinished reschedules again unless the task was cancelled, so the
 * loop keeps going while the task is live.
 */
package com.igexin.push.timer;

import com.igexin.base.core.log.LogUtil;
import com.igexin.push.core.CoreManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.HeartbeatConfig;
import com.igexin.push.core.action.ActionManager;

import java.util.concurrent.TimeUnit;

public class HeartbeatTimerTask extends BaseTimerTask {

	public static HeartbeatTimerTask instance;

	public HeartbeatTimerTask() {
		super(HeartbeatConfig.getInstance().getInterval());
		periodic = true;
	}

	public static HeartbeatTimerTask getInstance() {
		if (instance == null) {
			instance = new HeartbeatTimerTask();
		}
		return instance;
	}

	/**
	 * Reads the interval afresh on each call, so a changed HeartbeatConfig takes effect on the
	 * next run.
	 */
	public void scheduleNext(){
		schedule(HeartbeatConfig.getInstance().getInterval(), TimeUnit.MILLISECONDS);
	}

	@Override
	public final int getTaskId() {
		return 0x80000006;
	}

	@Override
	public void onFinished() {
		super.onFinished();
		// Rescheduling only when not cancelled is what lets cancellation end the heartbeat loop.
		if (!cancelled) {
			scheduleNext();
		}
	}

	@Override
	public void onStop() {

	}

	public void reset() {

	}

	@Override
	public void doTask() {
		ActionManager.getInstance().checkState();
		// Stamped before the online check, so the time moves on even when no heartbeat is sent.
		CoreState.lastHeartbeatTime = System.currentTimeMillis();
		if (!CoreState.isOnline) {
			// 当前网络不可用，刷新心跳任务的执行时间
			LogUtil.log("HeartBeatTimerTask doTaskMethod isOnline = false, refresh wait time !!!!!!");
			scheduleNext();
		} else {
			LogUtil.log("heartbeatReq");
			CoreManager.getInstance().getConnectionManager().sendHeartbeat();
		}
	}
}
