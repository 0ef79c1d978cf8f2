/*
 * Dialog item listener for the detail screen's option list, taking the index the dialog reports
 * and letting the activity decide what that index means.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Dismisses the dialog, then forwards the clicked index to handleMoreMenuChoice.
 */
class DetailOptionDialogListener implements DialogInterface.OnClickListener{
    final OrganizationDetailActivity activity;
    final AlertDialogUtil dialogUtil;

    DetailOptionDialogListener(OrganizationDetailActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogUtil.dismissDialog();
        // The index is passed unchanged, so it must match the order of the options the activity
        // shows.
        activity.handleMoreMenuChoice(which);
    }
}
