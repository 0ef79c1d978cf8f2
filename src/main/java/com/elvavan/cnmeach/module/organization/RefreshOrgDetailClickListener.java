/*
 * Click listener on the detail screen's dialog that closes the dialog, restarts the activity's
 * ProcessTask and then calls exitOrganization.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class RefreshOrgDetailClickListener implements View.OnClickListener{
    final OrganizationDetailActivity activity;
    final AlertDialogUtil dialogUtil;

    RefreshOrgDetailClickListener(OrganizationDetailActivity activity, AlertDialogUtil dialogUtil) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
    }

    @Override
    public void onClick(View view) {
        dialogUtil.dismissDialog();

        // Finishing the previous task first keeps only the new task referenced by processTask.
        if (activity.processTask != null){
            activity.processTask.finish();
        }
        activity.processTask = activity.new ProcessTask();
        activity.processTask.execute("");
        activity.exitOrganization();
    }
}
