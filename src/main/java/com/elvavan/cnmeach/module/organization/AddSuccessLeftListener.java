package com.elvavan.cnmeach.module.organization;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "OK" on the joined-organisation dialog.
 */
class AddSuccessLeftListener implements View.OnClickListener {
    final OrganizationDetailActivity activity;
    final AlertDialogUtil dialog;

    AddSuccessLeftListener(OrganizationDetailActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
