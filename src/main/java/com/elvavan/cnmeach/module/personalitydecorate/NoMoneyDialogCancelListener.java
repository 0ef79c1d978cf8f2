package com.elvavan.cnmeach.module.personalitydecorate;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-money scene dialog.
 */
class NoMoneyDialogCancelListener implements View.OnClickListener {
    final SceneClickHandler activity;
    final AlertDialogUtil dialog;

    NoMoneyDialogCancelListener(SceneClickHandler activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
