/*
 * Clears all bets on the current match: the state goes back to betting, each horse's user count is
 * set to zero, and the chosen horse is cleared. It then asks for fresh state and redraws.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;

import net.dalrira.HorseMatchState;

/**
 * 清空下注
 */
class RacetrackResetBetsListener implements View.OnClickListener {

    final RacetrackActivity activity;

    RacetrackResetBetsListener(RacetrackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // With no match loaded, the click does nothing.
        if(activity.matchInfo != null) {
            activity.matchInfo.setMatchState(HorseMatchState.STATE_BETTING);
            for(int i =0; i< activity.matchInfo.getHorseDetail().size();i++) {
                activity.matchInfo.getHorseDetail().get(i).setUsers(0L);
            }
            // A value of -1 means that no horse is chosen.
            activity.matchInfo.setMyhorse(-1);
            activity.requestMatchStateRefresh();
            activity.refreshMatchInfo();
        }
    }
}
