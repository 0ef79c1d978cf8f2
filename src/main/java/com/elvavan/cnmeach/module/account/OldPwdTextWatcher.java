package com.elvavan.cnmeach.module.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one password field of the change-password page and drops the spaces typed into it,
 * since a password is sent trimmed.
 */
class OldPwdTextWatcher implements TextWatcher {
	final ChanagePwd activity;

	OldPwdTextWatcher(ChanagePwd activity) {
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
		for (int i = s.length() - 1; i >= 0; i--) {
			if (s.charAt(i) == ' ') {
				s.delete(i, i + 1);
			}
		}
	}
}
