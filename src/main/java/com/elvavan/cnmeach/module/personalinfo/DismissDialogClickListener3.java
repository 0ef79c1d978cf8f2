/*
 * Dialog button handler that dismisses the dialog and does nothing else. Unlike
 * DismissDialogListener, it leaves the activity's isShowingDialog flag untouched.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener3 implements DialogInterface.OnClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogUtil dialogUtil;

	DismissDialogClickListener3(NewPersonInfo personInfo,
			AlertDialogUtil dialogUtil) {
		this.personInfo = personInfo;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogUtil.dismissDialog();
	}
}
