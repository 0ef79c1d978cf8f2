package com.elvavan.cnmeach.module.auditorium;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the gift-sending failure dialog.
 */
class SendGiftCancelListener implements View.OnClickListener {
    final LiTangActivity activity;
    final AlertDialogUtil dialog;

    SendGiftCancelListener(LiTangActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
