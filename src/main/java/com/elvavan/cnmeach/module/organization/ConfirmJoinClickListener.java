/*
 * When the user confirms, this listener closes the dialog, replaces the activity's progress task
 * with a new one and asks the activity to exit the organization.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class ConfirmJoinClickListener implements View.OnClickListener {
    final OrganizationActivity activity;
    final AlertDialogUtil dialogUtil;
    ConfirmJoinClickListener(OrganizationActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View v) {
        dialogUtil.dismissDialog();
        // The old task is finished before the new one is stored, because the field can only track
        // one task.
        if (activity.processTask != null) {
            activity.processTask.finish();
        }
        activity.processTask = activity.new ProcessTask();
        // Passes an empty string as the task's only argument.
        activity.processTask.execute("");
        activity.requestExitOrg();
    }
}
