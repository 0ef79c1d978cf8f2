package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Focus of the code field of the bind-phone page: the "next" button follows the input.
 */
class CodeFocusListener2 implements View.OnFocusChangeListener {
	final BindPhoneActivity activity;

	CodeFocusListener2(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.refreshNextButton(!hasFocus);
	}
}
