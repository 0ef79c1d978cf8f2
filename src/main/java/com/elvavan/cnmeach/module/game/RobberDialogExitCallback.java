/*
 * Finishes the game activity when the exit dialog is confirmed.
 */
package com.elvavan.cnmeach.module.game;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class RobberDialogExitCallback implements DialogCallback {

    final RobberActivity activity;

    RobberDialogExitCallback(RobberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
