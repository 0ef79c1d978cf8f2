/*
 * Click listener on the create-organization dialog's confirm view. It dismisses the dialog and, if
 * App.isSendDataEnable() allows it, shows loading, broadcasts the create request with editReq
 * under the mmOrganizationEditReq key and starts a new ProcessTask on the activity.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class CreateOrgDialogClickListener implements View.OnClickListener{
    final OrganizationCreateActivity activity;
    final AlertDialogUtil dialogUtil;

    CreateOrgDialogClickListener(OrganizationCreateActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();
        // With sending disabled, the click only closes the dialog.
        if (App.isSendDataEnable()) {
            activity.showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_CREATE);
            intent.putExtra("mmOrganizationEditReq", activity.editReq);
            activity.sendBroadcast(intent);
            // Ending the previous task before assigning the new one keeps a single task referenced
            // by processTask.
            if (activity.processTask != null) {
                activity.processTask.finish();
            }
            activity.processTask = activity.new ProcessTask();
            activity.processTask.execute("");
        }
    }
}
