package com.elvavan.cnmeach.module.game;

import android.view.View;

class RacetrackPrimaryClickListener implements View.OnClickListener {

    final RacetrackActivity activity;

    RacetrackPrimaryClickListener(RacetrackActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for the player's own race record.
     */
    @Override
    public void onClick(View view) {
        activity.requestMyRecord();
    }
}
