/*
 * Ends a race on screen: it marks the match completed, resets the horse animations, shows the
 * result and redraws the match info, in that order.
 */
package com.elvavan.cnmeach.module.game;

import com.elvavan.cnmeach.common.util.LogUtil2;

import net.dalrira.HorseMatchState;

class RacetrackRaceFinishedTask implements Runnable {

    final RacetrackActivity activity;

    RacetrackRaceFinishedTask(RacetrackActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // matchInfo is read here without a null check, so it must be set before this task runs.
        LogUtil2.log((new StringBuilder("比赛跑完啦，更新界面!当前状态为  ")).append(activity.matchInfo.getMatchState()).toString());
        if (HorseMatchState.STATE_COMPLETED != activity.matchInfo.getMatchState())
            activity.matchInfo.setMatchState(HorseMatchState.STATE_COMPLETED);
        activity.resetHorseAnimations();
        activity.showResult();
        activity.refreshMatchInfo();
    }
}
