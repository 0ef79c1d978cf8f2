/*
 * Cancel listener that holds a background-activity progress task.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;

class ProcessTaskCancelListener implements DialogInterface.OnCancelListener {
    final OrganizationBackgroudActivity.ProcessTask task;
    ProcessTaskCancelListener(OrganizationBackgroudActivity.ProcessTask task) {
        this.task = task;
    }

    /**
     * Cancelling the dialog takes no action on the held task.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
