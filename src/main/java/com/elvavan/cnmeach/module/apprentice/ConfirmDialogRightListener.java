package com.elvavan.cnmeach.module.apprentice;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the end-relation dialog.
 */
class ConfirmDialogRightListener implements View.OnClickListener {
    final MasterAndApprenticeDetailsActivity activity;
    final AlertDialogUtil dialog;

    ConfirmDialogRightListener(MasterAndApprenticeDetailsActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
