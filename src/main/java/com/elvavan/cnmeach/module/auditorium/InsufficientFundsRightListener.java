package com.elvavan.cnmeach.module.auditorium;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the insufficient-funds dialog.
 */
class InsufficientFundsRightListener implements View.OnClickListener {
    final SwornDetailsActivity activity;
    final AlertDialogUtil dialog;

    InsufficientFundsRightListener(SwornDetailsActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
