/*
 * Confirm callback on the detail screen that dismisses its dialog, replaces the activity's
 * ProcessTask with a newly started one, and then calls exitOrganization.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class RefreshOrgDetailCallback implements DialogCallback{
    final OrganizationDetailActivity activity;
    final AlertDialogCreator dialogCreator;

    RefreshOrgDetailCallback(OrganizationDetailActivity activity, AlertDialogCreator dialogCreator) {
        this.activity = activity;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onConfirm() {
        dialogCreator.dismissDialog();

        // The old task is finished before the field is replaced, and the new task runs before
        // exitOrganization is called.
        if (activity.processTask != null){
            activity.processTask.finish();
        }
        activity.processTask = activity.new ProcessTask();
        activity.processTask.execute("");
        activity.exitOrganization();
    }
}
