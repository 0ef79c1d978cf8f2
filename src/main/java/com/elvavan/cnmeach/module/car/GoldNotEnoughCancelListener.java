package com.elvavan.cnmeach.module.car;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-gold upgrade dialog.
 */
class GoldNotEnoughCancelListener implements View.OnClickListener {
    final CarRankActivity activity;
    final AlertDialogUtil dialog;

    GoldNotEnoughCancelListener(CarRankActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
