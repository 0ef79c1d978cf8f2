package com.elvavan.cnmeach.module.protect;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "Got it" on the already-proposed notice.
 */
class HasProposedDialogListener implements View.OnClickListener {
    final MadeSincerityStoneActivity activity;
    final AlertDialogUtil dialog;

    HasProposedDialogListener(MadeSincerityStoneActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
