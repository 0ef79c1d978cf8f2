package com.elvavan.cnmeach.module.organization;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "OK" on the join result dialog.
 */
class JoinResultDismissListener implements View.OnClickListener {
    final OrganizationActivity activity;
    final AlertDialogUtil dialog;

    JoinResultDismissListener(OrganizationActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
