package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * A tap on the account field of the bind-phone page: it takes the focus.
 */
class AccountClickListener implements View.OnClickListener {
	final BindPhoneActivity activity;

	AccountClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.requestFocus();
		activity.handleEditText(activity.accountEdit);
	}
}
