package com.elvavan.cnmeach.module.task;

import android.view.View;

import net.dalrira.MissionInfo;

/**
 * "Claim" on a finished task row: asks the server for the task's reward.
 */
class LevelTaskReceiveListener implements View.OnClickListener {
    final LevelTaskAdapter adapter;
    final MissionInfo mission;

    LevelTaskReceiveListener(LevelTaskAdapter adapter, MissionInfo mission) {
        this.adapter = adapter;
        this.mission = mission;
    }

    @Override
    public void onClick(View v) {
        adapter.handler.listFragment.requestAward(mission);
    }
}
