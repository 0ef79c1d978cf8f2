package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirming this dialog sends the refusal of the proposal.
 */
class ProposeDialogCallback2 implements DialogCallback {
    final ProposeActivity activity;

    ProposeDialogCallback2(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.refusePropose();
    }
}
