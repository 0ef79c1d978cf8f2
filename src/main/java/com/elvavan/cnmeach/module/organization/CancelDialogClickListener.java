/*
 * Click listener that only closes the dialog held by the given AlertDialogUtil when the view it is
 * set on is tapped; it makes no other change to the create screen.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class CancelDialogClickListener implements View.OnClickListener{
    final OrganizationCreateActivity activity;
    final AlertDialogUtil dialogUtil;

    CancelDialogClickListener(OrganizationCreateActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
    }
}
