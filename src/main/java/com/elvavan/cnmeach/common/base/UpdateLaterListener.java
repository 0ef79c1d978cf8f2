/*
 * Not-now button of the old-style AlertDialogUtil update dialog: dismisses it, clears
 * isShowingDialog, then sends message 0 to delayHandler if App.isShowGoldShareDialog is set,
 * otherwise calls showLoginAward.
 */
package com.elvavan.cnmeach.common.base;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;

class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateDialogTask updateTask;

	UpdateLaterListener(UpdateDialogTask updateTask) {
		this.updateTask = updateTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updateTask.activity.alertDialogUtil.dismissDialog();
		updateTask.activity.isShowingDialog = false;
		if (App.isShowGoldShareDialog) {
			updateTask.activity.delayHandler.sendEmptyMessage(0);
		}
		if (!App.isShowGoldShareDialog) {
			updateTask.activity.showLoginAward();
		}
	}
}
