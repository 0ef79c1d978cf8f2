/*
 * On click, prepares the account field through prepareEditText; the Umeng event
 * REGISTE_CLICK_EMAIL is logged only when the page is not in login mode.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class EmailRegisterClickListener implements View.OnClickListener {

	final PageLogin page;

	EmailRegisterClickListener(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		page.prepareEditText(page.accountEdit);
		if (!page.loginMode) {
			UmengUtils.onEvent(page, "REGISTE_CLICK_EMAIL",
					null, null);
		}
	}
}
