/*
 * Confirm callback for the create-organization prompt. It closes the prompt and, when sending is
 * enabled, shows the loading indicator and broadcasts a create request carrying the activity's
 * editReq. It then replaces the activity's ProcessTask with a freshly started one.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;

class CreateOrgDialogCallback implements DialogCallback{
    final OrganizationCreateActivity activity;
    final AlertDialogCreator dialogCreator;

    CreateOrgDialogCallback(OrganizationCreateActivity activity, AlertDialogCreator dialogCreator) {
        this.activity = activity;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void onConfirm() {
        dialogCreator.dismissDialog();
        // When App.isSendDataEnable() returns false, the prompt is closed and no request or task
        // is started.
        if (App.isSendDataEnable()) {
            activity.showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_CREATE);
            intent.putExtra("mmOrganizationEditReq", activity.editReq);
            activity.sendBroadcast(intent);
            // The running task is finished before the field is overwritten, so the old task does
            // not keep running unreferenced.
            if (activity.processTask != null) {
                activity.processTask.finish();
            }
            activity.processTask = activity.new ProcessTask();
            activity.processTask.execute("");
        }
    }
}
