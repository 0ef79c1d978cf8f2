package com.elvavan.cnmeach.module.marry;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel key of the no-money dialog: only closes it.
 */
class NoMoneyCancelListener implements View.OnClickListener {
    final CheckMyMarryHomeActivity activity;
    final AlertDialogUtil dialog;

    NoMoneyCancelListener(CheckMyMarryHomeActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
