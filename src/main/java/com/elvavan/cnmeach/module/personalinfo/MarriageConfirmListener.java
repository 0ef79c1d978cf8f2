/*
 * Handles the marriage editor's confirm button: it marks the edit as changed and then finishes the
 * activity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class MarriageConfirmListener implements View.OnClickListener {
    final EditMarriageActivity activity;

    MarriageConfirmListener(EditMarriageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.changed = true;
        this.activity.finish();
    }
}
