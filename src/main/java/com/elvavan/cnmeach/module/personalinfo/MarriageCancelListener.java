/*
 * Handles the marriage editor's cancel button: it marks the edit as unchanged and then finishes
 * the activity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class MarriageCancelListener implements View.OnClickListener {
    final EditMarriageActivity activity;

    MarriageCancelListener(EditMarriageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.changed = false;
        this.activity.finish();
    }
}
