/*
 * Click listener shown after creation that dismisses its dialog, starts OrganizationDetailActivity
 * with the new organization's id and an isCreate flag of true, then ends the create activity.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

import net.dalrira.Organization;

class ViewOrgAfterCreateClickListener implements View.OnClickListener{
    final OrganizationCreateActivity activity;
    final AlertDialogUtil dialogUtil;
    final Organization organization;

    ViewOrgAfterCreateClickListener(OrganizationCreateActivity activity, AlertDialogUtil dialogUtil, Organization organization) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
        this.organization = organization;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
        Intent oDetail = new Intent(activity, OrganizationDetailActivity.class);
        // The stored organization must be non-null for getId() to succeed.
        oDetail.putExtra("id", organization.getId());
        oDetail.putExtra("isCreate", true);
        activity.startActivity(oDetail);
        // The create screen is closed, so it is not left in the back stack behind the detail
        // screen.
        activity.finish();
    }
}
