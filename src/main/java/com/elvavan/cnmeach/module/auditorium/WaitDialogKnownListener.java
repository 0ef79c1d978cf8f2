package com.elvavan.cnmeach.module.auditorium;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "Got it" on the waiting dialog.
 */
class WaitDialogKnownListener implements View.OnClickListener {
    final LiTangActivity activity;
    final AlertDialogUtil dialog;

    WaitDialogKnownListener(LiTangActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
