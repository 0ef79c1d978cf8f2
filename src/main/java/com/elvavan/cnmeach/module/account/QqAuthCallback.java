/*
 * Handles the QQ authorization result for PageLogin. Success asks for the user's profile and sets
 * login type 5. An error still sends a type-5 third-party login with the current thirdPartUid,
 * then posts a failure toast to the UI thread. Cancel and complete do nothing.
 */
package com.elvavan.cnmeach.module.account;

import org.json.JSONObject;

import tencent.ITencent;

class QqAuthCallback implements ITencent.OnAuthEventListener {

	final PageLogin page;

	QqAuthCallback(final PageLogin page) {
		this.page = page;

	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSuccess() {
		page.requestUserInfo();
		// Set after requestUserInfo returns, so any synchronous work in that call still sees the
		// previous type.
		page.thirdPartType = 5;
	}

	@Override
	public void onError(final int errorCode,final String errorMessage) {
		page.SendThirdPartLogin(5, page.thirdPartUid);
		page.runOnUiThread(new QqAuthFailToast(this));
	}

	@Override
	public void onComplete(final JSONObject values,final Object object) {

	}
}
