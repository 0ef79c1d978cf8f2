/*
 * Dialog callback for the manager screen. On confirm it replaces the activity's ProcessTask with a
 * fresh one and requests dissolution, the same steps as DialogConfirmClickListener without the
 * dismissal.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class ManagerConfirmListener implements DialogCallback {
	final OrganizationManagerActivity activity;

	ManagerConfirmListener(OrganizationManagerActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		if ((activity.processTask) != null) {
			activity.processTask.finish();
		}
		activity.processTask = (activity.new ProcessTask());
		activity.processTask.execute(new String[]{( "" )});
		activity.requestDissolve();
	}
}
