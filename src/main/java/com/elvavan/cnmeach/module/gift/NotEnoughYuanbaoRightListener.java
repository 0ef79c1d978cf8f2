package com.elvavan.cnmeach.module.gift;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-yuanbao dialog.
 */
class NotEnoughYuanbaoRightListener implements View.OnClickListener {
    final GiftCategoryActivity activity;
    final AlertDialogUtil dialog;

    NotEnoughYuanbaoRightListener(GiftCategoryActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
