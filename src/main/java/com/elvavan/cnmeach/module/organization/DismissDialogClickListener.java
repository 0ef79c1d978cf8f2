/*
 * Click listener for a dialog button that only dismisses the dialog held by the given
 * AlertDialogUtil.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener implements View.OnClickListener{
    final OrganizationCreateActivity activity;
    final AlertDialogUtil util;
    DismissDialogClickListener(OrganizationCreateActivity activity, AlertDialogUtil util) {
        this.activity=activity;
        this.util=util;
    }

    @Override
    public void onClick(View v) {
        // The activity is not touched, so the click has no other effect.
        util.dismissDialog();
    }
}
