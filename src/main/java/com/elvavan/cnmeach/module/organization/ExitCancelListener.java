package com.elvavan.cnmeach.module.organization;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the leave-organisation dialog.
 */
class ExitCancelListener implements View.OnClickListener {
    final OrganizationActivity activity;
    final AlertDialogUtil dialog;

    ExitCancelListener(OrganizationActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
