package com.elvavan.cnmeach.module.look;

import android.view.View;

/**
 * Closes the filter window and then passes the chosen gender and time range to the activity; the
 * change counts as applied, so the window's close (onDismiss) does not apply it again.
 */
class FilterApplyListener implements android.view.View.OnClickListener {
    final NewLookActivity activity;

    FilterApplyListener(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterWindowView.setBackgroundResource(0);
        activity.filterChanged = false;
        activity.notifyDismiss();
        activity.applyFilter(activity.genderFilter, activity.timeRange);
    }
}
