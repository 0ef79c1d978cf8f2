/*
 * On click, prepares the new-password field through prepareEditText; the Umeng event
 * REGISTE_CLICK_CREATE_PWD is logged only when the page is not in login mode.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class CreatePwdClickListener implements View.OnClickListener {

	final PageLogin page;

	CreatePwdClickListener(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		page.prepareEditText(page.newPwdEdit);
		if (!page.loginMode) {
			UmengUtils.onEvent(page, "REGISTE_CLICK_CREATE_PWD",
					null, null);
		}
	}
}
