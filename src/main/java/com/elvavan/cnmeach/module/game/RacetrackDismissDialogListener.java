/*
 * Dismisses the activity's bet dialog when the close view is clicked.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;

import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;

/**
 * 关闭下注
 */
class RacetrackDismissDialogListener extends ViewClickListener {

    final RacetrackActivity activity;

    RacetrackDismissDialogListener(RacetrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // betDialog must be set before this view can be clicked.
        activity.betDialog.dismiss();
    }
}
