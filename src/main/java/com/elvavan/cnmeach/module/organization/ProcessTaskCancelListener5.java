/*
 * Cancel listener bound to a ProcessTask of the request-list activity. onCancel has an empty body,
 * so cancelling the dialog triggers nothing here.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;

class ProcessTaskCancelListener5 implements DialogInterface.OnCancelListener {
    final OrganizationReqlistActivity.ProcessTask task;

    ProcessTaskCancelListener5(OrganizationReqlistActivity.ProcessTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(final DialogInterface dlg) {

    }
}
