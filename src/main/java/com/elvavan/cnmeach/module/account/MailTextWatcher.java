package com.elvavan.cnmeach.module.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The mail of the forgotten-password page changed. The address is checked (with its toast) only
 * when it is sent, so typing shows nothing.
 */
class MailTextWatcher implements TextWatcher {
	final ForgotPassActivity activity;

	MailTextWatcher(ForgotPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
