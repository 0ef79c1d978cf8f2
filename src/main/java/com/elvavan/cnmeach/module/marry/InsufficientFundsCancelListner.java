package com.elvavan.cnmeach.module.marry;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel key of the insufficient-funds dialog: only closes it.
 */
class InsufficientFundsCancelListner implements View.OnClickListener {
    final CheckMyMarryHomeActivity activity;
    final AlertDialogUtil dialog;

    InsufficientFundsCancelListner(CheckMyMarryHomeActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
