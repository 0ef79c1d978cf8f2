/*
 * Sends clicks to the game activity: close finishes it, the dialog button resumes play, and the
 * three choice ids are handed on as the player's pick.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;

class RobberClickListener extends ViewClickListener {

    final RobberActivity activity;

    RobberClickListener(RobberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.close:
                activity.finish();
                break;

            case R.id.dialog_btn:
                // resumeFromPhase works out where to resume from the activity's state.
                activity.resumeFromPhase();
                break;

            case R.id.x:
            case R.id.q:
            case R.id.b:
                // The clicked id is passed on, so the activity can tell which of the three choices
                // was made.
                activity.onChoiceClicked(view.getId());
                break;
        }
    }
}
