package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the price-difference scene dialog.
 */
class PriceDifferenceCancelListener implements View.OnClickListener {
    final SceneActionClickListener activity;
    final AlertDialogUtil dialog;

    PriceDifferenceCancelListener(SceneActionClickListener activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
