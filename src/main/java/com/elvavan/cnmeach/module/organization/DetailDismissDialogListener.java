/*
 * DialogInterface click listener for the organization detail screen that dismisses the dialog via
 * AlertDialogUtil, whatever button index is passed in which.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DetailDismissDialogListener implements DialogInterface.OnClickListener{
    final OrganizationDetailActivity activity;
    final AlertDialogUtil dialogUtil;

    DetailDismissDialogListener(OrganizationDetailActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogUtil.dismissDialog();
    }
}
