/*
 * Dialog callback for CreatePwdActivity whose confirm action finishes the activity only when it
 * was built with finishOnConfirm set; otherwise confirming does nothing here.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class CreatePwdDialogCallback implements DialogCallback {

	private final CreatePwdActivity activity;
	private final boolean finishOnConfirm;


	CreatePwdDialogCallback(final CreatePwdActivity activity, final boolean finishOnConfirm) {
		this.activity = activity;
		this.finishOnConfirm = finishOnConfirm;
	}

	@Override
	public void onConfirm() {
		if ( finishOnConfirm ) {
			activity.finish();
		}
	}
}
