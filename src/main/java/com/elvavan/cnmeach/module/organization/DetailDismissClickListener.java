/*
 * Click listener for the organization detail screen that dismisses the dialog owned by the
 * supplied AlertDialogUtil and performs no other action.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DetailDismissClickListener implements View.OnClickListener{
    final OrganizationDetailActivity activity;
    final AlertDialogUtil dialogUtil;

    DetailDismissClickListener(OrganizationDetailActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
    }
}
