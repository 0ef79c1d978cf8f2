package com.elvavan.cnmeach.module.mall;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "Yes" on the clear-purchase-records dialog: deletes them.
 */
class ClearConfirmListener implements DialogInterface.OnClickListener {
    final PropsMallMainActivity activity;
    final AlertDialogUtil dialog;

    ClearConfirmListener(PropsMallMainActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismissDialog();
        activity.requestDeletePurchaseDetails();
    }
}
