/*
 * Click listener for the organization create screen that simply dismisses the dialog held by its
 * AlertDialogUtil when tapped.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener2 implements View.OnClickListener{
    final OrganizationCreateActivity activity;
    final AlertDialogUtil dialogUtil;

    DismissDialogClickListener2(OrganizationCreateActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
    }
}
