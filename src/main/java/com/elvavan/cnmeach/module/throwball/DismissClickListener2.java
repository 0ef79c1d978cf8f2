/*
 * Dialog button listener whose only effect is to close the dialog held by its AlertDialogUtil,
 * ignoring which button was pressed.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissClickListener2 implements DialogInterface.OnClickListener {

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogUtil alertUtil;

	DismissClickListener2(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil) {
		this.activity = activity;
		this.alertUtil = alertUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null util makes the click a no-op.
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}
	}
}
