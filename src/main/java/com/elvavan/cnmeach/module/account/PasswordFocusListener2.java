package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Focus of the password field of the bind-phone page: the "next" button follows the input.
 */
class PasswordFocusListener2 implements View.OnFocusChangeListener {
	final BindPhoneActivity activity;

	PasswordFocusListener2(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.refreshNextButton(!hasFocus);
	}
}
