package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * OK of a verification error; after too many wrong codes (852) the phone number is emptied so
 * another one must be entered.
 */
class CenterKeyListener implements DialogCallback {
	final BindPhoneActivity activity;
	final boolean disablePhone;

	CenterKeyListener(BindPhoneActivity activity, boolean disablePhone) {
		this.activity = activity;
		this.disablePhone = disablePhone;
	}

	@Override
	public void onConfirm() {
		if (activity.alertDialogCreator != null) {
			activity.alertDialogCreator.dismissDialog();
		}
		if (disablePhone) {
			activity.resetFormState();
		}
	}
}
