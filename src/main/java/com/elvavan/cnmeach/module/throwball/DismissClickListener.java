/*
 * Button listener that only dismisses the AlertDialogUtil it was built with, whichever button
 * fired.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissClickListener implements DialogInterface.OnClickListener {

	final NewThrowBallIndexActivity1 activity;
	final AlertDialogUtil dialog;
	
	DismissClickListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The parameter named dialog shadows the field, so this.dialog is needed to reach the
		// wrapper.
		if(this.dialog != null) {
			this.dialog.dismissDialog();
		}
	}

}
