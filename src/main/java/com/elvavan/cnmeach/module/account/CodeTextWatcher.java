package com.elvavan.cnmeach.module.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The code of the bind-phone page changed: the "next" button follows the input.
 */
class CodeTextWatcher implements TextWatcher {
	final BindPhoneActivity activity;

	CodeTextWatcher(BindPhoneActivity activity) {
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
		activity.refreshNextButton(false);
	}
}
