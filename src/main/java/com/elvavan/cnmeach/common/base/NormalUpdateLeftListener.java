/*
 * Left, update-now button of the two-button optional-update dialog: starts the APK update,
 * dismisses alertDialogCreator and clears isShowingDialog, without any loading dialog.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.common.dialog.AlertDialogListeners;

class NormalUpdateLeftListener implements AlertDialogListeners.DialogCallback {
	final UpdateDialogTask updateTask;

	NormalUpdateLeftListener(UpdateDialogTask updateTask) {
		this.updateTask = updateTask;
	}

	@Override
	public void onConfirm() {
		updateTask.activity.startApkUpdate();
		updateTask.activity.alertDialogCreator.dismissDialog();
		updateTask.activity.isShowingDialog = false;
	}
}
