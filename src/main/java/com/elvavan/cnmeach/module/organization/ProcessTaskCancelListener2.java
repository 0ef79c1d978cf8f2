/*
 * Dialog cancel listener that holds a create-screen ProcessTask; its onCancel leaves the task and
 * dialog unchanged.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;

class ProcessTaskCancelListener2 implements DialogInterface.OnCancelListener{
    final OrganizationCreateActivity.ProcessTask task;

    ProcessTaskCancelListener2(OrganizationCreateActivity.ProcessTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
