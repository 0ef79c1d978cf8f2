package com.elvavan.cnmeach.module.wallet;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "No" on the clear-records dialog.
 */
class DeleteRecordsCancelListener implements DialogInterface.OnClickListener {
    final MyConsumptionRecords activity;
    final AlertDialogUtil dialog;

    DeleteRecordsCancelListener(MyConsumptionRecords activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismissDialog();
    }
}
