package com.elvavan.cnmeach.module.marry;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel key of the no-money dialog: only closes it.
 */
class NoMoneyRightKeyListener implements View.OnClickListener {
    final CheckOtherMarryHomeActivity activity;
    final AlertDialogUtil dialog;

    NoMoneyRightKeyListener(CheckOtherMarryHomeActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
