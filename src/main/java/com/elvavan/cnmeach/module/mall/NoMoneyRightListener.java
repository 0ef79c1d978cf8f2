package com.elvavan.cnmeach.module.mall;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-money dialog.
 */
class NoMoneyRightListener implements View.OnClickListener {
    final SendGiftChooiceUserActivity activity;
    final AlertDialogUtil dialog;

    NoMoneyRightListener(SendGiftChooiceUserActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
