package com.elvavan.cnmeach.module.mall;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the insufficient-balance dialog.
 */
class RechargeRightListener implements View.OnClickListener {
    final SendGiftChooiceUserActivity activity;
    final AlertDialogUtil dialog;

    RechargeRightListener(SendGiftChooiceUserActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
