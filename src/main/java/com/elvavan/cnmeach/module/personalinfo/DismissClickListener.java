/*
 * View click listener that only dismisses the held dialog. It leaves the activity's
 * isShowingDialog flag as it is.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogUtil dialogUtil;

	DismissClickListener(NewPersonInfo personInfo, AlertDialogUtil dialogUtil) {
		this.personInfo = personInfo;
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}
}
