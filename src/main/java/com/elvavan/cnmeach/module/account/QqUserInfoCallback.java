/*
 * Copies the QQ user-info JSON into GetAccountActivity's nick, sex and avatar fields, and takes
 * the uid from the Tencent open id. It then sends the type-5 third-party login with the stored
 * uid.
 */
package com.elvavan.cnmeach.module.account;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.ITencent;

class QqUserInfoCallback implements ITencent.OnAuthEventListener {
	final GetAccountActivity activity;

	QqUserInfoCallback(GetAccountActivity getAccountActivity) {
		activity = getAccountActivity;
	}

	@Override
	public void onComplete(JSONObject json, Object state) {
		try {
			activity.nick = json.getString("nickname");
			activity.thirdPartUid = activity.tencent.getOpenId();
			// A gender equal to the escaped literal maps to male; any other value maps to female.
			activity.sex = "\u7537".equals(json.getString("gender")) ? "male"
					: "female";
			String imgURL = json.getString("figureurl_qq_1");
			if (!TextUtils.isEmpty(imgURL)) {
				// Backslashes are stripped from the avatar URL, so a\/b becomes a/b.
				imgURL = imgURL.replace("\\", "");
			}
			activity.thirdPartAvatar = imgURL;
			App.weixinHeadUrl = imgURL;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The login is still sent after a JSONException, using whatever fields were set before the
		// failing key.
		activity.SendThirdPartLogin(5,
				activity.thirdPartUid);
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
	}

	@Override
	public void onCancel() {
	}
}
