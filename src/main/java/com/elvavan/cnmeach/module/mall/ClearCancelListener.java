package com.elvavan.cnmeach.module.mall;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "No" on the clear-purchase-records dialog.
 */
class ClearCancelListener implements DialogInterface.OnClickListener {
    final PropsMallMainActivity activity;
    final AlertDialogUtil dialog;

    ClearCancelListener(PropsMallMainActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismissDialog();
    }
}
