package com.elvavan.cnmeach.module.mall;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the bag-full dialog.
 */
class ExpansionCancelListener implements View.OnClickListener {
    final AllMallMainActivity activity;
    final AlertDialogUtil dialog;

    ExpansionCancelListener(AllMallMainActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
