package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Opens the gender wheel of the profile entry page.
 */
class SexClickListener implements View.OnClickListener {
	final EnterPersonInfoActivity activity;

	SexClickListener(EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSexDialog();
	}
}
