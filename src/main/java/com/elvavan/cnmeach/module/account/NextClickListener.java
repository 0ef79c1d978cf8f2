package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * "Next" of the bind-phone page: binds the phone with the entered code and password.
 */
class NextClickListener implements View.OnClickListener {
	final BindPhoneActivity activity;

	NextClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPhoneBind();
	}
}
