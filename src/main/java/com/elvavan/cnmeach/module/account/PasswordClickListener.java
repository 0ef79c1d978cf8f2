package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * A tap on the password field of the bind-phone page: it takes the focus.
 */
class PasswordClickListener implements View.OnClickListener {
	final BindPhoneActivity activity;

	PasswordClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.requestFocus();
		activity.handleEditText(activity.passwordEdit);
	}
}
