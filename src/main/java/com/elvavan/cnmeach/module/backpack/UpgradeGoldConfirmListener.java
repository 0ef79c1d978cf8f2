package com.elvavan.cnmeach.module.backpack;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel button of the gold upgrade dialog.
 */
class UpgradeGoldConfirmListener implements View.OnClickListener {
    final MyPackageActivity activity;
    final AlertDialogUtil dialog;

    UpgradeGoldConfirmListener(MyPackageActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
