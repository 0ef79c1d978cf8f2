package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Focus of the verification field of the bind-phone page: the "next" button follows the input.
 */
class VerifyFocusListener implements View.OnFocusChangeListener {
	final BindPhoneActivity activity;

	VerifyFocusListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.refreshNextButton(!hasFocus);
	}
}
