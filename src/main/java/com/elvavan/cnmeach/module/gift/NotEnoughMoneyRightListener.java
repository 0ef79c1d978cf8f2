package com.elvavan.cnmeach.module.gift;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-money dialog.
 */
class NotEnoughMoneyRightListener implements View.OnClickListener {
    final GiftCategoryActivity activity;
    final AlertDialogUtil dialog;

    NotEnoughMoneyRightListener(GiftCategoryActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
