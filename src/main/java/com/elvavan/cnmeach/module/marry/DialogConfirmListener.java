/*
 * Dialog confirm handler that resets the hall activity's state and then dismisses the activity's
 * shared dialog.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirmation dialog callback.
 * <p>
 * Resets state.
 * </p>
 */
class DialogConfirmListener implements DialogCallback {
    final HallMsgActivity activity;

    DialogConfirmListener(HallMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.resetState();
        activity.dialogCreator.dismissDialog();
    }
}
