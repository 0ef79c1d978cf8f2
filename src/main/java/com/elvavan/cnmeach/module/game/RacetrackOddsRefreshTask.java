/*
 * Refreshes the betting odds every ten seconds while the match is in the betting state, and stops
 * the refresh once it is not.
 */
package com.elvavan.cnmeach.module.game;

import com.elvavan.cnmeach.common.util.LogUtil2;

import net.dalrira.HorseMatchState;

/**
 * 赔率刷新
 */
class RacetrackOddsRefreshTask implements Runnable {

    final RacetrackActivity activity;

    RacetrackOddsRefreshTask(RacetrackActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!(activity.matchInfo == null
                || HorseMatchState.STATE_BETTING != activity.matchInfo.getMatchState())) {
            // The next run is posted before the request is made, so the ten-second cycle keeps
            // going even if the request throws.
            activity.handler.postDelayed(activity.oddsRefreshTask, 10000L);
            LogUtil2.log("开始刷新赔率");
            activity.requestMatchStateRefresh();
            return;
        }
        activity.stopOddsRefresh();
    }
}
