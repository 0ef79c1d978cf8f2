package com.elvavan.cnmeach.module.protect;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "OK" on the not-intimate-enough notice.
 */
class NotEnoughDialogListener implements View.OnClickListener {
    final MadeSincerityStoneActivity activity;
    final AlertDialogUtil dialog;

    NotEnoughDialogListener(MadeSincerityStoneActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
