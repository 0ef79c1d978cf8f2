package com.elvavan.cnmeach.module.backpack;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-gold upgrade dialog.
 */
class GoldUpgradeCancelListener implements View.OnClickListener {
    final MyPackageProxy activity;
    final AlertDialogUtil dialog;

    GoldUpgradeCancelListener(MyPackageProxy activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
