package com.elvavan.cnmeach.module.task;

import android.view.View;

import com.elvavan.cnmeach.common.util.InnerGotoManager;

import net.dalrira.MissionInfo;

/**
 * "Go" on an unfinished task row: follows the task's link to the screen where it is done.
 */
class LevelTaskGotoListener implements View.OnClickListener {
    final LevelTaskAdapter adapter;
    final MissionInfo mission;

    LevelTaskGotoListener(LevelTaskAdapter adapter, MissionInfo mission) {
        this.adapter = adapter;
        this.mission = mission;
    }

    @Override
    public void onClick(View v) {
        MissionListFragment fragment = adapter.handler.listFragment;
        if (mission.getRedirect() != null && fragment.getActivity() != null) {
            InnerGotoManager.getInstance().gotoInner(fragment.getActivity(), new MissionListFragmentHandler(fragment),
                    mission.getRedirect(), "app", false);
        }
    }
}
