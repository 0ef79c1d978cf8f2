package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Leaves the change-password page.
 */
class ChangePwdBackClickListener implements View.OnClickListener {
	final ChanagePwd activity;

	ChangePwdBackClickListener(ChanagePwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
