package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Checks the passwords and sends the change.
 */
class DoneClickListener implements View.OnClickListener {
	final ChanagePwd activity;

	DoneClickListener(ChanagePwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitPasswordChange();
	}
}
