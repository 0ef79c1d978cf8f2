/*
 * Gives the organization create screen a click handler that holds its activity, so any view it is
 * set on opens the join-type choice.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

/**
 * Forwards the click to the activity's showJoinTypeDialog.
 */
class CreateOrgClickListener implements View.OnClickListener{
    final OrganizationCreateActivity activity;

    CreateOrgClickListener(OrganizationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showJoinTypeDialog();
    }
}
