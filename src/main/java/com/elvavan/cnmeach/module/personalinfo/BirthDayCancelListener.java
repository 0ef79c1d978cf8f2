/*
 * Handles the birthday editor's cancel button: it clears the activity's changed flag and then
 * closes the screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class BirthDayCancelListener implements View.OnClickListener {
    final EditBirthDayActivity activity;

    BirthDayCancelListener(EditBirthDayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.changed = false;
        this.activity.finish();
    }
}
