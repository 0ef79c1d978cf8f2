/*
 * Handles the single button of the forced-update AlertDialogCreator dialog that UpdateDialogTask
 * builds: a shared loading dialog is shown only while the server reports a forced update, then the
 * APK update starts, the dialog is dismissed and isShowingDialog is cleared.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogListeners;
import com.elvavan.cnmeach.common.view.LoadingDialog;

class ForceUpdateButtonListener implements AlertDialogListeners.DialogCallback {
	final UpdateDialogTask updateTask;

	ForceUpdateButtonListener(UpdateDialogTask updateTask) {
		this.updateTask = updateTask;
	}

	@Override
	public void onConfirm() {
		if (App.serverInfo.isForceUpdate()) {
			LoadingDialog.createSharedDialog(updateTask.activity).show();
		}
		updateTask.activity.startApkUpdate();
		updateTask.activity.alertDialogCreator.dismissDialog();
		updateTask.activity.isShowingDialog = false;
	}

}
