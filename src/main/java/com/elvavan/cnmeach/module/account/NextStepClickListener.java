/*
 * Each click submits the phone registration through the page, then logs REGISTE_CLICK_NEXT
 * whatever the submit did.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class NextStepClickListener implements View.OnClickListener {

	final PageLogin page;

	NextStepClickListener(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		page.submitPhoneRegistration();
		UmengUtils.onEvent(page, "REGISTE_CLICK_NEXT", null, null);
	}
}
