/*
 * Handles the birthday editor's confirm button: it sets the activity's changed flag to true and
 * then closes the screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class BirthDayConfirmListener implements View.OnClickListener {
    final EditBirthDayActivity activity;

    BirthDayConfirmListener(EditBirthDayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.changed = true;
        this.activity.finish();
    }
}
