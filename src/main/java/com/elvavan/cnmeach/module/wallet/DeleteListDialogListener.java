package com.elvavan.cnmeach.module.wallet;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "Yes" on the clear-points-history dialog: clears it.
 */
class DeleteListDialogListener implements DialogInterface.OnClickListener {
    final MyPointsListActivity activity;
    final AlertDialogUtil dialog;

    DeleteListDialogListener(MyPointsListActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismissDialog();
        activity.requestClear();
    }
}
