package com.elvavan.cnmeach.module.backpack;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the bag expansion failure dialog.
 */
class ExpansionFailCancelListener implements View.OnClickListener {
    final MyPackageProxy activity;
    final AlertDialogUtil dialog;

    ExpansionFailCancelListener(MyPackageProxy activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
