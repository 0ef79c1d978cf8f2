package com.elvavan.cnmeach.module.wallet;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "No" on the clear-points-history dialog.
 */
class DeleteListCancelListener implements DialogInterface.OnClickListener {
    final MyPointsListActivity activity;
    final AlertDialogUtil dialog;

    DeleteListCancelListener(MyPointsListActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismissDialog();
    }
}
