package com.elvavan.cnmeach.module.wallet;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirm on the clear-points-history dialog: clears it.
 */
class DeleteListCallback implements DialogCallback {
    final MyPointsListActivity activity;
    final AlertDialogCreator dialog;

    DeleteListCallback(MyPointsListActivity activity, AlertDialogCreator dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.requestClear();
    }
}
