/*
 * Reacts to dialog actions: only NormalDialog.RIGHT_ONCLICK does anything, setting exitRequested
 * and then calling closeLive, and every other action id is ignored.
 */
package com.talrera.live.module.live;

import android.view.View;

import com.talrera.live.module.dialog.NormalDialog;
import com.talrera.live.module.dialog.listener.ActionListener;

class DialogConfirmListener implements ActionListener {

    final LiveActivity activity;

    DialogConfirmListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int actionId, View view) {
        if (actionId == NormalDialog.RIGHT_ONCLICK) {
            // Set first, so the flag is already true while closeLive runs.
            activity.exitRequested = true;
            activity.closeLive();
        }
    }
}
