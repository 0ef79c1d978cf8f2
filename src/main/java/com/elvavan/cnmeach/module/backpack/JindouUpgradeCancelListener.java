package com.elvavan.cnmeach.module.backpack;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel button of the diamond upgrade dialog.
 */
class JindouUpgradeCancelListener implements View.OnClickListener {
    final MyPackageProxy activity;
    final AlertDialogUtil dialog;

    JindouUpgradeCancelListener(MyPackageProxy activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
