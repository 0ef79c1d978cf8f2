/*
 * Dialog button handler that dismisses the dialog and then clears the activity's isShowingDialog
 * flag.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogUtil dialogUtil;

	DismissDialogListener(NewPersonInfo personInfo, AlertDialogUtil dialogUtil) {
		this.personInfo = personInfo;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogUtil.dismissDialog();
		// Cleared after dismissal for any button, because which is not checked.
		personInfo.isShowingDialog = false;
	}
}
