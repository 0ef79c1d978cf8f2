package com.elvavan.cnmeach.module.backpack;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-money bag expansion dialog.
 */
class ExpansionCancelListener implements View.OnClickListener {
    final MyPackageActivity activity;
    final AlertDialogUtil dialog;

    ExpansionCancelListener(MyPackageActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
