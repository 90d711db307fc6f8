/*
 * Watches for a lost connection. Each run first reschedules itself after interval. Then, if the
 * client is offline yet initialized with push enabled, outside restricted time and with connecting
 * allowed, it resets the network connection and starts ReconnectTimerTask. The constructor parks
 * the first run a week out, and startPolling pulls the next run in to interval.
 */
package com.igexin.push.timer;

import com.igexin.base.core.log.LogUtil;
import com.igexin.base.core.manager.TaskManager;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.core.CoreState;
import com.igexin.push.network.NetworkManager;
import com.igexin.push.util.PushUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PollingTimerTask extends BaseTimerTask {

	public long interval;
	public AtomicBoolean scheduled;

	public PollingTimerTask() {
		// 7*24*60*60*1000 = 604,800,000 ms, which fits in an int, so the product does not
		// overflow.
		super(7 * 24 * 60 * 60 * 1000);
		// Read once here, so later changes to SdkConfig.pollingInterval are not seen unless this
		// field is set.
		interval = SdkConfig.pollingInterval;
		scheduled = new AtomicBoolean(false);
		periodic = true;
	}

	public static PollingTimerTask getInstance() {
		return PollingTimerHolder.getInstance();
	}

	public void scheduleWeekly(){
		schedule(7 * 24 * 60 * 60 * 1000, TimeUnit.MILLISECONDS);
	}

	private void scheduleAfter(long delay){
		schedule(delay, TimeUnit.MILLISECONDS);
	}

	@Override
	public int getTaskId() {
		return 20160629;
	}

	@Override
	public void doTask() {
		// Rescheduled first, so the next poll stays queued whatever the checks below decide.
		scheduleAfter(interval);
		boolean isRestricted = PushUtils.isRestrictedTime(System.currentTimeMillis());
		if (!CoreState.isOnline && CoreState.isInitialized && CoreState.isPushEnabled && !isRestricted
				&& PushUtils.isConnectAllowed()) {
			LogUtil.log("PollingTimerTask|run = true");
			NetworkManager.getInstance().resetConnection();
			CoreState.reconnectDelay = 100;
			ReconnectTimerTask.getInstance().start();
		}
	}

	public void startPolling(){
		// The flag limits TaskManager.addTask to the first call, while every call still resets the
		// wait to interval.
		if (!scheduled.get()) {
			TaskManager.getInstance().addTask(this, false, true);
			scheduled.set(true);
		}
		scheduleAfter(interval);
	}
}
