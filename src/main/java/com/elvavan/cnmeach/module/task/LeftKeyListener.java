package com.elvavan.cnmeach.module.task;

import android.view.View;

/**
 * "Accept" on the treasure reward dialog: closes it.
 */
class LeftKeyListener implements View.OnClickListener {
    final TreasureRewardCallback callback;

    LeftKeyListener(TreasureRewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dialog.dismissDialog();
    }
}
