package com.elvavan.cnmeach.module.auditorium;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the not-enough-money dialog.
 */
class NoMoneyCancelListener implements View.OnClickListener {
    final LiTangActivity activity;
    final AlertDialogUtil dialog;

    NoMoneyCancelListener(LiTangActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
