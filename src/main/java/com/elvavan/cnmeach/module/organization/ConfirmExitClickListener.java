package com.elvavan.cnmeach.module.organization;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Confirm on the leave-organisation dialog.
 */
class ConfirmExitClickListener implements View.OnClickListener {
    final OrganizationActivity activity;
    final AlertDialogUtil dialog;

    ConfirmExitClickListener(OrganizationActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.requestExitOrg();
    }
}
