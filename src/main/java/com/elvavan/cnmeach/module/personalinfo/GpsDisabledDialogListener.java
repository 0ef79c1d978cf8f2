/*
 * Confirm callback that closes the dialog, records in the global App flag that the GPS module need
 * not be enabled, and clears the activity's dialog flag.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class GpsDisabledDialogListener implements DialogCallback {

	final NewPersonInfo personInfo;
	final AlertDialogCreator dialogCreator;

	GpsDisabledDialogListener(NewPersonInfo personInfo,
			AlertDialogCreator dialogCreator) {
		this.personInfo = personInfo;
		this.dialogCreator = dialogCreator;
	}

	@Override
	public void onConfirm() {
		dialogCreator.dismissDialog();
		App.isNeedEnableGpsModule = false;
		personInfo.isShowingDialog = false;
		// Message code 0 is posted to messageHandler immediately, but only when
		// App.isNewVersionAlert is set.
		if (App.isNewVersionAlert) {
			personInfo.messageHandler.sendEmptyMessage(0);
		}
	}
}
