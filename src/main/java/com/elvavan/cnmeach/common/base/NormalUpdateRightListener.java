/*
 * Right, not-now button of the two-button update dialog: after dismissing it and clearing
 * isShowingDialog, it sends message 0 to delayHandler when App.isShowGoldShareDialog is set, or
 * calls showLoginAward when it is not.
 */
package com.elvavan.cnmeach.common.base;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogListeners;

class NormalUpdateRightListener implements AlertDialogListeners.DialogCallback {
	final UpdateDialogTask updateTask;

	NormalUpdateRightListener(UpdateDialogTask updateTask) {
		this.updateTask = updateTask;
	}

	@Override
	public void onConfirm() {
		updateTask.activity.alertDialogCreator.dismissDialog();
		updateTask.activity.isShowingDialog = false;
		if (App.isShowGoldShareDialog) {
			updateTask.activity.delayHandler.sendEmptyMessage(0);
		}
		if (!App.isShowGoldShareDialog) {
			updateTask.activity.showLoginAward();
		}
	}
}
