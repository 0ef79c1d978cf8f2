/*
 * Mirrors a checkbox's checked state into the activity's isShareFacebook flag on every change,
 * with no other effect.
 */
package com.elvavan.cnmeach.module.account;

import android.widget.CompoundButton;

class ShareFacebookCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final EnterPersonInfoActivity activity;

	ShareFacebookCheckListener(EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.isShareFacebook = isChecked;
	}
}
