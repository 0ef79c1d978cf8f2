package com.elvavan.cnmeach.module.organization;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the recruiting text within 15 characters.
 */
class ZhaoMuTextWatcher implements TextWatcher {
	private static final int MAX = 15;
	final OrganizationActivity activity;

	ZhaoMuTextWatcher(OrganizationActivity activity) {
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
		if (s.length() > MAX) {
			s.delete(MAX, s.length());
		}
	}
}
