/*
 * Dialog button listener that just closes the AlertDialogUtil dialog, whichever button fired; it
 * changes no activity state.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissClickListenerAlt implements DialogInterface.OnClickListener {

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogUtil alertUtil;

	DismissClickListenerAlt(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil) {
		this.activity = activity;
		this.alertUtil = alertUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With a null util nothing happens on click.
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}
	}
}
