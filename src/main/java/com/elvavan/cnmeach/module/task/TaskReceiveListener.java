package com.elvavan.cnmeach.module.task;

import android.view.View;

import net.dalrira.MissionInfo;

/**
 * "Claim" on a finished task row: asks the server for the task's reward.
 */
class TaskReceiveListener implements View.OnClickListener {
    final TaskAdapter adapter;
    final MissionInfo mission;

    TaskReceiveListener(TaskAdapter adapter, MissionInfo mission) {
        this.adapter = adapter;
        this.mission = mission;
    }

    @Override
    public void onClick(View v) {
        adapter.handler.listFragment.requestAward(mission);
    }
}
