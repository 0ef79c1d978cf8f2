package com.talrera.common.register;

import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.module.weiboshare.ShareClientProvider;

import org.json.JSONObject;

import tencent.ITencent;

/**
 * QQ sign-in: authorises with the QQ client (ITencent), then reads the simple user info
 * (nickname, gender, figureurl_qq_1) and posts it with the open id.
 */
public class RegisterByQQActivity extends ThirdPartyLoginActivity {
	private ITencent tencent;

	@Override
	protected ThirdPartyRespond.Platform getPlatform() {
		return ThirdPartyRespond.Platform.qq;
	}

	@Override
	protected void startLogin() {
		tencent = ShareClientProvider.createTencent(this);
		ITencent.OnAuthEventListener authListener = new ITencent.OnAuthEventListener() {
			@Override
			public void onSuccess() {
				if (!tencent.getUserInfo(RegisterByQQActivity.this, "get_simple_userinfo", false, infoListener)) {
					respond(ThirdPartyRespond.CODE_FAIL, null, "QQ user info unavailable");
				}
			}

			@Override
			public void onComplete(JSONObject json, Object state) {
			}

			@Override
			public void onCancel() {
				respond(ThirdPartyRespond.CODE_CANCEL, null, "cancelled");
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				respond(ThirdPartyRespond.CODE_FAIL, null, errorCode + " " + errorMessage);
			}
		};
		tencent.setOnAuthEventListener(authListener);
		tencent.login(this, "all", authListener);
	}

	private final ITencent.OnAuthEventListener infoListener = new ITencent.OnAuthEventListener() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onComplete(JSONObject json, Object state) {
			ThirdPartyRespond.ThirdPartyUser user = new ThirdPartyRespond.ThirdPartyUser();
			user.setOpenId(tencent.getOpenId());
			user.setUnionId(tencent.getOpenId());
			if (json != null) {
				user.setNick(json.optString("nickname"));
				user.setSex(ThirdPartyRespond.parseSex(json.optString("gender")));
				String avatar = json.optString("figureurl_qq_2");
				if (TextUtils.isEmpty(avatar)) {
					avatar = json.optString("figureurl_qq_1");
				}
				user.setAvatar(avatar);
			}
			respond(ThirdPartyRespond.CODE_SUCCESS, user, null);
		}

		@Override
		public void onCancel() {
			respond(ThirdPartyRespond.CODE_CANCEL, null, "cancelled");
		}

		@Override
		public void onError(int errorCode, String errorMessage) {
			respond(ThirdPartyRespond.CODE_FAIL, null, errorCode + " " + errorMessage);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (tencent != null) {
			tencent.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
