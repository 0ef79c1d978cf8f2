/*
 * Prepares the verification-code field on click and logs REGISTER_CLICK_VERIFY_CODE every time,
 * whether or not the page is in login mode.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class VerifyCodeClickListener2 implements View.OnClickListener {

	final PageLogin page;

	VerifyCodeClickListener2(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		page.prepareEditText(page.verificationEdit);
		UmengUtils.onEvent(page, "REGISTER_CLICK_VERIFY_CODE",
				null, null);
	}
}
