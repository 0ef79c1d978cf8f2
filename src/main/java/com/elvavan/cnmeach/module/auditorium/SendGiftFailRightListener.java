package com.elvavan.cnmeach.module.auditorium;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the gift-sending failure dialog.
 */
class SendGiftFailRightListener implements View.OnClickListener {
    final SwornDetailsActivity activity;
    final AlertDialogUtil dialog;

    SendGiftFailRightListener(SwornDetailsActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
