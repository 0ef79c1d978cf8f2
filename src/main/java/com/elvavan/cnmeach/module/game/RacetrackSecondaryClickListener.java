/*
 * Asks the activity for the race rank list when the view is clicked.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;

class RacetrackSecondaryClickListener implements View.OnClickListener {

    final RacetrackActivity activity;

    RacetrackSecondaryClickListener(RacetrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestRank();
    }
}
