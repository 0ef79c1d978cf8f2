/*
 * Confirm-button listener for the dissolve dialog: it closes the dialog, restarts the activity's
 * ProcessTask, then asks the activity to dissolve the organization.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogConfirmClickListener implements View.OnClickListener {
	final OrganizationManagerActivity activity;
	final AlertDialogUtil dialogUtil;

	DialogConfirmClickListener(OrganizationManagerActivity activity, AlertDialogUtil dialogUtil) {

		this.activity = activity;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View view) {
		dialogUtil.dismissDialog();
		// Any earlier task is finished first, so the activity only references the newest
		// ProcessTask.
		if ((activity.processTask) != null) {
			activity.processTask.finish();
		}
		// ProcessTask is an inner class, so it has to be built on the activity instance.
		activity.processTask = (activity.new ProcessTask());
		activity.processTask.execute(new String[]{( "" )});
		activity.requestDissolve();
	}
}
