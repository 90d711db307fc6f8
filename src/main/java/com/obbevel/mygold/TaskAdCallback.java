/*
 * Reward-ad listener for a task row that asks the fragment for the task's reward. It passes 0
 * after an unskipped result and 1 when the ad closes.
 */
package com.obbevel.mygold;

import com.obbevel.mygold.ad.RewardAd;
import com.obbevel.mygold.service.TasksServiceBackend;
import com.obbevel.mygold.utils.ToastUtils;

public class TaskAdCallback implements RewardAd.RewardAdListener {
    public final MyFragment fragment;
    public final TasksServiceBackend.Task task;

    public TaskAdCallback(MyFragment fragment, TasksServiceBackend.Task task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onResult(boolean skipped) {
        // A skipped ad only shows a toast and requests no reward.
        if (skipped) {
            ToastUtils.show(fragment.getActivity(), "跳过广告无法获得奖励");
        } else {
            fragment.requestTaskReward(task.action, task.param0, task.param1, 0);
        }
    }

    @Override
    public void onAdClosed() {
        fragment.requestTaskReward(task.action, task.param0, task.param1, 1);
    }

    @Override
    public void onShow() {
        // ignore
    }
}
