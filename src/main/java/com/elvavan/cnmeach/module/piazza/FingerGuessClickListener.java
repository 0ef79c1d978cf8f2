/*
 * Reports a finger-guessing selection event to the analytics helper, then tells the owning send
 * screen to select game "2".
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class FingerGuessClickListener implements View.OnClickListener {
    final PlazaSendActivity activity;

    FingerGuessClickListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same pattern as the dice listener; only the event key and the game id passed to
        // selectGame differ.
        UmengUtils.onEvent(activity, "SELECT_GAME_FINGERGUESSING", null, null);
        activity.selectGame("2");
    }
}
