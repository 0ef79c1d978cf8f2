package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Opens password recovery from the change-password page.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
	final ChanagePwd activity;

	ForgotPasswordClickListener(ChanagePwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openForgotPassword();
	}
}
