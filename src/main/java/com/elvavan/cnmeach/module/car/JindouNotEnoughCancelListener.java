package com.elvavan.cnmeach.module.car;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-diamond upgrade dialog.
 */
class JindouNotEnoughCancelListener implements View.OnClickListener {
    final CarRankActivity activity;
    final AlertDialogUtil dialog;

    JindouNotEnoughCancelListener(CarRankActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
