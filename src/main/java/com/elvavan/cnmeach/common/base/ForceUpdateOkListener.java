/*
 * Positive-button handler for the AlertDialogUtil update dialog from UpdateDialogTask, used for
 * both forced and optional updates; the loading dialog appears only when isForceUpdate is true,
 * before the update starts and the dialog is dismissed.
 */
package com.elvavan.cnmeach.common.base;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.LoadingDialog;

class ForceUpdateOkListener implements DialogInterface.OnClickListener {
	final UpdateDialogTask updateTask;

	ForceUpdateOkListener(UpdateDialogTask updateTask) {
		this.updateTask = updateTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (App.serverInfo.isForceUpdate()) {
			LoadingDialog.createSharedDialog(updateTask.activity).show();
		}
		updateTask.activity.startApkUpdate();
		updateTask.activity.alertDialogUtil.dismissDialog();
		updateTask.activity.isShowingDialog = false;
	}
}
