package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirming this dialog reloads the gift props.
 */
class ProposeDialogCallback2 implements DialogCallback {
    final ProposeActivity activity;

    ProposeDialogCallback2(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.loadCenliProps();
    }
}
