/*
 * Receives the QQ profile for PageLogin. onComplete copies the nickname and the open id from
 * page.tencent, then sends a type-5 third-party login. The other callbacks do nothing.
 */
package com.elvavan.cnmeach.module.account;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.ITencent;

class QqUserInfoCallback2 implements ITencent.OnAuthEventListener {

	final PageLogin page;

	QqUserInfoCallback2(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onComplete(final JSONObject values, final Object object) {
		try {
			// If "nickname" is absent, the JSONException also skips the open-id line, and the
			// login below still goes out with the earlier thirdPartUid.
			page.thirdPartNick = values.getString("nickname");
			page.thirdPartUid = page.tencent.getOpenId();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		page.SendThirdPartLogin(5, page.thirdPartUid);
	}

	@Override
	public void onError(final int errorCode,final String errorMessage) {
	}
}
