/*
 * Confirm callback shown after an organization is created. It closes the dialog, opens
 * OrganizationDetailActivity with the organization's id and isCreate set to true, and finishes the
 * create screen.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.Organization;

class ViewOrgAfterCreateCallback implements DialogCallback{
    final OrganizationCreateActivity activity;
    final AlertDialogCreator dialogCreator;
    final Organization organization;

    ViewOrgAfterCreateCallback(OrganizationCreateActivity activity, AlertDialogCreator dialogCreator, Organization organization) {
        this.activity = activity;
        this.dialogCreator = dialogCreator;
        this.organization = organization;
    }

    @Override
    public void onConfirm() {
        dialogCreator.dismissDialog();
        Intent oDetail = new Intent(activity, OrganizationDetailActivity.class);
        // The organization passed to the constructor must be non-null, as getId() is called on it.
        oDetail.putExtra("id", organization.getId());
        oDetail.putExtra("isCreate", true);
        activity.startActivity(oDetail);
        // Finishing the create screen means back navigation from the detail screen does not return
        // to it.
        activity.finish();
    }
}
