package com.elvavan.cnmeach.module.car;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel button of the diamond upgrade dialog.
 */
class UpgradeJindouConfirmListener implements View.OnClickListener {
    final CarRankActivity activity;
    final AlertDialogUtil dialog;

    UpgradeJindouConfirmListener(CarRankActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
