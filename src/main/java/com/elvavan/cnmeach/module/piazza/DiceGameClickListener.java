/*
 * Reports a dice-game selection event to the analytics helper, then tells the owning send screen
 * to select game "1".
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class DiceGameClickListener implements View.OnClickListener {
    final PlazaSendActivity activity;

    DiceGameClickListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before selectGame runs, so it is recorded even if the selection
        // changes screen state.
        UmengUtils.onEvent(activity, "SELECT_GAME_DICING", null, null);
        activity.selectGame("1");
    }
}
