/*
 * Confirms the bet through the activity when the action button is clicked.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;

import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;

/**
 * 确定下注
 */
class RacetrackActionClickListener extends ViewClickListener {

    final RacetrackActivity activity;

    RacetrackActionClickListener(RacetrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.confirmBet();
    }
}
