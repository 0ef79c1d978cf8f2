package com.elvavan.cnmeach.module.mall;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirm on the clear-purchase-records dialog: deletes them.
 */
class ClearDialogKeyListener implements DialogCallback {
    final PropsMallMainActivity activity;

    ClearDialogKeyListener(PropsMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestDeletePurchaseDetails();
    }
}
