/*
 * Finishes the game activity when the dialog is confirmed.
 */
package com.elvavan.cnmeach.module.game;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class RobberDialogCloseCallback implements DialogCallback {

    final RobberActivity activity;

    RobberDialogCloseCallback(RobberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
